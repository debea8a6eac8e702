/*
 * Adds page size and page number to the common request; broker and city ids come from the stored
 * login through the context constructor of RQBase.
 */
package com.belsalor.common.rqbean.base;

import android.content.Context;

public class RQBasePage extends RQBase {

    public int pageSize;
    public int currentPage;

    public RQBasePage(Context context, int pageSize, int currentPage) {
        super(context);
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    /**
     * Prints the paging fields first, then appends the base fields through super.toString().
     */
    @Override
    public String toString() {
        return "RQBasePage{" +
                "pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                "} " + super.toString();
    }
}
