/*
 * Holds the user id, paging and order state for today's order list.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * (订单) 供销平台当天订单记录列表
 */
public class RQqueryOrdersToday extends RQBase {
    public int userId;  //用户Id
    public int pageSize;  //每页记录数
    public int currentPage;  //当前第几页(必填)
    public int state;  //	状态(0：尚未接单，1：派单中，2：已争抢，-1:已取消)
    public boolean transitionOrder;  //false:代客下单展示(true:邀约下单)

    public RQqueryOrdersToday(Context c, int userId,int pageSize, int currentPage, int state) {
        super(c);
        this.userId =userId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.state = state;
        // Fixed to false, which the field note ties to orders placed on behalf of customers rather
        // than invitation orders.
        this.transitionOrder = false;
    }
}
