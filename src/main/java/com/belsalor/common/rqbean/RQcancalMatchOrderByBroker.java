/*
 * Builds a cancellation for an order. The reason and order number come from the caller, and the
 * user id comes from the stored login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

/**
 * 功能描述：商务配库单已取消
 */
public class RQcancalMatchOrderByBroker extends RQBase {
    public int userId;//用户id
    public String cancelReason;
    public String orderNo;//配库单号

    public RQcancalMatchOrderByBroker(Context mContext, String cancelReason, String orderNo) {
        super(mContext);
        BizUserLoginResult mBizUserLoginResult = SPStorage.getBizUserResult(mContext);
        // With no stored login result, userId stays 0, while the reason and order number below are
        // still set.
        if (mBizUserLoginResult != null) {
            this.userId = Integer.valueOf(mBizUserLoginResult.brokerRO.userId_v2);
        }
        this.cancelReason = cancelReason;
        this.orderNo = orderNo;
    }
}
