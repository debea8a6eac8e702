/*
 * Builds the "personal info" tab: onActivityCreated wires a view model to the inflated layout,
 * attaches the presenter, fills a shared item list through the presenter, posts a profile request
 * and starts loading recruitment contacts. The profile response goes through modelCallback into
 * the view model. The recruitment result fills datas and builds the recruitment dialog. Item
 * clicks are routed by each item's string resource id to other screens, a phone dialer or the
 * dialog. onDestroy cancels the stored recruitment request.
 */
package com.belsalor.personinfo.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.CaptainContactVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSPersonInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.adapter.PersoninfoAdapter;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.personinfo.mvpview.PersoninfoView;
import com.belsalor.personinfo.presenter.PersoninfoFragmentPersenter;
import com.belsalor.personinfo.register.PersonRegisterListActivity;
import com.belsalor.personinfo.viewmodel.PersoninfoFragmentViewModel;
import com.belsalor.personinfo.viewmodel.RecruitmentDialog;
import com.belsalor.products.pricereport.PriceReportListActivity;
import com.belsalor.products.pricereport.SellPriceReportListActivity;
import com.belsalor.signin.activity.SigninActivity;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 功能描述:个人信息fragment
 */

public class PersoninfoFragment extends BaseFragment implements PersoninfoView, AdapterView.OnItemClickListener, PersoninfoFragmentPersenter.loadRecruitmentListener {
    /**
     * Built in onActivityCreated from getView(), so it is null before that point and only usable
     * after onCreateView has returned a view.
     */
    private PersoninfoFragmentViewModel viewModel; //页面viewModel,
    /**
     * Created with the fragment but attached only in onActivityCreated; its isCSJL flag decides
     * which complaint screen an item click opens.
     */
    private PersoninfoFragmentPersenter mPresenter = new PersoninfoFragmentPersenter(); //控制器
    /**
     * The same list instance is handed to both the adapter and the presenter, so it must be
     * changed in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<PersoninfoItem> items = new ArrayList<>();    //列表的item数据
    public PersoninfoAdapter adapter;   //列表adapter
    private Context context; //上下文
    /**
     * Public so it can be set before onActivityCreated; its int value is passed to the adapter
     * once when the adapter is built, so later assignments do not reach the adapter on their own.
     */
    public int complaintNum;  //投诉数量
    /**
     * Stays null until a recruitment load succeeds; the click handler treats null as "no captain
     * available".
     */
    private RecruitmentDialog dialog;      // 招募弹窗

    /**
     * Shared with the dialog built in loadRecruitmentonSuccess, which receives this same list
     * instance.
     */
    private List<CaptainContactVO> datas = new ArrayList<>();     //招募电话列表
    /**
     * Kept only so onDestroy can cancel the recruitment request.
     */
    private RequestCall loadRecruitmentCall;  //请求
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_personinfo, container, false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        context = getActivity();
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        viewModel = new PersoninfoFragmentViewModel(getView());

