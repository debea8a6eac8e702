/*
 * Fills one contract-summary row from a ManagerContractCustomerInfo. setShowCity and setShowBroker
 * differ only in which name fills the first label and in whether the detail link is hidden. Both
 * then call setData for the four figures, which use the same label-prefix and gray-color pattern.
 */
package com.belsalor.personinfo.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ManagerContractCustomerInfo;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;

public class AreaContractItem {
    private TextView    tv_city;
    private TextView    tv_check_detail;
    private RedTextView tv_contract_person;
    private RedTextView tv_contract_rate;
    private RedTextView tv_contract_price;

    private RedTextView tv_complete_rate;

    public AreaContractItem(View view) {
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_check_detail = (TextView) view.findViewById(R.id.tv_check_detail);
        tv_contract_person = (RedTextView) view.findViewById(R.id.tv_contract_person);
        tv_contract_rate = (RedTextView) view.findViewById(R.id.tv_contract_rate);
        tv_contract_price = (RedTextView) view.findViewById(R.id.tv_contract_price);
        tv_complete_rate = (RedTextView) view.findViewById(R.id.tv_complete_rate);
    }

    public void setShowCity(final ManagerContractCustomerInfo data) {
        tv_city.setText(data.cityName);
        setData(data);
    }

    public void setShowBroker(final ManagerContractCustomerInfo data) {
        tv_city.setText(data.brokerName);
        // Broker rows hide the detail link, while city rows leave its visibility as it is.
        tv_check_detail.setVisibility(View.GONE);
        setData(data);
    }

    public void setData(final ManagerContractCustomerInfo data) {
        // Each RedTextView gets the full text, the label prefix contained in it, and a gray color
        // resource.
        tv_contract_person.setText("签约人数  " + data.signedCustomerNum, "签约人数  ", R.color.textgray5_v2);
        // The rate is formatted, parsed back with Double.valueOf, multiplied by 100 and formatted
        // again before % is added. For example, a rate whose first format is 0.25 becomes 25.0
        // before the second pass. Double.valueOf throws if the first format gives text that is not
        // a number.
        tv_contract_rate.setText("签约率  " + StringUtil.getDoubleNumber(Double.valueOf(StringUtil
                .getDoubleNumber(data.signCustomerRate)) * 100) + "%", "签约率  ", R.color.textgray5_v2);
        tv_contract_price.setText("签约金额  " + StringUtil.getDoubleNumber(data.signContractTotalAmount), "签约金额  ", R.color
                .textgray5_v2);
        // The completion rate uses the same two-pass scaling by 100 as the signing rate above.
        tv_complete_rate.setText("完成率  " + StringUtil.getDoubleNumber(Double.valueOf(StringUtil
                .getDoubleNumber(data.signAmountCompleteRate)) * 100) + "%", "完成率  ", R.color.textgray5_v2);
    }
}
