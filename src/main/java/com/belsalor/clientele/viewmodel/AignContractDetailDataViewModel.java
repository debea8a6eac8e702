/*
 * Shows a signed contract's details. The constructor caches the screen's views from the Activity.
 * setShow fills the customer fields and then the contract terms from a single
 * ContractDetailInfoVO. A null info leaves every view unchanged. setListener wires only the
 * contract-detail block to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.zenderix.broker.R;
import com.belsalor.clientele.activity.AignContractDetailDataActivity;
import com.belsalor.common.rsbean.ContractDetailInfoVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.controls.MyListView;
import com.alvovo.tools.utils.StringUtil;

public class AignContractDetailDataViewModel {
    public ScrollView scroll_view;
    private RelativeLayout layout_contract_detail;
    //顾客数据
    private TextView tv_terminalName, tv_clientName, tv_mobile, tv_address;
    //签约时间
    private TextView tv_sign_contract_time, tv_standard_way, tv_audit_type;
    //签约操作
    private TextView tv_contract_number, tv_contract_name
            , tv_start_time
            , tv_contract_price, tv_complete_price;
    //商品信息

    public LabelsView labels;
    /**
     * Public along with labels so the activity can fill the product list itself; labels is hidden
     * whenever contract data is shown.
     */
    public MyListView myListView;

    private LinearLayout layout_complete_info;
    private TextView tv_product_num,tv_complete_num;
    /**
     * The context must be an Activity whose layout holds all of these ids, because it is cast and
     * searched directly.
     */
    public AignContractDetailDataViewModel(Context context) {
        Activity activity = (Activity) context;
        scroll_view = (ScrollView) activity.findViewById(R.id.scroll_view);
        layout_contract_detail = (RelativeLayout) activity.findViewById(R.id.layout_contract_detail);

        //顾客数据
        tv_terminalName  = (TextView) activity.findViewById(R.id.tv_terminalName);
        tv_clientName  = (TextView) activity.findViewById(R.id.tv_clientName);
        tv_mobile  = (TextView) activity.findViewById(R.id.tv_mobile);
        tv_address  = (TextView) activity.findViewById(R.id.tv_address);
        //签约时间
        tv_sign_contract_time  = (TextView) activity.findViewById(R.id.tv_sign_contract_time);
        tv_standard_way  = (TextView) activity.findViewById(R.id.tv_standard_way);
        tv_audit_type  = (TextView) activity.findViewById(R.id.tv_audit_type);
        //签约操作
        tv_contract_number  = (TextView) activity.findViewById(R.id.tv_contract_number);
        tv_contract_name  = (TextView) activity.findViewById(R.id.tv_contract_name);
        tv_start_time  = (TextView) activity.findViewById(R.id.tv_start_time);

        tv_contract_price  = (TextView) activity.findViewById(R.id.tv_contract_price);
        tv_complete_price  = (TextView) activity.findViewById(R.id.tv_complete_price);


        labels = (LabelsView) activity.findViewById(R.id.labels);
        myListView = (MyListView) activity.findViewById(R.id.myListView);

        layout_complete_info = (LinearLayout) activity.findViewById(R.id.layout_complete_info);
        tv_product_num  = (TextView) activity.findViewById(R.id.tv_product_num);
        tv_complete_num  = (TextView) activity.findViewById(R.id.tv_complete_num);
    }

    /**
     * Customer fields are filled first, then contract fields; both methods return without changes
     * on null.
     */
    public void setShow(ContractDetailInfoVO infoVO){
        setClientInfo(infoVO);
        setContractShow(infoVO);
    }

    private void setClientInfo(ContractDetailInfoVO info){
        if (info != null){
            tv_terminalName.setText(info.companyName);
            tv_clientName.setText(info.userName);
            tv_mobile.setText(info.mobileNo);
            tv_address.setText(info.detailAddress);
        }
    }

    public void setContractShow(ContractDetailInfoVO info){
        if (info != null){
            // The date range is set whenever info is non-null, even without contractClientDTO. The
            // rest of the method needs that DTO.
            tv_start_time.setText(StringUtil.getYearMonthDay2(info.beginDateStr) + "至" + StringUtil.getYearMonthDay2(info.endDateStr));

            if (info.contractClientDTO != null){
                tv_sign_contract_time.setText(info.createTimeStr);
                // The audit text is the name ApiConstants.ValidState maps from the valid code.
                tv_audit_type.setText(ApiConstants.ValidState.ContractTypeName(info.contractClientDTO.valid));
                tv_contract_number.setText(info.contractClientDTO.templateNo);
                tv_contract_name.setText(info.contractClientDTO.templateName);
                // Money values get the currency symbol followed by the formatted amount.
                tv_contract_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(info.contractClientDTO.contractMoney));
                tv_complete_price.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(info.contractClientDTO.completeMoney));

                // achieveMode 0 means each agreed product's quantity must be met. Any other value
                // means the total quantity counts.
                tv_standard_way.setText(info.contractClientDTO.achieveMode == 0?"完成每款协议采购商品数量":"完成协议采购商品总数量");

                labels.setVisibility(View.GONE);
                // The totals row is shown only for non-zero modes. A missing unit becomes empty,
                // so a goal of 100 with unitTotal "箱" shows "100箱", and with no unit it shows
                // "100".
                if (info.contractClientDTO.achieveMode == 0){
                    layout_complete_info.setVisibility(View.GONE);
                } else {
                    layout_complete_info.setVisibility(View.VISIBLE);
                    tv_product_num.setText(info.contractClientDTO.purchaseTotalCountGoal + StringUtil.nullToEmpty(info.contractClientDTO.unitTotal));
                    tv_complete_num.setText(info.contractClientDTO.completeTotalCount + StringUtil.nullToEmpty(info.contractClientDTO.unitTotal));
                }
            }
        }
    }

    /**
     * Only the contract-detail block is clickable, and it is wired to the given activity.
     */
    public void setListener(AignContractDetailDataActivity listener) {
        layout_contract_detail.setOnClickListener(listener);
    }
}
