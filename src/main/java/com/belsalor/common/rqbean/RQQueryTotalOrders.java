/*
 * Order list request with paging, search text, an offset key, a state code and a remarkUser value.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQQueryTotalOrders extends RQBase {
    public int currentPage;
    public int pageSize;
    public String searchContent;
    public int offsetKey;
    public int remarkUser;
    public boolean transitionOrder;

    public RQQueryTotalOrders(Context context, int currentPage, int offsetKey, String searchContent, int state,int remarkUser) {
        super(context);
        this.currentPage = currentPage;
        // Page size is fixed at 20 for every request built here; no parameter changes it.
        this.pageSize = 20;
        this.offsetKey = offsetKey;
        this.searchContent = searchContent;
        this.state = state;
        this.transitionOrder = false;
        this.remarkUser = remarkUser;
    }

    /**
     * Declared after the constructor but still set by it; field order has no effect.
     */
    public int state;
}