        viewModel.setTitle();
        viewModel.setOnClickListener(this);
        // Attached before getItemData and loadRecruitment so the presenter has a view to call
        // back, such as setItemData.
        mPresenter.attach(this);
        // The adapter is created and set before getItemData runs, so a setItemData callback has an
        // adapter to notify.
        adapter = new PersoninfoAdapter(items);
        adapter.setComplaintNum(complaintNum);
        viewModel.listView.setAdapter(adapter);
        mPresenter.getItemData(context, items);
        reload();
        // The presenter calls back into loadRecruitmentonSuccess on this fragment; the returned
        // call is stored for cancellation.
        loadRecruitmentCall = mPresenter.loadRecruitment(context,this);

    }

    /**
     * 重新加载数据
     */
    @Override
    public void reload() {
        // The request body comes from RQBase(context); the reply is handled by modelCallback, so
        // calling reload again repeats the progress dialog and view model update.
        RQBase rq = new RQBase(context);
        ApiUtils.post(context, ApiUrls.获取个人信息.getUrl(context), rq,
                modelCallback);
    }

    /**
     * 加载item数据
     */
    @Override
    public void setItemData() {
        // Only redraws the list; the presenter must already have changed the shared items list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The instanceof check means rows whose object is not a PersoninfoItem are ignored.
        Object o = parent.getItemAtPosition(position);
        if (o instanceof PersoninfoItem) {
            PersoninfoItem item = (PersoninfoItem) o;
            // Dispatches on the item's string resource id; an id that matches no case does
            // nothing.
            switch (item.itemResId) {
                case R.string.personinfo_terminal: //我的终端
                    startActivity(MyTerminalActivity.class);
                    YJPAgent.onEvent(context, "我的_我的客户", null);
                    break;

                case R.string.personinfo_recruitment: // 物流队长招募
                    // With exactly one contact the dialer opens directly with "tel:" plus that
                    // contact's mobileNo. Any other count goes to the dialog. Because a successful
                    // load with an empty list still creates the dialog, the "no captain" toast
                    // appears only while no load has succeeded.
                    if ( datas.size() == 1){
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+datas.get(0).mobileNo));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.shortToast(context,"无法拨打电话");
                            e.printStackTrace();
                        }
                    }else {
                        if (dialog != null){
                            dialog.setShow();
                        }else {
                            ToastUtils.shortToast(context,"该城市没有物流队长");
                        }
                    }
                    break;

                case R.string.personinfo_notification: // 公告
                    startActivity(NoticeActivity.class);
                    break;
                case R.string.personinfo_new_custom: //新建客户
                    startActivity(PersonRegisterListActivity.class);
                    break;
                case R.string.personinfo_visit_record: //拜访记录
                    startActivity(TerminalCallOnRecordActivity.class);
                    YJPAgent.onEvent(context, "我的_拜访记录", null);
                    break;
                case R.string.personinfo_daily_report: //日报信息
                    startActivity(DailyReportActivity.class);
                    YJPAgent.onEvent(context, "我的_日报信息", null);
                    break;
                case R.string.personinfo_underling_visit_record: //下属拜访记录
                    startActivity(UnderlingCallOnRecordActivity.class);
                    YJPAgent.onEvent(context, "我的_下属拜访记录", null);
                    break;
                case R.string.personinfo_client_adjust: //客户调整
                    startActivity(ClientAdjustActivity.class);
                    break;
                case R.string.personinfo_achievements_statistical: //我的业绩统计
                    // The performance statistics entry and "my task" open the same MyTaskActivity
                    // and differ only by classId, 2 here and 1 below.
                    startMyTaskActivity(2);
                    YJPAgent.onEvent(context, "我的_业绩统计", null);
                    break;
                case R.string.personinfo_complain:
                    // isCSJL comes from the presenter. When it is false, the broker complaint
                    // screen opens and is told to start on the unprocessed reply state.
                    if (mPresenter.isCSJL) {
                        startActivity(CustomerComplaintActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(),CustomerComplaintBrokerActivity.class);
                        intent.putExtra("replyState", ApiConstants.ReplyState.未处理.type);
                        startActivity(intent);
                    }
                    //客户投诉
                    YJPAgent.onEvent(context, "我的_客户投诉", null);
                    break;
                case R.string.personinfo_monthly_report: // 月报信息
                    startActivity(MonthlyReportActivity.class);
                    YJPAgent.onEvent(context, "我的_本月业绩", null);
                    break;
                case R.string.personinfo_verification_code: //用户注册
                    startActivity(VerificationCodeActivity.class);
                    break;
                case R.string.personinfo_my_task: //我的任务
                    startMyTaskActivity(1);
                    YJPAgent.onEvent(context, "我的_我的任务", null);
                    break;
                // This entry opens the same screen as the subordinate visit record entry.
                case R.string.personinfo_daqujingjiren: // 大区经理职位
                    startActivity(UnderlingCallOnRecordActivity.class);
                    break;
                case R.string.price_report://采价上报
                    startActivity(PriceReportListActivity.class);
                    YJPAgent.onEvent(context, "我的_采价上报", null);
                    break;
                case R.string.sellprice_report://售价上报
                    startActivity(SellPriceReportListActivity.class);
                    YJPAgent.onEvent(context, "我的_售价上报", null);
                    break;
                case R.string.personinfo_report_message://举报信息
                    startActivity(ReportedMessageActivity.class);
                    break;
                case R.string.personinfo_unregister://未注册商家
                    startActivity(UnRegisterClientActivity.class);
                    break;
                case R.string.personinfo_sign_contract: // 签区域合同
                     Intent intent = new Intent(context,AreaContractActivity.class);
                    startActivity(intent);
                    break;
                case R.string.personinfo_team_footprint: // 团队足迹
                    Intent intentSignin = new Intent(context, SigninActivity.class);
                    // SigninActivity is opened with isSpecialId set to true for the team footprint
                    // entry.
                    intentSignin.putExtra("isSpecialId",true);
                    startActivity(intentSignin);
                    break;
            }
        }
    }

    /**
     * 点击事件事件
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        // The base class handles the click first; only the two ids below are handled here, and
        // other ids fall through silently.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_personinfo: //个人设置界面按钮
                startActivity(PersonInfoActivity.class);
                YJPAgent.onEvent(context, "我的_个人信息", null);
                break;
            case R.id.iv_top_change: //系统设置
                startActivity(SettingActivity.class);
                YJPAgent.onEvent(context, "我的_设置", null);
                break;

        }
    }

    /**
     * Field initializer, so it exists before onActivityCreated calls reload; its callbacks drive
     * the progress dialog and the view model.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSPersonInfo.class;
        }

        @Override
        public void before(Request request) {
            // The progress dialog is shown before the request goes out and hidden in after().
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        // Left empty, so a missing network produces no message from this callback.
        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            // The cast relies on getModleClass returning RSPersonInfo; the view model is updated
            // only when both the response and its data are non-null.
            RSPersonInfo rsPersonInfo = (RSPersonInfo) t;
            if (rsPersonInfo != null && rsPersonInfo.data != null) {
                viewModel.setShow(rsPersonInfo.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            // Shows the server's desc text for a server-side error and the exception message for a
            // failure.
            ToastUtils.shortToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, e.getMessage());
        }
    };

    @Override
    public void onShowLoding() {

    }

    @Override
    public void onHideLoding() {

    }

    /**
     * A null class is ignored rather than building an intent.
     */
    private void startActivity(Class<?> aClass) {
        if (aClass != null) {
            Intent intent = new Intent(getActivity(), aClass);
            startActivity(intent);
        }
    }

    /**
     * MyTaskActivity reads classId to choose its content: 1 for tasks, 2 for performance
     * statistics.
     */
    private void startMyTaskActivity(int classId) {
        Intent intent = new Intent(getActivity(), MyTaskActivity.class);
        intent.putExtra("classId", classId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the recruitment request is kept and cancelled; the profile request from reload is
        // not stored and is not cancelled here.
        if (loadRecruitmentCall != null){
            loadRecruitmentCall.cancel();
        }
    }

    /**
     * Called by the presenter after loadRecruitment succeeds, with this fragment passed as the
     * listener.
     */
    @Override
    public void loadRecruitmentonSuccess(List<CaptainContactVO> data) {
        // The list is cleared before new contacts are added. A second success therefore replaces
        // the existing entries, and the dialog is rebuilt over the same list.
        datas.clear();
        datas.addAll(data);
        dialog = new RecruitmentDialog(context,datas);
    }
}
