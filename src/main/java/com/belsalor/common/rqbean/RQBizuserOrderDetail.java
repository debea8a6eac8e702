/*
 * Order detail request carrying an order number and the mall-side order id, both passed through
 * the constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQBizuserOrderDetail extends RQBase {
    public String orderNo;
    /**
     * 参数细化：商城端订单号
     */
    public String jiupiOrderId;

    public RQBizuserOrderDetail(Context context,String orderNo,String  jiupiOrderId) {
        super(context);
        this.orderNo = orderNo;
        this.jiupiOrderId = jiupiOrderId;
    }
}
