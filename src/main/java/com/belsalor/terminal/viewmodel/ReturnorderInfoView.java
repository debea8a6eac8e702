/*
 * Fills a return-order summary screen: the constructor finds four text views in the activity's
 * current layout, and setShow writes a labelled order number, request time, payment method name
 * and currency-prefixed total from one ReturnOrderRO into them.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReturnOrderRO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class ReturnorderInfoView {

    private TextView tvordernumber;
    private TextView tvtime;
    private TextView tvalipaytype;
    private TextView tvreturnamount;

    /**
     * The context must be an Activity whose content view is already set; otherwise the cast fails
     * or the lookups find nothing.
     */
    public ReturnorderInfoView(Context context) {
        Activity av = (Activity) context;
        tvreturnamount = (TextView) av.findViewById(R.id.tv_return_amount);
        tvalipaytype = (TextView) av.findViewById(R.id.tv_alipay_type);
        tvtime = (TextView) av.findViewById(R.id.tv_time);
        tvordernumber = (TextView) av.findViewById(R.id.tv_ordernumber);

    }

    public void setShow(ReturnOrderRO data) {
        tvordernumber.setText("订单编号：" + data.orderNO);
        tvtime.setText("申请时间：" + data.createTime);
        tvalipaytype.setText("付款方式：" + ApiConstants.PayType.getTypeName(data.payType));
        tvreturnamount.setText("退货总金额：" + StringUtil.getRMB() + StringUtil.getDoubleNumber(data.orderAmount));
    }
}
