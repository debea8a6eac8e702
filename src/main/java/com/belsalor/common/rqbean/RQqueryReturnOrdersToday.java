/*
 * Holds the user id and paging for today's return-order list. The constructor fixes
 * transitionOrder to false, matching the non-invitation display.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * (订单) 供销平台当天退货订单记录列表
 */
public class RQqueryReturnOrdersToday extends RQBase {
	public int userId;
	public int pageSize;
	public int currentPage;
	public boolean transitionOrder; // false:代客下单展示(true:邀约下单)
	public RQqueryReturnOrdersToday(Context c,int userId, int pageSize,
			int currentPage) {
		super(c);
		this.userId = userId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		transitionOrder = false;
	}

}
