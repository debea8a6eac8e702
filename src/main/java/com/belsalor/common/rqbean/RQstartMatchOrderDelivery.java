/*
 * Holds the expected delivery date string and order number for starting delivery matching. It also
 * holds the user id, taken from the stored login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

/**
 * (订单) 配货
 */
public class RQstartMatchOrderDelivery extends RQBase {
	public String expectDeliveryTimeStr;// 交货时间字符串(例如：2015-12-25)
	public String orderNo;  // 订单号
	public int userId;  //用户Id
	public RQstartMatchOrderDelivery(Context c, String expectDeliveryTimeStr,
			String orderNo) {
		super(c);
		this.expectDeliveryTimeStr = expectDeliveryTimeStr;
		this.orderNo = orderNo;
		// If no login result is stored, userId stays 0 and construction still completes.
		BizUserLoginResult userResult = SPStorage.getBizUserResult(c);
		if (userResult != null){
			this.userId = Integer.valueOf(userResult.brokerRO.userId_v2);
		}
	}
}
