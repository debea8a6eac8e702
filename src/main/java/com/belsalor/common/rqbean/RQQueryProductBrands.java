/*
 * Request for product brands filtered by user class, category class, user level, category, label
 * and search key.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQQueryProductBrands extends RQBase{
    public int userClass;
    public int categoryClass;
    public int userLevel;
    public String searchKey;

    public String labelId;
    public String categoryId;
    /**
     * No constructor parameter sets this field, so every request carries 50 unless the caller
     * changes it.
     */
    public int topAmount = 50;

    /**
     * In the parameters, categoryId comes before labelId.
     */
    public RQQueryProductBrands(Context context, int userClass, int categoryClass, int userLevel,
                                String categoryId, String labelId, String searchKey) {
        super(context);
        this.userClass = userClass;
        this.categoryClass = categoryClass;
        this.userLevel = userLevel;
        this.categoryId = categoryId;
        this.labelId = labelId;
        this.searchKey = searchKey;
    }
}
