/*
 * Paged query for a product SKU list keyed by a data string. The four user fields keep their
 * defaults unless the caller changes them after construction.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQQueryBlackProductSkuList extends RQBase {
    public String data;
    public int pageSize;
    public int currentPage;

    public int userClassId = 1;
    public int userDisplayClass = 0;
    public int userId = 1;
    public int userLevel = 1;

    public RQQueryBlackProductSkuList(Context context, String data, int pageSize, int currentPage) {
        super(context);
        this.data = data;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    @Override
    public String toString() {
        // Leaves out the four user fields, so logs show only the data string and the paging
        // values.
        return "RQQueryBlackProductSkuList{" +
                "data='" + data + '\'' +
                ", pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                '}';
    }
}
