/*
 * Binds a contract template and the client record onto the signing screen. The constructor caches
 * every view, and setShow fills the client rows, then the contract terms and reward settings from
 * the template. The contract period is built from the current month rather than from the template,
 * and the payout day defaults to 05 when the template has none. setListener sends clicks on the
 * explanation text, the confirm button, the two selectors and the product list to the signing
 * activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.zenderix.broker.R;
import com.belsalor.clientele.activity.AignContractActivity;
import com.belsalor.common.rsbean.ContractInfo;
import com.belsalor.common.rsbean.ContractTemplateDetailVO;
import com.alvovo.tools.controls.MyListView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;

public class AignContractViewModel {
    private Context context;
    // 免责说明
    private TextView tv_explain;
    public ScrollView scroll_view; // 滚动布局
    private TextView tv_terminalName; // 终端名称
    private TextView tv_clientName; // 联系人
    private TextView tv_mobile; // 联系电话
    private TextView tv_address; // 收货地址

    private TextView tv_contract_number; // 合同号
    private TextView tv_contract_name; // 合同名称
    private TextView tv_month; // 第一个月
    private TextView tv_select; // 上个月or当月
    public TextView tv_start_time; // 合同时间
    private TextView tv_agreement_price; // 协议价
    public LabelsView labels; // 限制条款栏目
    public LabelsView labels2; // 任务条款栏目
    private LinearLayout layout_total_count; // 协议采购商品总件数布局
    private TextView tv_total_count; // 合计总数量
    public MyListView myListView; // 任务第二条款
    // 奖励信息
    private TextView tv_award_scheme; // 奖励方案
    private TextView tv_award_time; // 发放时间
    public EditText et_day; // 发放日
    private TextView tv_select_day; // 选择日
    private TextView tv_bonus_price; // 奖金数额
    public GridView gv_photograph; // 拍照
    private TextView tv_confirm; // 确认签约按钮

    /**
     * This requires an Activity whose layout is already set, since the context is cast and each
     * view is found by id in that layout.
     */
    public AignContractViewModel(Context context) {
        Activity activity = (Activity) context;
        this.context = context;
        tv_explain = (TextView) activity.findViewById(R.id.tv_explain);
        scroll_view = (ScrollView) activity.findViewById(R.id.scroll_view);
        tv_terminalName = (TextView) activity.findViewById(R.id.tv_terminalName);
        tv_clientName = (TextView) activity.findViewById(R.id.tv_clientName);
        tv_mobile = (TextView) activity.findViewById(R.id.tv_mobile);
        tv_address = (TextView) activity.findViewById(R.id.tv_address);

        tv_contract_number = (TextView) activity.findViewById(R.id.tv_contract_number);
        tv_contract_name = (TextView) activity.findViewById(R.id.tv_contract_name);
        tv_month = (TextView) activity.findViewById(R.id.tv_month);
        tv_select = (TextView) activity.findViewById(R.id.tv_select);
        tv_start_time = (TextView) activity.findViewById(R.id.tv_start_time);
        tv_agreement_price = (TextView) activity.findViewById(R.id.tv_agreement_price);
        labels = (LabelsView) activity.findViewById(R.id.labels);
        labels2 = (LabelsView) activity.findViewById(R.id.labels2);
        layout_total_count = (LinearLayout) activity.findViewById(R.id.layout_total_count);
        tv_total_count = (TextView) activity.findViewById(R.id.tv_total_count);
        myListView = (MyListView) activity.findViewById(R.id.myListView);
        tv_award_scheme = (TextView) activity.findViewById(R.id.tv_award_scheme);
        tv_award_time = (TextView) activity.findViewById(R.id.tv_award_time);
        et_day = (EditText) activity.findViewById(R.id.et_day);
        // The day field is non-focusable, so it cannot be typed into. Its text is only set in
        // code, and tv_select_day receives a click listener in setListener.
        et_day.setFocusable(false);
        tv_select_day = (TextView) activity.findViewById(R.id.tv_select_day);
        tv_bonus_price = (TextView) activity.findViewById(R.id.tv_bonus_price);
        gv_photograph = (GridView) activity.findViewById(R.id.gv_photograph);
        tv_confirm = (TextView) activity.findViewById(R.id.tv_confirm);

    }

    /**
     * contractTemplateVO is passed straight to both template setters, which skip their work when
     * it is null. The client rows come from the outer record.
     */
    public void setShow(ContractInfo info) {
        setClientInfo(info);
        setContractShow(info.contractTemplateVO);
        setBounsShow(info.contractTemplateVO);
    }

    private void setClientInfo(ContractInfo info) {
        if(info!=null) {
            tv_terminalName.setText(info.companyName);
            tv_clientName.setText(info.userName);
            tv_mobile.setText(info.mobileNo);
            tv_address.setText(info.detailAddress);
        }
    }

    public void setContractShow(ContractTemplateDetailVO info) {
        if(info!=null) {
            tv_contract_number.setText(info.templateNo);
            tv_contract_name.setText(info.templateName);
            // The period always covers the current calendar month, running from day 01 to the day
            // count that getDayCount returns for this year and month. For example, a count of 30
            // yields year-month-01至year-month-30.
            String beginDate=StringUtil.getYear()+"-"+StringUtil.getMonth()+"-01";
            String endDate=StringUtil.getYear()+"-"+StringUtil.getMonth()+"-"+StringUtil.getDayCount(StringUtil.getYear(),StringUtil.getMonth());
            tv_start_time.setText(beginDate + "至" + endDate);
            tv_agreement_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(info.contractMoney));

            ArrayList<String> strs = new ArrayList<String>();
            strs.add("不得低于默认件数");
            strs.add("最少选择" + info.minAssignSkuNum + "款产品");
            labels.setLabels(strs);

            ArrayList<String> strs2 = new ArrayList<>();
            // This uses the same achieveMode split as the detail screen: 0 hides the total row and
            // uses an orange per-item label, and any other value shows the goal plus its unit with
            // a red label.
            if (info.achieveMode == 0) {
                layout_total_count.setVisibility(View.GONE);
                strs2.add("完成每款协议采购商品件数");
                labels2.setLabelTextColor(context.getResources().getColor(R.color.orange));
                labels2.setLabelBackgroundResource(R.drawable.shape_bg_orange);
            } else {
                layout_total_count.setVisibility(View.VISIBLE);
                tv_total_count.setText(info.purchaseTotalCountGoal + StringUtil.nullToEmpty(info.unitTotal));
                strs2.add("完成协议采购商品总件数");
                labels2.setLabelTextColor(context.getResources().getColor(R.color.red3_v2));
                labels2.setLabelBackgroundResource(R.drawable.shape_bg_red20);
            }
            // This restriction is appended in both modes, so labels2 always ends up with two
            // labels.
            strs2.add("限已选商品");
            labels2.setLabels(strs2);
        }
    }

    public void setBounsShow(ContractTemplateDetailVO info) {
        if(info !=null) {
            tv_award_scheme.setText(info.awardType==0?"红包":"优惠券");
            tv_award_time.setText(StringUtil.getLastMonth2());
            // With no awardDate the payout day shows 05; otherwise it shows the result of getDay
            // on awardDate.
            if(StringUtil.IsNull(info.awardDate)){
                et_day.setText("05");
            }else{
                et_day.setText(StringUtil.getDay(info.awardDate));
            }
            tv_bonus_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(info.awardMoney));
        }
    }

    /**
     * The activity must implement both View.OnClickListener and AdapterView.OnItemClickListener,
     * since it handles the four clickable views and taps on product list rows.
     */
    public void setListener(AignContractActivity listener) {
        tv_explain.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);
        myListView.setOnItemClickListener(listener);
        tv_select.setOnClickListener(listener);
        tv_select_day.setOnClickListener(listener);
    }
}
