/*
 * Request for one SKU's detail, carrying the user's class, the category class and the user level.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQProductSkuDetail extends RQBase {
    /**
     * Only userLevel is public, so the private fields can be written only from inside this class.
     */
    private String productSkuId;
    private int userClassId;
    private int userDisplayClass;
    private int categoryClass;
    public int userLevel;

    public RQProductSkuDetail(Context context,String productSkuId, int userClassId, int categoryClass,int userLevel) {
        super(context);
        this.productSkuId = productSkuId;
        this.userClassId = userClassId;
        this.categoryClass = categoryClass;
        this.userLevel = userLevel;
    }
}
