/*
 * Binds one signed contract's detail data onto an activity's views. The constructor looks up every
 * view once, and setShow then fills the client rows. When a contract record is present, setShow
 * also fills, in order, the contract terms with the audit state and status badge, the reward
 * section, the bottom buttons and the audit-mode layout choices. In audit mode, setBrokerShow's
 * layout visibility governs the buttons that setButtonShow toggled inside those layouts.
 * setListener routes the four bottom buttons' clicks to the detail activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.zenderix.broker.R;
import com.belsalor.clientele.activity.AignContractDetailActivity;
import com.belsalor.common.rsbean.ContractClientDTO;
import com.belsalor.common.rsbean.ContractDetailInfoVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.controls.MyListView;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;

public class AignContractDetailViewModel {
    private Context context;
    public ScrollView scroll_view; // 滚动布局
    private TextView tv_terminalName; // 终端名称
    private TextView tv_clientName; // 联系人
    private TextView tv_mobile; // 联系电话
    private TextView tv_address; // 收货地址
    private ImageView img_sign_contract_type; // 签约类型图片

    private LinearLayout layout_audit_time;// 审核时间布局
    private LinearLayout layout_remark;// 拒签原因布局
    private TextView tv_audit_type; // 审核类型
    private TextView audit_time; // 审核 时间
    private TextView tv_remark; // 备注

    // 合同信息
    private TextView tv_contract_time; // 合同创建 时间
    private TextView tv_contract_number; // 合同号
    private TextView tv_contract_name; // 合同名称
    public TextView tv_start_time; // 合同时间
    private LinearLayout layout_broker_name;// 指派经销商布局
    private TextView tv_broker_name; // 指派给
    private TextView tv_agreement_price; // 协议价
    public LabelsView labels; // 限制条款栏目
    public LabelsView labels2; // 任务条款栏目
    private LinearLayout layout_total_count;// 总数量布局
    private TextView tv_total_count; // 总数量
    private TextView tv_month; // 达标奖励月份
    public MyListView myListView; // 任务第二条款
    // 奖励信息
    private TextView tv_award_scheme; // 奖励方案
    private TextView tv_award_state; // 达标状态
    private TextView tv_award_time; // 发放时间
    private TextView tv_bonus_price; // 奖金数额
    public TextView tv_photo_hint; // 纸质合同照片提示
    public GridView gv_photograph; // 拍照

    private LinearLayout layout_one_button; //一个按钮布局
    private TextView tv_endorse_ticket; // 终端签批单
    private TextView tv_new_contract; //  新的合同

    private LinearLayout layout_tow_button; //两个按钮布局
    private TextView tv_turn_down; // 拒绝
    private TextView tv_agree; // 同意

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException. Build
     * this after the activity's content view is set, because each field is found by id in that
     * layout and cached for this object's lifetime.
     */
    public AignContractDetailViewModel(Context context) {
        Activity activity = (Activity) context;
        this.context = context;
        scroll_view = (ScrollView) activity.findViewById(R.id.scroll_view);
        tv_terminalName = (TextView) activity.findViewById(R.id.tv_terminalName);
        tv_clientName = (TextView) activity.findViewById(R.id.tv_clientName);
        tv_mobile = (TextView) activity.findViewById(R.id.tv_mobile);
        tv_address = (TextView) activity.findViewById(R.id.tv_address);
        img_sign_contract_type = (ImageView) activity.findViewById(R.id.img_sign_contract_type);
        layout_audit_time = (LinearLayout) activity.findViewById(R.id.layout_audit_time);
        layout_remark = (LinearLayout) activity.findViewById(R.id.layout_remark);
        tv_audit_type = (TextView) activity.findViewById(R.id.tv_audit_type);
        audit_time = (TextView) activity.findViewById(R.id.audit_time);
        tv_remark = (TextView) activity.findViewById(R.id.tv_remark);
        tv_contract_time = (TextView) activity.findViewById(R.id.tv_contract_time);
        tv_contract_number = (TextView) activity.findViewById(R.id.tv_contract_number);
        tv_contract_name = (TextView) activity.findViewById(R.id.tv_contract_name);
        tv_start_time = (TextView) activity.findViewById(R.id.tv_start_time);
        layout_broker_name = (LinearLayout) activity.findViewById(R.id.layout_broker_name);
        tv_broker_name = (TextView) activity.findViewById(R.id.tv_broker_name);
        tv_agreement_price = (TextView) activity.findViewById(R.id.tv_agreement_price);
        labels = (LabelsView) activity.findViewById(R.id.labels);
        labels2 = (LabelsView) activity.findViewById(R.id.labels2);
        layout_total_count = (LinearLayout) activity.findViewById(R.id.layout_total_count);
        tv_total_count = (TextView) activity.findViewById(R.id.tv_total_count);
        tv_month = (TextView) activity.findViewById(R.id.tv_month);
        myListView = (MyListView) activity.findViewById(R.id.myListView);
        tv_award_scheme = (TextView) activity.findViewById(R.id.tv_award_scheme);
        tv_award_state = (TextView) activity.findViewById(R.id.tv_award_state);
        tv_award_time = (TextView) activity.findViewById(R.id.tv_award_time);
        tv_bonus_price = (TextView) activity.findViewById(R.id.tv_bonus_price);
        tv_photo_hint = (TextView) activity.findViewById(R.id.tv_photo_hint);
        gv_photograph = (GridView) activity.findViewById(R.id.gv_photograph);

        layout_one_button = (LinearLayout) activity.findViewById(R.id.layout_one_button);
        tv_endorse_ticket = (TextView) activity.findViewById(R.id.tv_endorse_ticket);
        tv_new_contract = (TextView) activity.findViewById(R.id.tv_new_contract);

        layout_tow_button = (LinearLayout) activity.findViewById(R.id.layout_tow_button);
        tv_turn_down = (TextView) activity.findViewById(R.id.tv_turn_down);
        tv_agree = (TextView) activity.findViewById(R.id.tv_agree);
    }

    /**
     * Does nothing when isAudit is false, leaving the broker row and both button layouts as they
     * were. In audit mode the single-button layout is always hidden, and the two-button layout
     * shows only while valid equals the pending code. For example, an approved contract hides both
     * layouts.
     */
    public void setBrokerShow(ContractDetailInfoVO data,boolean isAudit) {
        if(isAudit) {
            // 指派经销商是否显示
            layout_broker_name.setVisibility(View.VISIBLE);
            tv_broker_name.setText(data.contractClientDTO.brokerName);

            if(data.contractClientDTO.valid== ApiConstants.ValidState.待审核.state){// 等待审核
                layout_tow_button.setVisibility(View.VISIBLE);
                layout_one_button.setVisibility(View.GONE);
            }else{// 不等待审核
                layout_tow_button.setVisibility(View.GONE);
                layout_one_button.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The photo hint and client rows are set even without a contract record. When
     * contractClientDTO is null, every contract, reward and button view keeps its previous
     * content.
     */
    public void setShow(ContractDetailInfoVO info,boolean isAudit) {
        tv_photo_hint.setText("纸质合同照片");
        setClientInfo(info);
        if(info.contractClientDTO!=null) {
            setContractShow(info);
            setBounsShow(info);
            setButtonShow(info.contractClientDTO);
            setBrokerShow(info,isAudit);
        }
    }

    /**
     * The endorse-ticket button hides when the audit was rejected, the award was issued or the
     * contract was changed (改签). The new-contract button shows only when the audit was rejected or
     * the contract was changed. Example: a rejected contract shows only the new-contract button,
     * while a valid running contract with an unissued award shows only the endorse-ticket button.
     */
    private void setButtonShow(ContractClientDTO info) {
            // 下面两个按钮是否显示
            tv_endorse_ticket.setVisibility((info.valid == ApiConstants.ValidState.审核拒绝.state||info.awardState == ApiConstants.AwardState.已发放.type|| info.state == ApiConstants.ContractState.已改签.type) ? View.GONE : View.VISIBLE);
            tv_new_contract.setVisibility((info.valid == ApiConstants.ValidState.审核拒绝.state||info.state==ApiConstants.ContractState.已改签.type) ? View.VISIBLE : View.GONE);
    }

    /**
     * A null info leaves all four client rows untouched.
     */
    private void setClientInfo(ContractDetailInfoVO info) {
        if(info!=null) {
            tv_terminalName.setText(info.companyName);
            tv_clientName.setText(info.userName);
            tv_mobile.setText(info.mobileNo);
            tv_address.setText(info.detailAddress);
        }
    }

    /**
     * Only info is null-checked here, and contractClientDTO is read directly, so callers must pass
     * a record whose contractClientDTO is set, as setShow does.
     */
    public void setContractShow(ContractDetailInfoVO info) {
        if(info!=null) {
            validStateShow(info);
            tv_contract_time.setText(info.createTimeStr);
            tv_contract_number.setText(info.contractClientDTO.templateNo);
            tv_contract_name.setText(info.contractClientDTO.templateName);
            // The period is getYearMonthDay2 applied to the begin and end strings, joined by 至,
            // giving the form begin至end.
            tv_start_time.setText(StringUtil.getYearMonthDay2(info.beginDateStr) + "至" + StringUtil.getYearMonthDay2(info.endDateStr));
            // The price text is the symbol from getRMB followed by contractMoney as formatted by
            // getDoubleNumber.
            tv_agreement_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(info.contractClientDTO.contractMoney));

            // The limit-terms row always holds exactly two labels, and the second embeds
            // minAssignSkuNum; a value of 3 reads 最少选择3款产品.
            ArrayList<String> strs = new ArrayList<String>();
            strs.add("不得低于默认数量");
            strs.add("最少选择" + info.contractClientDTO.minAssignSkuNum + "款产品");
            labels.setLabels(strs);

            ArrayList<String> strs2 = new ArrayList<>();
            // achieveMode 0 means each product's quantity must be met, so the total row is hidden
            // and the task label is orange. Any other value shows the total goal row with a red
            // label; a goal of 100 with unitTotal 箱 displays 100箱.
            if (info.contractClientDTO.achieveMode == 0) {
                layout_total_count.setVisibility(View.GONE);
                strs2.add("完成每款协议采购商品数量");
                labels2.setLabelTextColor(context.getResources().getColor(R.color.orange));
                labels2.setLabelBackgroundResource(R.drawable.shape_bg_orange);
            } else {
                layout_total_count.setVisibility(View.VISIBLE);
                tv_total_count.setText(info.contractClientDTO.purchaseTotalCountGoal + StringUtil.nullToEmpty(info.contractClientDTO.unitTotal));
                strs2.add("完成协议采购商品总数量");
                labels2.setLabelTextColor(context.getResources().getColor(R.color.red3_v2));
                labels2.setLabelBackgroundResource(R.drawable.shape_bg_red20);
            }
            labels2.setLabels(strs2);
        }
    }

    /**
     * Every branch sets both the audit-time and remark layouts, so showing another record never
     * leaves a stale row visible. The memo appears only for a rejected contract, and the audit
     * time only for a rejected or approved one.
     */
    public void validStateShow(ContractDetailInfoVO info) {
        // The audit type text comes from the name lookup for the valid code, whichever branch
        // below runs.
        tv_audit_type.setText(ApiConstants.ValidState.ContractTypeName(info.contractClientDTO.valid));// 审核类型
        if (info.contractClientDTO.valid ==ApiConstants.ValidState.审核拒绝.state) { // 拒签
            audit_time.setText(info.auditTimeStr); // 审核时间
            tv_remark.setText(StringUtil.nullToEmpty(info.contractClientDTO.memo) ); // 备注

            layout_audit_time.setVisibility(View.VISIBLE);// 审核时间显示
            layout_remark.setVisibility(View.VISIBLE);// 备注显示
        } else if (info.contractClientDTO.valid == ApiConstants.ValidState.审核通过.state) {// 审核通过
            audit_time.setText(info.auditTimeStr); // 审核时间

            layout_audit_time.setVisibility(View.VISIBLE);// 审核时间显示
            layout_remark.setVisibility(View.GONE); // 备注隐藏
        } else {
            layout_audit_time.setVisibility(View.GONE);// 审核时间隐藏
            layout_remark.setVisibility(View.GONE); // 备注隐藏
        }
        setSignContractImg(info.contractClientDTO.state);
    }

    // set签约状态
    public void setSignContractImg(int state) {
        img_sign_contract_type.setVisibility(View.VISIBLE);
        if (state == ApiConstants.ContractState.已改签.type) {// 已改签
            img_sign_contract_type.setImageResource(R.mipmap.ic_yigaiqian);
        } else if (state == ApiConstants.ContractState.存续中.type) {// 存续中
            img_sign_contract_type.setImageResource(R.mipmap.ic_cunxuzhong);
        } else if (state == ApiConstants.ContractState.已结束.type) {// 已结束
            img_sign_contract_type.setImageResource(R.mipmap.ic_yijieshu);
        } else {
            img_sign_contract_type.setVisibility(View.GONE);// 隐藏
        }
    }

    // 奖金信息
    public void setBounsShow(ContractDetailInfoVO info) {
        if(info!=null) {
            tv_award_scheme.setText(info.contractClientDTO.awardType==0?"红包":"优惠券");
            // 显示或者隐藏
            tv_award_state.setVisibility((info.contractClientDTO.state == ApiConstants.ContractState.已改签.type || info.contractClientDTO.state ==ApiConstants.ContractState.待审核.type )? View.GONE : View.VISIBLE);
            // An unmet target overrides the award state: whetherAchieve equal to 未达标 shows that
            // text, and otherwise the label is the name looked up for awardState.
            if (info.contractClientDTO.whetherAchieve == ApiConstants.WhetherAchieveState.未达标.state) {
                tv_award_state.setText("未达标");
            } else {
                tv_award_state.setText(ApiConstants.AwardState.AwardStateName(info.contractClientDTO.awardState));
            }
            tv_award_time.setText(info.awardDateStr);
            tv_bonus_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(info.contractClientDTO.awardMoney));
        }
    }

    /**
     * The activity is the click listener for all four bottom buttons, so it must implement
     * View.OnClickListener.
     */
    public void setListener(AignContractDetailActivity listener) {
        tv_endorse_ticket.setOnClickListener(listener);
        tv_new_contract.setOnClickListener(listener);
        tv_turn_down.setOnClickListener(listener);
        tv_agree.setOnClickListener(listener);
    }
}
