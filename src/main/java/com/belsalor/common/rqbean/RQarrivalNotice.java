/*
 * Holds only the paging pair for an arrival-notice list request, copied as given from the
 * constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：到货通知列表
 */
public class RQarrivalNotice extends RQBase {
    public int currentPage;
    public int pageSize;

    public RQarrivalNotice(Context mContext, int currentPage, int pageSize) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
