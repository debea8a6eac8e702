/*
 * Shows the current broker's terminal summary screen. On creation it wraps the layout in a
 * MyTerminalView, registers itself as that view's click listener and posts a summary request whose
 * callback fills the view. The last successful summary is cached in terminalSummaryRO so later
 * tile clicks can pass its counts on. Each tile click opens NotOrderTerminalActivity with a type
 * and a count, PromoteTurnoverActivity with a classify type, or the today-order list, and records
 * an analytics event.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetTerminalSummary;
import com.belsalor.common.rsbean.TerminalSummaryRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.viewmodel.MyTerminalView;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import okhttp3.Request;

/**
 * 我的客户
 */
public class MyTerminalActivity extends BaseActivity {

    /**
     * Null until the first successful summary load. Click handlers read its per-type counts from
     * it and fall back to 0 while it is null.
     */
    private TerminalSummaryRO terminalSummaryRO;

    private MyTerminalView view;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal);
        init("目标客户");
        // initview runs after the content view is set, and it also starts the first load through
        // reload.
        initview();
    }


    private void initview() {
        context = this;
        view = new MyTerminalView(context);
        // The activity is the listener, so tile clicks land in onClick below.
        view.setListener(this);
        reload();
    }

    @Override
    public void reload() {

        // The body is only the base request built from the context, with no extra parameters.
        RQBase rqBase = new RQBase(context);
        ApiUtils.post(context, ApiUrls.获取当前经纪人所有终端的统计信息.getUrl(context), rqBase, modelCallback);
    }

    /**
     * Created with the instance, before onCreate runs, but its methods only use context after
     * reload has run, and initview has set context by then.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            // The class returned here is the type onSuccess receives and casts to
            // RSGetTerminalSummary.
            return RSGetTerminalSummary.class;
        }

        @Override
        public void before(Request request) {
            // before and after bracket each request by showing and then hiding the progress
            // dialog.
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.longToast(context, "网络无连接");
        }

        @Override
        public void onSuccess(RSBase rsBase) {

            RSGetTerminalSummary rsGetTerminalSummary = (RSGetTerminalSummary) rsBase;
            // A missing body or missing data leaves the previous summary and the view as they
            // were.
            if (rsGetTerminalSummary == null || rsGetTerminalSummary.data == null) return;


            // Cached for onClick. For example, tapping ll_never_terminal after a load sends
            // noOrderTerminalNum, while a tap before any successful load sends 0.
            terminalSummaryRO = rsGetTerminalSummary.data;
            view.setShow(rsGetTerminalSummary.data);


        }

        @Override
        public void onSericeErr(RSBase rsBase) {
            ToastUtils.longToast(context, rsBase.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.longToast(context, "网络异常");
        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ll_tongcai:
                // The 统采客户 and 全部客户 tiles always pass a count of 0 rather than a summary value.
                startActivity(ApiConstants.TerminalOrderType.统采客户.type, 0);
                YJPAgent.onEvent(context, "我的客户_统采客户", null);
                break;
            case R.id.ll_turnover:
                startActivity2(ApiConstants.ActivityType.提升营业额.type);
                YJPAgent.onEvent(context, "我的客户_提升营业额", null);
                break;
            case R.id.ll_repeat_purchase:
                startActivity2(ApiConstants.ActivityType.提升复购.type);
                YJPAgent.onEvent(context, "我的客户_提升复购", null);
                break;
            case R.id.ll_overdue:
                // The overdue tile skips both helpers and opens the order list directly, filtered
                // by the orderSource and orderState extras.
                Intent intent = new Intent(context, TodayOrderListActivity.class);
                intent.putExtra("orderSource", ApiConstants.OrderSource.经纪人当日.state);
                intent.putExtra("orderState", ApiConstants.OrderState.截至当天未配送订单.state);
                startActivity(intent);
                YJPAgent.onEvent(context, "我的客户_每日逾期", null);
                break;
            case R.id.ll_new_terminal:
                startActivity2(ApiConstants.ActivityType.增加客户数.type);
                YJPAgent.onEvent(context, "我的客户_增加客户数", null);
                break;
            case R.id.ll_terminal_all:
                startActivity(ApiConstants.TerminalOrderType.全部客户.type, 0);
                YJPAgent.onEvent(context, "我的客户_全部客户", null);
                break;
            case R.id.ll_terminal_classify:
                startActivity2(ApiConstants.ActivityType.客户分类.type);
                YJPAgent.onEvent(context, "我的客户_客户分类", null);
                break;
            case R.id.ll_this_month_terminal:
                startActivity(ApiConstants.TerminalOrderType.本月未下单.type, terminalSummaryRO != null ? terminalSummaryRO.theMonthTerminalNum : 0);
                YJPAgent.onEvent(context, "我的客户_本月未下单", null);
                break;
            case R.id.ll_two_month_terminal:
                startActivity(ApiConstants.TerminalOrderType.两月未下单.type, terminalSummaryRO != null ? terminalSummaryRO.theTwoMonthTerminalNum : 0);
                YJPAgent.onEvent(context, "我的客户_两月未下单", null);
                break;
            case R.id.ll_never_terminal:
                startActivity(ApiConstants.TerminalOrderType.从未下单.type, terminalSummaryRO != null ? terminalSummaryRO.noOrderTerminalNum : 0);
                YJPAgent.onEvent(context, "我的客户_从未下单", null);
                break;


        }
    }

    /**
     * The given ActivityType value travels under the ClassifyType extra, and
     * PromoteTurnoverActivity is opened for every such tile.
     */
    public void startActivity2(int enueType) {
        Intent intent = new Intent(this, PromoteTurnoverActivity.class);
        intent.putExtra("ClassifyType", enueType);
        startActivity(intent);
    }

    /**
     * Overloads the framework startActivity by argument types. The startActivity(intent) call
     * inside it resolves to the Activity method that takes an Intent, not to this one.
     */
    private void startActivity(int terminalOrderType, int terminalCount) {
        Intent intent = new Intent(this, NotOrderTerminalActivity.class);
        intent.putExtra("TerminalOrderType", terminalOrderType);
        intent.putExtra("TerminalCount", terminalCount);
        startActivity(intent);
    }


}
