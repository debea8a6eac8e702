/*
 * Binds the summary header of the signed-contract client list and fills it from one
 * ContractCustomerListByConditionVO. The constructor looks up each label once inside the given
 * header view. setShow can then be called again for every new response, and it overwrites the
 * previous text.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ContractCustomerListByConditionVO;
import com.alvovo.tools.utils.StringUtil;

public class SignContractClientHeaderview {

    private LinearLayout layout_head;
    private TextView tv_potential_num;
    private TextView tv_sign_contract_num;
    private TextView tv_sign_contract_rate;
    private TextView tv_sign_contract_price;
    private TextView tv_complete_price;
    private TextView tv_complete_rate;

    public SignContractClientHeaderview(View parent, Context context){
        layout_head = (LinearLayout) parent.findViewById(R.id.layout_head);
        tv_potential_num = (TextView) parent.findViewById(R.id.tv_potential_num);
        tv_sign_contract_num = (TextView) parent.findViewById(R.id.tv_sign_contract_num);
        tv_sign_contract_rate = (TextView) parent.findViewById(R.id.tv_sign_contract_rate);
        tv_sign_contract_price = (TextView) parent.findViewById(R.id.tv_sign_contract_price);
        tv_complete_price = (TextView) parent.findViewById(R.id.tv_complete_price);
        tv_complete_rate = (TextView) parent.findViewById(R.id.tv_complete_rate);
    }

    public void setShow(ContractCustomerListByConditionVO info){
        // Prefixing "" hands setText a String whatever the field's type, so the value is shown as
        // text.
        tv_potential_num.setText(""+info.potentialSignCustomerNum);
        tv_sign_contract_num.setText(""+info.signedCustomerNum);
        // The rate is formatted, parsed back with Double.valueOf, multiplied by 100, formatted
        // again, and then "%" is appended. For example, a formatted rate of "0.25" becomes 25.0
        // before the second formatting. Double.valueOf throws NumberFormatException if the first
        // formatting does not give a parseable number.
        tv_sign_contract_rate.setText(StringUtil.getDoubleNumber(Double.valueOf(StringUtil.getDoubleNumber(info.signCustomerRate))*100)+"%");
        tv_sign_contract_price.setText(StringUtil.getDoubleNumber(info.signContractTotalAmount));
        tv_complete_price.setText(StringUtil.getDoubleNumber(info.signCompleteTotalAmount));
        // The completion rate goes through the same format, parse, scale and format steps as the
        // sign rate.
        tv_complete_rate.setText(StringUtil.getDoubleNumber(Double.valueOf(StringUtil.getDoubleNumber(info.signAmountCompleteRate))*100)+"%");
    }
}
