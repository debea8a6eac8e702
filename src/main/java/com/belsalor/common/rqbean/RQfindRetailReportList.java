/*
 * Holds only the paging pair for a retail report list.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQfindRetailReportList extends RQBase {
    public int pageSize;
    public int currentPage;

    /**
     * currentPage is the first parameter, although pageSize is declared first.
     */
    public RQfindRetailReportList(Context mContext, int currentPage, int pageSize) {
        super(mContext);
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }
}
