/*
 * Holds one paged product query filtered by a special-price mark.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQSpecialProduct extends RQBase {
    public int specialProductMark;//特价标识：99：所有,1：特价,0：非特价
    public int currentPage;
    public int pageSize;

    /**
     * The mark is the last parameter, after currentPage and pageSize. Any int is stored as given,
     * including values other than 99, 1 and 0.
     */
    public RQSpecialProduct(Context mContext, int currentPage, int pageSize, int specialProductMark) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.specialProductMark = specialProductMark;
    }
}
