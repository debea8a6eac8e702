/*
 * Builds the personal-info tab. Once the host activity exists, it creates the view model and asks
 * NewPersoninfoPresenter for the user's role flags. It then fills up to three grids (affairs,
 * daily work, reports) with PersoninfoItem entries chosen by role. Grid taps come to onItemClick,
 * which dispatches on each item's string resource ID to open the matching screen and, for some
 * items, record an analytics event. reload asks the presenter for logistics-captain contacts, and
 * the success callback stores them and builds the RecruitmentDialog used by the recruitment item.
 * setShowData must run before reload, because it creates the presenter that reload uses.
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
import com.belsalor.clientele.adapter.NewPersoninfoAdapter;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rsbean.CaptainContactVO;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.personinfo.presenter.NewPersoninfoPresenter;
import com.belsalor.personinfo.register.PersonRegisterListActivity;
import com.belsalor.personinfo.viewmodel.NewPersoninfoViewModel;
import com.belsalor.personinfo.viewmodel.RecruitmentDialog;
import com.belsalor.placeorder.activity.BringTogetherOrdersActivity;
import com.belsalor.placeorder.activity.ForPaymentListActivity;
import com.belsalor.placeorder.activity.SupplierOrderAdjudtActivity;
import com.belsalor.products.pricereport.PriceReportListActivity;
import com.belsalor.products.pricereport.SellPriceReportListActivity;
import com.belsalor.signin.activity.SigninActivity;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

public class NewPersoninfoFragment extends BaseFragment implements AdapterView.OnItemClickListener, NewPersoninfoPresenter.loadRecruitmentListener {
    private NewPersoninfoViewModel viewModel;
    public NewPersoninfoAdapter affair_adapter;
    public int complaintNum;  //投诉数量
    private NewPersoninfoAdapter reported_adapter;
    private NewPersoninfoAdapter daily_work_adapter;
    private Context context;
    /**
     * Backing lists for the three grids. The presenter appends items to them and the adapters are
     * built over them.
     */
    private List<PersoninfoItem> affair_datas = new ArrayList<>();
    private List<PersoninfoItem> reported_datas = new ArrayList<>();
    private List<PersoninfoItem> daily_work_datas = new ArrayList<>();
    /**
     * Captain contacts from the last successful recruitment load. The recruitment item dials
     * directly when this holds exactly one entry.
     */
    private List<CaptainContactVO> datas = new ArrayList<>();

    private RequestCall loadRecruitmentCall;
    /**
     * Null until the first successful recruitment load, and rebuilt on every later one.
     */
    private RecruitmentDialog dialog;
    private NewPersoninfoPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Wiring waits for onActivityCreated, where getActivity supplies
        // the context that the view model and presenter need.
        View v = inflater.inflate(R.layout.fragment_personinfo_new, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();

        viewModel = new NewPersoninfoViewModel(context);
        viewModel.setListener(this);
        viewModel.setShowPersonInfo(context);
        // Order matters here: setShowData creates the presenter that reload calls next.
        setShowData();
        reload();
    }

    public void setShowData() {
        // A new presenter is made on each call. getRoleType sets the isJJR, isDQJL, isGLY, isGSGC
        // and isCSJL flags that every later branch here and in onItemClick reads.
        presenter = new NewPersoninfoPresenter();
        presenter.getRoleType(context);

        if (presenter.isJJR) {

            // Brokers split three ways. A broker with none of the four other flags gets the plain
            // broker items. Any CSJL broker reaches the second branch, because the first one
            // excludes CSJL. A broker with DQJL, GLY or GSGC but not CSJL gets the third branch,
            // which shares daily-work items with CSJL but has its own affairs list.
            if (!presenter.isDQJL && !presenter.isGLY && !presenter.isGSGC && !presenter.isCSJL) {
                presenter.AffairJJRitems(affair_datas);//我的事务
                presenter.WorkJJRItems(daily_work_datas, context);//日常工作
                presenter.ReportedItems(reported_datas);//汇报

            } else if (presenter.isCSJL) {//城市经理
                presenter.AffairJJRandisCSJLItems(affair_datas);//我的事务
                presenter.WorkJJRandisCSJLItems(daily_work_datas, context);//日常工作
                presenter.ReportedItems(reported_datas);//汇报

            } else {
                presenter.AffairJJRanHighriseItems(affair_datas);
                presenter.WorkJJRandisCSJLItems(daily_work_datas, context);
                presenter.ReportedItems(reported_datas);//汇报

            }
            //汇报
            reported_adapter = new NewPersoninfoAdapter(reported_datas);
            // The report and daily-work grids get adapters only in the broker branch. In the other
            // branch they are hidden instead.
            viewModel.reported_girdview.setAdapter(reported_adapter);

            reported_adapter.notifyDataSetChanged();
            // 日常工作
            daily_work_adapter = new NewPersoninfoAdapter(daily_work_datas);
            viewModel.daily_work_girdview.setAdapter(daily_work_adapter);
            daily_work_adapter.notifyDataSetChanged();

        } else {
            // Without the broker role only the affairs grid stays visible. Its items come from
            // SpecialItems for CSJL and from SpecialHighriseItems otherwise. The report and
            // daily-work grids and all three labels, the affairs label included, are hidden.
            if (presenter.isCSJL) {//城市经理
                presenter.SpecialItems(affair_datas, context);
            } else {
                presenter.SpecialHighriseItems(affair_datas);
            }
            viewModel.reported_girdview.setVisibility(View.GONE);
            viewModel.tv_affair.setVisibility(View.GONE);
            viewModel.tv_reported.setVisibility(View.GONE);
            viewModel.daily_work_girdview.setVisibility(View.GONE);
            viewModel.tv_daily_work.setVisibility(View.GONE);
        }
        // The affairs grid is built in every role case, after the branch above has filled
        // affair_datas.
        affair_adapter = new NewPersoninfoAdapter(affair_datas);
        // Whatever complaintNum holds when setShowData runs is what this method hands to the
        // adapter.
        affair_adapter.setComplaintNum(complaintNum);
        viewModel.affair_girdview.setAdapter(affair_adapter);
        affair_adapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        // The call is kept so onDestroy can cancel it. Each successful load replaces datas.
        loadRecruitmentCall = presenter.loadRecruitment(context, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_set:
                // This goes to the private startActivity(Class) helper below, which does nothing
                // for a null class.
                startActivity(SettingActivity.class);
                YJPAgent.onEvent(context, "我的_设置", null);
                break;
            case R.id.layout_person_info:
                startActivity(PersonInfoActivity.class);
                YJPAgent.onEvent(context,"我的_个人信息",null);
                break;
        }
    }


    /**
     * Overloads the fragment's startActivity by argument type. The startActivity(intent) call
     * inside it goes to the framework method that takes an Intent.
     */
    private void startActivity(final Class<?> cls) {

        if (cls != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }
    }

    /**
     * taskType goes out as the classId extra. onItemClick passes 1 for the my-task item and 2 for
     * the achievement-statistics item.
     */
    private void startMyTaskActivity(int taskType) {
        Intent intent = new Intent(getActivity(), MyTaskActivity.class);
        intent.putExtra("classId", taskType);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Anything other than a PersoninfoItem is ignored, so no screen opens.
        Object object = parent.getItemAtPosition(position);
        if (object instanceof PersoninfoItem) {
            PersoninfoItem item = (PersoninfoItem) object;

            // Items are matched by their label's string resource ID, not by grid or position, so
            // the same item behaves alike in any of the three grids.
            switch (item.itemResId) {
                case R.string.personinfo_my_task:
                    startMyTaskActivity(1);
                    YJPAgent.onEvent(context, "我的_我的任务", null);
                    break;
                case R.string.personinfo_achievements_statistical:
                    startMyTaskActivity(2);
                    YJPAgent.onEvent(context, "我的_业绩统计", null);
                    break;
                case R.string.personinfo_daily_report:
                    startActivity(DailyReportActivity.class);
                    YJPAgent.onEvent(context, "我的_日报信息", null);
                    break;
                case R.string.personinfo_monthly_report:
                    startActivity(MonthlyReportActivity.class);
                    YJPAgent.onEvent(context, "我的_本月业绩", null);
                    break;
                // Several items, starting here, open their screen without recording an event.
                case R.string.personinfo_client_adjust:
                    startActivity(ClientAdjustActivity.class);
                    break;
                case R.string.personinfo_report_message:
                    startActivity(ReportedMessageActivity.class);
                    break;
                case R.string.personinfo_complain:
                    // City managers get the full complaint screen. Everyone else gets the complaint
                    // list (NewClientComplainActivity) opened on its 未处理 tab (replyState 1).
                    if (presenter.isCSJL) {
                        startActivity(CustomerComplaintActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), NewClientComplainActivity.class);
                        intent.putExtra("replyState", 1);
                        startActivity(intent);
                    }
                    YJPAgent.onEvent(context, "我的_客户投诉", null);
                    break;
                case R.string.personinfo_unregister:
                    startActivity(UnRegisterClientActivity.class);
                    break;
                case R.string.personinfo_verification_code:
                    startActivity(VerificationCodeActivity.class);
                    break;
                case R.string.personinfo_bring_together_order:
                    startActivity(BringTogetherOrdersActivity.class);
                    break;
                case R.string.personinfo_supplier_order_adjust:
                    startActivity(SupplierOrderAdjudtActivity.class);
                    break;
                case R.string.personinfo_team_footprint:
                    Intent intentSignin = new Intent(context, SigninActivity.class);
                    intentSignin.putExtra("isSpecialId", true);
                    startActivity(intentSignin);
                    break;
                case R.string.personinfo_returned_money:
                    startActivity(ForPaymentListActivity.class);
                    break;
                case R.string.personinfo_underling_visit_record:
                    startActivity(UnderlingCallOnRecordActivity.class);
                    YJPAgent.onEvent(context, "我的_下属拜访记录", null);
                    break;
                // Opens the same activity as the underling visit record item above, but records no
                // event.
                case R.string.personinfo_daqujingjiren:
                    startActivity(UnderlingCallOnRecordActivity.class);
                    break;
                case R.string.personinfo_sign_contract:
                    // Only the DQJL, GLY and GSGC flags lead to the area contract screen. CSJL is
                    // not checked here, so a city manager without those flags gets the broker
                    // contract screen.
                    if (!presenter.isDQJL && !presenter.isGLY && !presenter.isGSGC) {
                        startActivity(BrokerContractActivity.class);
                    } else {
                        startActivity(AreaContractActivity.class);
                    }
                    break;
                case R.string.personinfo_sign_contract_audit:
                    startActivity(AreaContractAuditActivity.class);
                    break;
                case R.string.personinfo_visit_record:
                    startActivity(TerminalCallOnRecordActivity.class);
                    YJPAgent.onEvent(context, "我的_拜访记录", null);
                    break;
                case R.string.personinfo_new_custom:
                    startActivity(PersonRegisterListActivity.class);
                    break;
                case R.string.personinfo_special_product:
                    startActivity(SpecialProductActivity.class);
                    break;
                case R.string.personinfo_terminal:
                    startActivity(MyTerminalActivity.class);
                    YJPAgent.onEvent(context, "我的_我的客户", null);
                    break;
                case R.string.personinfo_notification:
                    startActivity(NoticeActivity.class);
                    break;
                case R.string.personinfo_recruitment:
                    // With exactly one captain, ACTION_DIAL opens the dialer with the number
                    // filled in, without placing the call. With two or more, the dialog built on
                    // the last load lists them. A successful load that returned an empty list
                    // still leaves a non-null dialog, so with size 0 the dialog is shown. The
                    // toast appears only before any successful load.
                    if (datas.size() == 1) {//拨打电话
                        try {
                            Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datas.get(0).mobileNo));
                            context.startActivity(phone);
                        } catch (ActivityNotFoundException e1) {
                            ToastUtils.shortToast(context, "无法拨打电话");
                            e1.printStackTrace();
                        }

                    } else if (dialog != null) {
                        dialog.setShow();
                    } else {
                        ToastUtils.shortToast(context, "该城市没有物流队长");
                    }
                    break;
                case R.string.price_report:
                    startActivity(PriceReportListActivity.class);//采价上报
                    YJPAgent.onEvent(context, "我的_采价上报", null);
                    break;
                case R.string.sellprice_report:
                    startActivity(SellPriceReportListActivity.class);
                    YJPAgent.onEvent(context, "我的_售价上报", null);//售价上报
                    break;
            }
        }
    }

    @Override
    public void loadRecruitmentonSuccess(List<CaptainContactVO> data) {
        // Results replace the previous list, and the dialog is rebuilt over the whole list each time.
        datas.clear();
        datas.addAll(data);
        // The dialog gets the host activity captured in onActivityCreated as its context.
        dialog = new RecruitmentDialog(context, datas);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the fragment is destroyed before reload has stored
        // a call.
        if (loadRecruitmentCall != null)
            loadRecruitmentCall.cancel();
    }
}
