/*
 * Paged request that also carries a sort key and a direction flag; its ids come from the stored
 * login through RQBasePage.
 */
package com.belsalor.common.rqbean.base;

import android.content.Context;

public class RQBrokerOrdersToday extends RQBasePage {
    public String orderKey;
    public boolean isAscending;

    public RQBrokerOrdersToday(Context context, int pageSize, int currentPage, String orderKey, boolean isAscending) {
        super(context, pageSize, currentPage);
        this.orderKey = orderKey;
        this.isAscending = isAscending;
    }
}
