/*
 * Holds only the paging pair for a client-choice list, copied as given from the constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQchoseClient  extends RQBase {
    public int currentPage;
    public int pageSize;

    public RQchoseClient(Context mContext, int currentPage, int pageSize) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
