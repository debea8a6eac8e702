/*
 * Holds only the paging pair for a price-adjustment list request, copied as given from the
 * constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：调价requestVo
 */
public class RQadjustPrice extends RQBase {
    public int currentPage;
    public int pageSize;

    public RQadjustPrice(Context mContext, int currentPage, int pageSize) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
