/*
 * Paged request for order receipts, filtered by a receive state code and a completion month
 * string.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQOrderReceiveList extends RQBase{
    public int currentPage;
    public int pageSize;
    public int receiveState;
    public String orderReceiveCompleteMonth;


    /**
     * The month is passed through as a string, with no format check here.
     */
    public RQOrderReceiveList(Context context, int currentPage, int pageSize, int receiveState, String orderReceiveCompleteMonth) {
        super(context);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.receiveState = receiveState;
        this.orderReceiveCompleteMonth = orderReceiveCompleteMonth;
    }
}
