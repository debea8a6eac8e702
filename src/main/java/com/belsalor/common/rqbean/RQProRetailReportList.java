/*
 * Paged, sortable request for the retail report rows of one product SKU, identified by a long id.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQProRetailReportList extends RQBase{

    public int currentPage;
    public int pageSize;
    public long productSkuid;
    public boolean isAscending;

    /**
     * The parameters arrive as page then size; the order of the assignments below makes no
     * difference.
     */
    public RQProRetailReportList(Context context, int currentPage, int pageSize, long productSkuid, boolean isAscending) {
        super(context);
        this.pageSize=pageSize;
        this.currentPage=currentPage;
        this.productSkuid=productSkuid;
        this.isAscending=isAscending;
    }
}
