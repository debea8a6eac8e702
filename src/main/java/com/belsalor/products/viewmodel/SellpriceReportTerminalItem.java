/*
 * Fills one terminal row of a product's price-report list from a ReportCompanyList: the user and
 * company name, the class tag styled by class code, the address, the reported price and the report
 * date. clientTypeShow repeats the color rule of the detail view model, so the two must change
 * together to keep the tag colors consistent.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReportCompanyList;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

/**
 * 产品的零售终端售价上报情况 item
 */
public class SellpriceReportTerminalItem {

    private TextView tv_name;
    private TextView tv_client_type;
    private TextView tv_address;
    private TextView tv_sell_price;
    private TextView tv_report_time;


    public SellpriceReportTerminalItem(View view) {
        tv_name = view.findViewById(R.id.tv_name);
        tv_client_type = view.findViewById(R.id.tv_client_type);
        tv_address = view.findViewById(R.id.tv_address);
        tv_sell_price = view.findViewById(R.id.tv_sell_price);
        tv_report_time = view.findViewById(R.id.tv_report_time);
    }

    /**
     * Context is passed per call because the holder is built from a bare View and needs resources
     * only here.
     */
    public void setShow(Context context, ReportCompanyList reportCompanyList) {
        tv_name.setText(reportCompanyList.userName + "-" + reportCompanyList.companyName);
        // The tag text comes from the display name, while its colors come from the numeric class,
        // so the two are set separately.
        tv_client_type.setText(reportCompanyList.bizUserDisplayClassName);
        clientTypeShow(context, reportCompanyList.bizUserDisplayClass);
        tv_address.setText(reportCompanyList.detailAddress);
        // Unlike the other price rows, this price has no currency prefix, only StringUtil's
        // formatted number.
        tv_sell_price.setText(StringUtil.getDoubleNumber(reportCompanyList.reportPrice));
        tv_report_time.setText(reportCompanyList.reportDate);

    }

    /**
     * 不同类型的颜色显示
     *
     * @param bizUserDisplayClass 零售终端显示类型
     * @param context             上下文
     */
    public void clientTypeShow(Context context, int bizUserDisplayClass) {
        // Both known TerminalVIPType codes are checked before the blue fallback, which also covers
        // zero and unknown codes.
        if (bizUserDisplayClass == ApiConstants.TerminalVIPType.烟酒店.type) {//烟酒店
            tv_client_type.setTextColor(context.getResources().getColor(R.color.red3_v2));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_red6);
        } else if (bizUserDisplayClass == ApiConstants.TerminalVIPType.便利店.type) {//便利店 绿色
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_green));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_green6);
        } else {//其他
            tv_client_type.setTextColor(context.getResources().getColor(R.color.color_blue));
            tv_client_type.setBackgroundResource(R.drawable.shape_bg_blue6);
        }
    }
}
