/*
 * Paged form of the product request: cityId, appType and userClassId come from RQProductBase, and
 * page size and page number are set here.
 */
package com.belsalor.common.rqbean.base;

import android.content.Context;

public class RQProductBasePage extends RQProductBase {
    public int pageSize;
    public int currentPage;
    public RQProductBasePage(Context context, int pageSize, int currentPage, boolean isProduct) {
        super(context, isProduct);
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    /**
     * Prints the paging fields, then the base fields through super.toString().
     */
    @Override
    public String toString() {
        return "RQBasePage{" +
                "pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                "} " + super.toString();
    }
}
