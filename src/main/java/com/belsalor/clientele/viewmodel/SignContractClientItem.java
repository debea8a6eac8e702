/*
 * Fills one row of the signed-contract client list from a ContractCustomerDetailList. The
 * constructor caches the row's child views, so one instance can stay with a row and be rebound to
 * other items. setShow runs three passes: client name and type badge, contract amounts and counts,
 * and the review, award and contract state strip. Each pass rewrites the texts, colours and
 * visibilities it owns, and the state pass hides whichever strip it does not use. Context is used
 * only to resolve colours.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ContractCustomerDetailList;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class SignContractClientItem {

    private TextView tv_name;
    private TextView tv_client_type;
    private ImageView img_new_client;
    private TextView tv_address;
    private TextView tv_sign_contract_str;
    private TextView tv_complaint_str;
    private TextView tv_sign_contract_price;
    private TextView tv_complaint_price;
    private TextView tv_sign_contract_sku;
    private TextView tv_complaint_skunum;
    private TextView tv_makebargain_time;
    private TextView tv_distance;
    private LinearLayout layout_schedule_one;
    private TextView tv_schedule_one;
    private LinearLayout layout_schedule_two;
    private TextView tv_schedule_two_one;
    private TextView tv_schedule_two_two;
    private LinearLayout layout_schedule_three;
    private TextView tv_schedule_three_one;
    private TextView tv_schedule_three_two;
    private TextView tv_schedule_three_three;

    public SignContractClientItem(View view){
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        tv_client_type = (TextView) view.findViewById(R.id.tv_client_type);
        img_new_client = (ImageView) view.findViewById(R.id.img_new_client);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_sign_contract_str = (TextView) view.findViewById(R.id.tv_sign_contract_str);
        tv_complaint_str = (TextView) view.findViewById(R.id.tv_complaint_str);
        tv_sign_contract_price = (TextView) view.findViewById(R.id.tv_sign_contract_price);
        tv_complaint_price = (TextView) view.findViewById(R.id.tv_complaint_price);
        tv_sign_contract_sku = (TextView) view.findViewById(R.id.tv_sign_contract_sku);
        tv_complaint_skunum = (TextView) view.findViewById(R.id.tv_complaint_skunum);
        tv_makebargain_time = (TextView) view.findViewById(R.id.tv_makebargain_time);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        layout_schedule_one = (LinearLayout) view.findViewById(R.id.layout_schedule_one);
        tv_schedule_one = (TextView) view.findViewById(R.id.tv_schedule_one);
        layout_schedule_two = (LinearLayout) view.findViewById(R.id.layout_schedule_two);
        tv_schedule_two_one = (TextView) view.findViewById(R.id.tv_schedule_two_one);
        tv_schedule_two_two = (TextView) view.findViewById(R.id.tv_schedule_two_two);
        layout_schedule_three = (LinearLayout) view.findViewById(R.id.layout_schedule_three);
        tv_schedule_three_one = (TextView) view.findViewById(R.id.tv_schedule_three_one);
        tv_schedule_three_two = (TextView) view.findViewById(R.id.tv_schedule_three_two);
        tv_schedule_three_three = (TextView) view.findViewById(R.id.tv_schedule_three_three);
    }

    /**
     * The three passes touch separate views, so their order does not change the result.
     */
    public void setShow(Context context, ContractCustomerDetailList data){
        //客户信息
        setClientShow(context, data);

        //合约信息
        setContractInfoShow(data);

        //流程
        setScheduleShow(context, data);
    }

    public void setClientShow(Context context, ContractCustomerDetailList data){
        // Both parts go through StringUtil.nullToEmpty before they are joined. The "-" separator
        // is always present, even when one part comes out blank.
        tv_name.setText(StringUtil.nullToEmpty(data.userName)+"-"+StringUtil.nullToEmpty(data.companyName));
        tv_client_type.setText(StringUtil.nullToEmpty(data.bizUserDisplayClassName));
        // The badge colour is chosen from the numeric class code, not from the display name set on
        // the line above.
        clientTypeShow(context, data.bizUserDisplayClass);
        // The new-client marker is hidden for every row bound here.
        img_new_client.setVisibility(View.GONE);
        // detailAddress is passed as it is, without the nullToEmpty step used for the name fields.
        tv_address.setText(data.detailAddress);
    }

    /**
     * Picks the badge style. 烟酒店 gets red text and a red background, 便利店 gets green, and any other
     * code, including unknown ones, falls through to blue. Every branch sets both text colour and
     * background, so a reused row never mixes two styles.
     */
    public void clientTypeShow(Context context, int bizUserDisplayClass){
        if(bizUserDisplayClass == ApiConstants.TerminalVIPType.烟酒店.type){
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        }else if(bizUserDisplayClass == ApiConstants.TerminalVIPType.便利店.type){
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        }else{
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }

    /**
     * Both amounts are formatted through StringUtil.getDoubleNumber whichever achievement mode
     * applies.
     */
    public void setContractInfoShow(ContractCustomerDetailList data){
        tv_sign_contract_price.setText(StringUtil.getDoubleNumber(data.signContractAmount));
        tv_complaint_price.setText(StringUtil.getDoubleNumber(data.signCompleteAmount));
        // When achieveMode is 0 the row shows SKU counts. Any other value switches to target and
        // completed quantities. The two caption views are rewritten in both branches because the
        // same views serve both modes.
        if(data.achieveMode == 0){
            tv_sign_contract_str.setText("签约SKU");
            tv_complaint_str.setText("完成SKU数");
            tv_sign_contract_sku.setText(""+data.signProductSkuCount);
            tv_complaint_skunum.setText(""+data.signProductSkuCompleteCount);
        }else{
            tv_sign_contract_str.setText("签约数量");
            tv_complaint_str.setText("完成数量");
            tv_sign_contract_sku.setText(""+data.purchaseTotalCountGoal);
            tv_complaint_skunum.setText(""+data.completeTotalCount);
        }
        // The "最后成交时间：" prefix is always shown, even when the time part is empty.
        tv_makebargain_time.setText("最后成交时间："+StringUtil.nullToEmpty(data.lastOrderTime));
        // Casting to double before dividing keeps the fraction. A distance of 1500 becomes 1.5
        // before formatting, and "km" is then appended.
        tv_distance.setText(StringUtil.getDoubleNumber(((double)data.distance/1000))+"km");
    }

    /**
     * Exactly one of layout one and layout three ends up visible, and layout two is hidden in both
     * branches. A 待审核 state shows only the state name. Any other state shows three labels: the
     * state name, the achievement or award status, and the contract state.
     */
    public void setScheduleShow(Context context, ContractCustomerDetailList data){
        if(data.valid == ApiConstants.ValidState.待审核.state){
            layout_schedule_one.setVisibility(View.VISIBLE);
            layout_schedule_two.setVisibility(View.GONE);
            layout_schedule_three.setVisibility(View.GONE);
            tv_schedule_one.setText(ApiConstants.ValidState.ContractTypeName(data.valid));
            tv_schedule_one.setTextColor(context.getResources().getColor(R.color.white_v2));
        }else{
            layout_schedule_one.setVisibility(View.GONE);
            layout_schedule_two.setVisibility(View.GONE);
            layout_schedule_three.setVisibility(View.VISIBLE);
            tv_schedule_three_one.setText(ApiConstants.ValidState.ContractTypeName(data.valid));
            tv_schedule_three_one.setTextColor(context.getResources().getColor(R.color.orange));
            // If whetherAchieve equals 未达标, the middle label reads "未达标" directly. Otherwise it
            // shows the award state name looked up from awardState.
            if(data.whetherAchieve == ApiConstants.WhetherAchieveState.未达标.state ){
                tv_schedule_three_two.setText("未达标");
            }else{
                tv_schedule_three_two.setText(ApiConstants.AwardState.AwardStateName(data.awardState));
            }
            tv_schedule_three_two.setTextColor(context.getResources().getColor(R.color.orange));
            // The contract state label is white_v2, while the first two labels in this strip are
            // orange.
            tv_schedule_three_three.setText(ApiConstants.ContractState.ContractStateName(data.state));
            tv_schedule_three_three.setTextColor(context.getResources().getColor(R.color.white_v2));
        }
    }
}
