/*
 * Holds the views of one report-history row and fills them from a SingleUserProList: report time,
 * highlighted sale price, broker, remark, reply time and reply text. Every field is written on
 * each call, so a recycled row keeps nothing from an earlier entry.
 */
package com.belsalor.products.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.SingleUserProList;
import com.belsalor.common.widgets.RedTextView;
import com.alvovo.tools.utils.StringUtil;

public class SellpriceReportDetailItem {

    private TextView tv_report_time;

    private RedTextView tv_sell_price;

    private TextView tv_report_broker;

    private TextView tv_remark;

    private TextView tv_response_time;

    private TextView tv_response;


    public SellpriceReportDetailItem(View view) {
        tv_report_time = view.findViewById(R.id.tv_report_time);
        tv_sell_price = view.findViewById(R.id.tv_sell_price);
        tv_report_broker = view.findViewById(R.id.tv_report_broker);
        tv_remark = view.findViewById(R.id.tv_remark);
        tv_response_time = view.findViewById(R.id.tv_response_time);
        tv_response = view.findViewById(R.id.tv_response);
    }

    public void setShow(SingleUserProList info) {
        tv_report_time.setText("上报时间：" + info.reportDate);
        String sellPrice = StringUtil.getRMB() + StringUtil.getDoubleNumber(info.reportPrice);

        // The full label and the currency-prefixed amount are passed separately so that
        // setTextBlack styles only the amount inside the label.
        tv_sell_price.setTextBlack("售价：" + sellPrice, sellPrice);

        tv_report_broker.setText(info.brokerName);

        tv_remark.setText(info.remark);

        tv_response_time.setText(info.replyDate);

        // When StringUtil.IsNull reports the reply as missing, a fixed no-reply placeholder is
        // shown instead of the reply text.
        tv_response.setText(StringUtil.IsNull(info.replyContext) ? "暂无回复" : info.replyContext);

    }


}
