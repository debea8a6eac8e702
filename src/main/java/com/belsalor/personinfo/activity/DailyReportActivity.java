/*
 * Shows the day's report figures and lets the user open the matching customer or order lists or
 * share the report text. onCreate and reload both post a base request to the daily statistics URL;
 * on success, dailyReportCallback keeps the response's shareMessage and passes the data to the
 * view model. The customer rows open CustomerStatisticsActivity with a tab number, and the order
 * rows open TodayOrderListActivity with an order state; each of these clicks also logs an event.
 * The share button opens a dialog showing shareMessage with commas turned into line breaks, and
 * confirming sends that same text through ShareUtil.
 */
package com.belsalor.personinfo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSDailyReport;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.ShareUtil;
import com.belsalor.personinfo.viewmodel.DailyReportActivityViewModel;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import okhttp3.Request;

public class DailyReportActivity extends BaseActivity {

    private DailyReportActivityViewModel viewModel;
    private Context context;


    /**
     * Written only by dailyReportCallback.onSuccess, and read by the dialog and by shareWX. It
     * stays null until a response with data arrives, so sharing earlier shows and sends null text.
     */
    private String shareMessage;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        viewModel = new DailyReportActivityViewModel(this);
        viewModel.setListener(this);
        // Must be set before reload runs below, because reload and every callback toast use
        // context; calling reload first would pass null to RQBase and ApiUtils.post.
        context = this;

        init("日报信息");

        reload();
    }


    @Override
    public void reload() {
        RQBase rqDailyReport = new RQBase(context);
        // The outcome arrives in dailyReportCallback, whose before and after hooks show and hide
        // the progress dialog around the request.
        ApiUtils.post(context, ApiUrls.日报统计信息.getUrl(context), rqDailyReport, dailyReportCallback);
    }


    /**
     * Created as a field initializer, so it exists before onCreate calls reload.
     */
    private ModelCallback dailyReportCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSDailyReport.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(context, "网络无连接");
        }

        @Override
        public void onSuccess(RSBase t) {
            RSDailyReport rsDailyReport = (RSDailyReport) t;
            // When the body or its data is null, nothing is updated and no message appears;
            // shareMessage keeps any earlier value, so a failed refresh still shares the last
            // report.
            if (rsDailyReport != null && rsDailyReport.data != null) {
                shareMessage = rsDailyReport.data.shareMessage;
                viewModel.setShow(rsDailyReport.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            ToastUtils.longToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception t) {
            ToastUtils.longToast(context, "网络异常");
        }
    };


    @Override
    public void onClick(View v) {

        // The base class handles the click first; the switch below only adds this screen's own
        // targets.
        super.onClick(v);
        switch (v.getId()) {
            // The three customer rows pass 1, 2 and 3 as the tab number.
            case R.id.ll_new_customer://当天新增客户数

                goToTerminalList(1);

                YJPAgent.onEvent(context, "日报信息_当天新增客户数", null);

                break;
            case R.id.ll_active_customer://当天活跃用户数
                goToTerminalList(2);

                YJPAgent.onEvent(context, "日报信息_当天激活用户数", null);
                break;
            case R.id.ll_rebuy_customer://当天复购用户数
                goToTerminalList(3);

                YJPAgent.onEvent(context, "日报信息_当天复购用户数", null);
                break;
            case R.id.ll_new_order:

                goToOrderList(ApiConstants.OrderState.当天新增订单.state);

                YJPAgent.onEvent(context, "日报信息_当天新增订单", null);

                break;
            case R.id.ll_deliverying_order:
                goToOrderList(ApiConstants.OrderState.当天正在配送中订单.state);

                YJPAgent.onEvent(context, "日报信息_当天正在配送中订单", null);

                break;
            case R.id.ll_finish_delivery_order:
                goToOrderList(ApiConstants.OrderState.当天配送完成订单.state);

                YJPAgent.onEvent(context, "日报信息_当天配送完成订单", null);

                break;
            case R.id.ll_not_delivery_order:
                goToOrderList(ApiConstants.OrderState.截至当天未配送订单.state);

                YJPAgent.onEvent(context, "日报信息_截至当天未配送订单", null);
                break;
            case R.id.btn_share_daily_report://提交日报
                ShowDailyReportDialog();
                break;
            default:
                break;
        }
    }


    private void goToTerminalList(int tab) {
        Intent intent = new Intent(context, CustomerStatisticsActivity.class);
        // The "subTitle" extra carries an int, so the receiving side must read it with
        // getIntExtra; a string read would return null.
        intent.putExtra("subTitle", tab);
        startActivity(intent);
    }


    private void goToOrderList(int state) {
        Intent intent = new Intent(context, TodayOrderListActivity.class);
        // All four order rows use this same fixed source; only orderState differs between them.
        intent.putExtra("orderSource", ApiConstants.OrderSource.经纪人当日.state);
        intent.putExtra("orderState", state);
        startActivity(intent);
    }


    private void ShowDailyReportDialog() {
        View view = View.inflate(this, R.layout.dialog_dailyreport_msg, null);

        TextView tv_DailyReport = (TextView) view.findViewById(R.id.tv_DailyReport);
        tv_DailyReport.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);
        //把逗号换成换行
        String shareContext = getShareContextString(shareMessage, ",");
        tv_DailyReport.setText(shareContext);

        final Dialog dialog = new Dialog(this, R.style.dialog);

        Window win = dialog.getWindow();

        // These are the window's current attributes; the size changes below take effect only
        // through win.setAttributes.
        WindowManager.LayoutParams lp = win.getAttributes();

        //去掉dialog的四边的黑色框
        win.getDecorView().setPadding(0, 0, 0, 0);


        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog is 80% of the screen width and 60% of its height, with fractions truncated by
        // the int cast: on a 1080x1920 display that is 864x1152 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = (int) (dm.heightPixels * 0.6);
        win.setAttributes(lp);


        dialog.setContentView(view);
        dialog.show();

        // Both listeners capture the final dialog, so they can close the same instance that was
        // shown.
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_affirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                YJPAgent.onEvent(context, "日报信息_提交日报", null);

                // The text is rebuilt from shareMessage at click time rather than read back from
                // the TextView.
                shareWX();
                dialog.cancel();
            }
        });
    }


    /**
     * 分享到微信
     */
    private void shareWX() {
        ShareUtil shareUtil = new ShareUtil(this);
        //把逗号换成换行
        String shareContext = getShareContextString(shareMessage, ",");
        shareUtil.tencentWXText(shareContext);
    }

    /**
     * 把分隔符替换为换行，任一参数为空时返回null
     */
    public static String getShareContextString(String share_string, String split) {
        // Stays null unless both arguments pass StringUtil.IsNull. String.replace swaps every
        // literal occurrence, not a regex match: "a,b,c" with "," gives "a\r\nb\r\nc".
        String rtn = null;

        if (!StringUtil.IsNull(share_string) && !StringUtil.IsNull(split)) {
            rtn = share_string.replace(split, "\r\n");
        }

        return rtn;
    }

}
