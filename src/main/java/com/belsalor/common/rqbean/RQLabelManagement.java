/*
 * Paged request that keeps currentPage and pageSize in its own fields, extending RQBase rather
 * than RQBasePage.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQLabelManagement extends RQBase{

    public int currentPage;
    public int pageSize;

    /**
     * Here currentPage comes before pageSize.
     */
    public RQLabelManagement(Context context, int currentPage, int pageSize) {
        super(context);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
