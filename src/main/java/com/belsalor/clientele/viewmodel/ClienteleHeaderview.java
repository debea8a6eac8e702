/*
 * Binds a header view that holds a grid of eight shortcut tiles, a board of counts from
 * homeTodayInfo and a board of figures from homeMonthInfo, and turns taps on them into activity
 * launches. The constructor looks up every widget, fills the tile list before building the grid
 * adapter over it, and reads the stored login result once to set the role flag. setListener must
 * be called after construction before any tile or board reacts to taps. setShow and
 * setShowHomeMessage copy server results into the text views. A tap on the 今日注册 board starts
 * nothing itself and is handed to the owner through OnTodayRegisterListener.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientOrdersActvity;
import com.belsalor.clientele.activity.ClientShopCarActivity;
import com.belsalor.clientele.activity.MyClientActivity;
import com.belsalor.clientele.activity.RecommendActivity;
import com.belsalor.clientele.activity.SignContractClientActivity;
import com.belsalor.clientele.adapter.MyGridViewAdapter;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.HomeMessageRO;
import com.belsalor.common.rsbean.NavigationTabVO;
import com.belsalor.common.rsbean.RSHomeInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.belsalor.personinfo.activity.CustomerComplaintActivity;
import com.belsalor.personinfo.activity.CustomerStatisticsActivity;
import com.belsalor.personinfo.activity.DailyReportActivity;
import com.belsalor.personinfo.activity.MonthlyReportActivity;
import com.belsalor.personinfo.activity.MyTerminalActivity;
import com.belsalor.personinfo.activity.PromoteTurnoverActivity;
import com.belsalor.personinfo.activity.TerminalCallOnRecordActivity;
import com.belsalor.signin.activity.SigninActivity;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.alvovo.tools.controls.MyGridView;
import com.alvovo.tools.utils.StringUtil;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

public class ClienteleHeaderview implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Every Intent is built and started on this context and none adds FLAG_ACTIVITY_NEW_TASK, so
     * it needs to be an Activity context.
     */
    public Context context;
    private MyGridViewAdapter adapter;
    private MyGridView myGridView;
    /**
     * Becomes true once getRoleType finds the 城市经理 role type in the stored login result and is
     * never reset, so later calls can only turn it on; onClick reads it to choose the complaint
     * screen.
     */
    private boolean isCSJL;
    /**
     * Shared by the grid adapter and onItemClick, which indexes it by grid position, so the order
     * setData adds tiles in is both the on-screen order and the lookup order.
     */
    private List<NavigationTabVO> list = new ArrayList<>();


    private LinearLayout layout_clientele_board;
    private LinearLayout layout_pay_a_visit;
    private LinearLayout layout_knockdown;
    private LinearLayout layout_activate;
    private LinearLayout layout_register;
    private LinearLayout layout_complaint;
    private LinearLayout layout_overdue;
    private TextView tv_pay_a_visit_num;
    private TextView tv_knockdown_num;
    private TextView tv_activate_num;
    private TextView tv_register_num;
    private TextView tv_complaint_num;
    private TextView tv_overdue_num;
    private TextView tv_target_quantity;
    private TextView tv_finish_num;
    private TextView tv_finish_price;

    private LinearLayout layout_performance_board;
    private TextView tv_leiji_num;
    private TextView tv_tongcai_num;
    private TextView tv_pifa_num;
    private TextView tv_pifa_price;
    private TextView tv_maowujian_price;
    private TextView tv_product_price;
    private TextView tv_totla_client;
    private TextView tv_cha_client;
    private TextView tv_repurchase_rate;

    public ClienteleHeaderview(View view, Context context) {
        this.context = context;
        myGridView = (MyGridView) view.findViewById(R.id.grid_view);
        // Runs before the adapter is created so the adapter is built over the filled tile list
        // rather than an empty one.
        setData();
        adapter = new MyGridViewAdapter(list);
        myGridView.setAdapter(adapter);
        // The role is read only here, so a role change stored after construction is not seen
        // unless getRoleType is called again.
        getRoleType(context);
        layout_clientele_board = (LinearLayout) view.findViewById(R.id.layout_clientele_board);
        layout_pay_a_visit = (LinearLayout) view.findViewById(R.id.layout_pay_a_visit);
        layout_knockdown = (LinearLayout) view.findViewById(R.id.layout_knockdown);
        layout_activate = (LinearLayout) view.findViewById(R.id.layout_activate);
        layout_register = (LinearLayout) view.findViewById(R.id.layout_register);
        layout_complaint = (LinearLayout) view.findViewById(R.id.layout_complaint);
        layout_overdue = (LinearLayout) view.findViewById(R.id.layout_overdue);
        tv_pay_a_visit_num = (TextView) view.findViewById(R.id.tv_pay_a_visit_num);
        tv_knockdown_num = (TextView) view.findViewById(R.id.tv_knockdown_num);
        tv_activate_num = (TextView) view.findViewById(R.id.tv_activate_num);
        tv_register_num = (TextView) view.findViewById(R.id.tv_register_num);
        tv_complaint_num = (TextView) view.findViewById(R.id.tv_complaint_num);
        tv_overdue_num = (TextView) view.findViewById(R.id.tv_overdue_num);
        tv_target_quantity = (TextView) view.findViewById(R.id.tv_target_quantity);
        tv_finish_num = (TextView) view.findViewById(R.id.tv_finish_num);
        tv_finish_price = (TextView) view.findViewById(R.id.tv_finish_price);
        layout_performance_board = (LinearLayout) view.findViewById(R.id.layout_performance_board);
        tv_leiji_num = (TextView) view.findViewById(R.id.tv_leiji_num);
        tv_tongcai_num = (TextView) view.findViewById(R.id.tv_tongcai_num);
        tv_pifa_num = (TextView) view.findViewById(R.id.tv_pifa_num);
        tv_pifa_price = (TextView) view.findViewById(R.id.tv_pifa_price);
        tv_maowujian_price = (TextView) view.findViewById(R.id.tv_maowujian_price);
        tv_product_price = (TextView) view.findViewById(R.id.tv_product_price);
        tv_totla_client = (TextView) view.findViewById(R.id.tv_totla_client);
        tv_cha_client = (TextView) view.findViewById(R.id.tv_cha_client);
        tv_repurchase_rate = (TextView) view.findViewById(R.id.tv_repurchase_rate);
    }


    /**
     * rs must not be null; each block runs only when its part is present, so a missing
     * homeTodayInfo or homeMonthInfo leaves that board showing its previous text.
     */
    public void setShow(RSHomeInfo rs) {
        if (rs.homeTodayInfo != null) {
            tv_pay_a_visit_num.setText(StringUtil.getAdd99(rs.homeTodayInfo.visterNum));
            tv_knockdown_num.setText(StringUtil.getAdd99(rs.homeTodayInfo.completeNum));
            tv_register_num.setText(StringUtil.getAdd99(rs.homeTodayInfo.regNum));
            tv_activate_num.setText(StringUtil.getAdd99(rs.homeTodayInfo.activerNum));
            tv_complaint_num.setText(StringUtil.getAdd99(rs.homeTodayInfo.complaintNum));
            tv_overdue_num.setText(StringUtil.getAdd99(rs.homeTodayInfo.overdueNum));
        }
        if (rs.homeMonthInfo != null) {
            tv_leiji_num.setText(StringUtil.getDoubleNumber(rs.homeMonthInfo.totalCompleteNum));
            tv_tongcai_num.setText(StringUtil.getDoubleNumber(rs.homeMonthInfo.monthOwnProductCount));
            tv_pifa_num.setText(StringUtil.getDoubleNumber(rs.homeMonthInfo.monthWholesaleCount));
            tv_pifa_price.setText(StringUtil.getDoubleNumber(rs.homeMonthInfo.wholesaleMoney));
            tv_maowujian_price.setText(StringUtil.getDoubleNumber(rs.homeMonthInfo.monthWholesaleAmountHigh));
            tv_product_price.setText(StringUtil.getDoubleNumber(rs.homeMonthInfo.monthWholesaleAmountLow));

            // Appending "" turns the value into text; an int passed straight to setText would be
            // looked up as a string resource ID instead.
            tv_totla_client.setText(rs.homeMonthInfo.totalCompleteCustomerNum + "");
            tv_cha_client.setText(rs.homeMonthInfo.restCompleteCustomerNum + "");
            tv_repurchase_rate.setText(rs.homeMonthInfo.repurchaseRate);
        }

    }

    /**
     * Wires the grid and all eight boards to this object; until it is called, taps do nothing.
     */
    public void setListener() {
        myGridView.setOnItemClickListener(this);
        layout_clientele_board.setOnClickListener(this);
        layout_pay_a_visit.setOnClickListener(this);
        layout_knockdown.setOnClickListener(this);
        layout_activate.setOnClickListener(this);
        layout_register.setOnClickListener(this);
        layout_complaint.setOnClickListener(this);
        layout_overdue.setOnClickListener(this);
        layout_performance_board.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each case opens a screen or calls the owner's callback, then passes a label to
        // YJPAgent.onEvent; any other view ID falls through with no effect.
        switch (v.getId()) {
            case R.id.layout_clientele_board:
                startActivity(DailyReportActivity.class);
                YJPAgent.onEvent(context, "首页_日报信息", null);
                break;
            case R.id.layout_pay_a_visit:
                startActivity(TerminalCallOnRecordActivity.class);
                YJPAgent.onEvent(context, "首页_今日拜访", null);
                break;
            case R.id.layout_knockdown:
                // The today-completed and overdue boards share goToOrderList and differ only in
                // the orderState extra, here 当天配送完成订单 and below 截至当天未配送订单.
                goToOrderList(ApiConstants.OrderState.当天配送完成订单.state);
                YJPAgent.onEvent(context, "首页_今日新增", null);
                break;
            case R.id.layout_register:
                // With no listener set, the tap only passes its event label and nothing opens.
                if (listener != null) {
                    listener.onTodayRegister();
                }
                YJPAgent.onEvent(context, "首页_今日注册", null);
                break;
            case R.id.layout_activate:
                // The only caller of goToTerminalList, so the subTitle extra it sends is always 2.
                goToTerminalList(2);
                YJPAgent.onEvent(context, "首页_今日激活", null);
                break;
            case R.id.layout_complaint:
                // Users holding the ApiConstants.AdminUserRoleType.城市经理 role get
                // CustomerComplaintActivity. Everyone else gets the complaint list
                // (NewClientComplainActivity) on its 未处理 tab (replyState 1).
                if (isCSJL) {
                    startActivity(CustomerComplaintActivity.class);
                } else {
                    Intent intent = new Intent(context, NewClientComplainActivity.class);
                    intent.putExtra("replyState", 1);
                    context.startActivity(intent);
                }
                YJPAgent.onEvent(context, "首页_今日投诉", null);
                break;
            case R.id.layout_overdue:
                goToOrderList(ApiConstants.OrderState.截至当天未配送订单.state);
                YJPAgent.onEvent(context, "首页_今日逾期", null);
                break;
            case R.id.layout_performance_board:
                startActivity(MonthlyReportActivity.class);
                YJPAgent.onEvent(context, "首页_本月业绩", null);
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no header, so position maps straight into list: tapping the third tile
        // gives position 2, the 目标客户 entry, which opens MyTerminalActivity.
        NavigationTabVO vo = list.get(position);
        // Tiles are matched by their title text, so each string here must stay identical to the
        // one in setData; a title matching no branch makes the tap do nothing.
        if (vo.title.equals("我的客户")) {
            Intent intent = new Intent(context, MyClientActivity.class);
            // 我的客户 and 待激活客户 both open MyClientActivity and differ only in class_type, 1 or 2.
            intent.putExtra("class_type", 1);
            context.startActivity(intent);
            YJPAgent.onEvent(context, "首页_我的客户", null);
        } else if (vo.title.equals("待激活客户")) {
            Intent intent = new Intent(context, MyClientActivity.class);
            intent.putExtra("class_type", 2);
            context.startActivity(intent);
            YJPAgent.onEvent(context, "首页_待激活客户", null);
        } else if (vo.title.equals("目标客户")) {
            startActivity(MyTerminalActivity.class);
            YJPAgent.onEvent(context, "首页_目标客户", null);
        } else if (vo.title.equals("推荐客户")) {
            Intent intent = new Intent(context, RecommendActivity.class);
            context.startActivity(intent);
            YJPAgent.onEvent(context, "首页_推荐客户", null);
        } else if (vo.title.equals("客户订单")) {
            startActivity(ClientOrdersActvity.class);
        } else if (vo.title.equals("签约客户")) {
            startActivity(SignContractClientActivity.class);
            YJPAgent.onEvent(context, "首页_签约客户", null);
        } else if (vo.title.equals("签到拜访")) {
            startActivity(SigninActivity.class);
            YJPAgent.onEvent(context, "首页_签到拜访", null);
        } else if (vo.title.equals("客户购物车")) {
            startActivity(ClientShopCarActivity.class);
            YJPAgent.onEvent(context, "首页_客户购物车", null);
        }
    }


    /**
     * Checks every role type with equals against the 城市经理 type and does not stop at the first
     * match; a null login result or null roleTypes leaves isCSJL unchanged.
     */
    public void getRoleType(Context context) {
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        if (result != null && result.brokerRO.roleTypes != null) {
            for (int i = 0; i < result.brokerRO.roleTypes.size(); i++) {
                if (result.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type)) {
                    isCSJL = true;
                }
            }
        }
    }


    /**
     * Launches a plain Intent with no extras; a null class is silently ignored.
     */
    private void startActivity(Class<?> aClass) {
        if (aClass != null) {
            Intent intent = new Intent(context, aClass);
            context.startActivity(intent);
        }
    }


    /**
     * Opens PromoteTurnoverActivity, passing classifyType as the ClassifyType extra.
     */
    public void startActivity2(int classifyType) {
        Intent intent = new Intent(context, PromoteTurnoverActivity.class);
        intent.putExtra("ClassifyType", classifyType);
        context.startActivity(intent);
    }

    /**
     * orderSource is always 经纪人当日; only the orderState extra varies by caller.
     */
    private void goToOrderList(int state) {
        Intent intent = new Intent(context, TodayOrderListActivity.class);
        intent.putExtra("orderSource", ApiConstants.OrderSource.经纪人当日.state);
        intent.putExtra("orderState", state);
        context.startActivity(intent);
    }

    /**
     * The title extra is always the 当天成交客户 type, and the tab number goes in subTitle.
     */
    private void goToTerminalList(int tab) {
        Intent intent = new Intent(context, CustomerStatisticsActivity.class);
        intent.putExtra("title", ApiConstants.CustomerStatistics.当天成交客户.type);
        intent.putExtra("subTitle", tab);
        context.startActivity(intent);
    }


    /**
     * Appends eight tiles without clearing, so each extra call adds eight duplicates after the
     * first set, and the grid shows them once the adapter refreshes.
     */
    public void setData() {
        list.add(new NavigationTabVO(R.mipmap.ic_kehufenlei, "我的客户"));
        list.add(new NavigationTabVO(R.mipmap.ic_daijihuo, "待激活客户"));
        list.add(new NavigationTabVO(R.mipmap.ic_mubiaokehu, "目标客户"));
        list.add(new NavigationTabVO(R.mipmap.ic_tuijiankehu, "推荐客户"));
        list.add(new NavigationTabVO(R.mipmap.ic_kehudingdan, "客户订单"));
        list.add(new NavigationTabVO(R.mipmap.ic_qianyuekehu, "签约客户"));
        list.add(new NavigationTabVO(R.mipmap.ic_baifang_new, "签到拜访"));
        list.add(new NavigationTabVO(R.mipmap.ic_gouwuche, "客户购物车"));
    }


    /**
     * Stays null until setOnTodayRegisterListener is called; onClick checks for null before using
     * it.
     */
    private OnTodayRegisterListener listener;

    public void setOnTodayRegisterListener(OnTodayRegisterListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the owner decide what a tap on the 今日注册 board does, since this class starts no activity
     * for it.
     */
    public interface OnTodayRegisterListener {
        void onTodayRegister();
    }


    /**
     * homeMessage is not null-checked; the two user counts become text by appending "", and the
     * amount goes through StringUtil.getDoubleNumber.
     */
    public void setShowHomeMessage(HomeMessageRO homeMessage) {
        tv_target_quantity.setText(homeMessage.completeUserCount + "");
        tv_finish_num.setText(homeMessage.completedUserCount + "");
        tv_finish_price.setText(StringUtil.getDoubleNumber(homeMessage.dealedRunningAmount));
    }
}
