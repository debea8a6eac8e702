/*
 * Holds just the page number and page size for a paged new-product listing. The constructor sets
 * both on top of the RQBase fields.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * @ClassName: RQnewProduct
 * @Function: 报新品 API
 *
 */
public class RQnewProduct extends RQBase {

	public int currentPage;  //当前页
    public int pageSize;  // 一页多少条记录

    public RQnewProduct(Context c, int currentPage, int pageSize) {
        super(c);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
