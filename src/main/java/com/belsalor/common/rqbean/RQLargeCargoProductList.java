/*
 * Paged product search request that carries a search key and a user id, all set in the
 * constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQLargeCargoProductList extends RQBase {
    public int userId;
    public String searchKey;
    public int currentPage;
    public int pageSize;

    /**
     * The argument order is page, size, key, user. Swapping the two int page arguments still
     * compiles and gives no error.
     */
    public RQLargeCargoProductList(Context context, int currentPage,int pageSize, String searchKey,int userId) {
        super(context);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.searchKey = searchKey;
        this.userId = userId;

    }


}
