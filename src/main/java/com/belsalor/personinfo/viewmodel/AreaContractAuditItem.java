/*
 * Binds one contract-audit list row. The constructor looks up the row's text views once, and
 * setShow copies a CityContractCustomerListVO into them. A caller can therefore keep one instance
 * per row view and call setShow again each time that row is reused for new data.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CityContractCustomerListVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class AreaContractAuditItem {
    private TextView tv_terminal_name;
    private TextView tv_audit_state;
    private TextView tv_address;
    private TextView tv_time;
    private TextView tv_price;
    private TextView tv_product_count;
    private TextView tv_broker_name;

    /**
     * Every lookup expects its id to exist in the given row view. A missing id leaves that field
     * null, and setShow then fails on it.
     */
    public AreaContractAuditItem(View view) {
        tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
        tv_audit_state = (TextView) view.findViewById(R.id.tv_audit_state);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_product_count = (TextView) view.findViewById(R.id.tv_product_count);
        tv_broker_name = (TextView) view.findViewById(R.id.tv_broker_name);
    }

    public void setShow(Context context, final CityContractCustomerListVO data) {
        tv_terminal_name.setText(data.companyName);
        tv_audit_state.setText(ApiConstants.ValidState.ContractTypeName(data.auditState));
        // Only the 审核拒绝 state gets red3_v2. Every other audit state, including codes ValidState
        // does not list, is shown in orange.
        tv_audit_state.setTextColor(data.auditState == ApiConstants.ValidState.审核拒绝.state?context.getResources().getColor(R.color.red3_v2):context.getResources().getColor(R.color.orange));
        tv_address.setText(data.detailAddress);
        // Both dates go through the same formatter and are joined with 至, so the label shows one
        // begin-to-end range.
        tv_time.setText(StringUtil.getYearMonthDay2(data.beginDateStr) + "至" + StringUtil.getYearMonthDay2(data.endDateStr));
        tv_price.setText(StringUtil.getDoubleNumber(data.signContractAmount));
        tv_product_count.setText(data.signProductSkuCount + "款");
        tv_broker_name.setText(data.brokerName);
    }
}
