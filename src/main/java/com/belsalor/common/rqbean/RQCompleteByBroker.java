/*
 * Request to complete an order as the broker, with userId read from the stored login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQCompleteByBroker extends RQBase {

    public String orderNo;
    public int userId;

    public RQCompleteByBroker( Context context, String orderNo) {
        super(context);
        this.orderNo = orderNo;
        BizUserLoginResult bizUserResult = SPStorage.getBizUserResult(context);
        if (bizUserResult!=null){
            // Parses userId_v2 as an int, and a non-numeric value throws NumberFormatException.
            // Without a stored result, userId remains 0.
            userId = Integer.valueOf(bizUserResult.brokerRO.userId_v2);
        }
    }
}
