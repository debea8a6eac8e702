/*
 * Holds a frequently-bought product query keyed by user class id, display class, user id, level
 * and address id. It has no paging fields.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：常购商品列表requestVo
 */
public class RQfindAlwaysBuyProductList extends RQBase {
    
    public int userClassId;
    public int userDisplayClass;
    public int userId;
    public int userLevel;
    public int addressId;

    /**
     * The five ints are stored in parameter order, ending with addressId.
     */
    public RQfindAlwaysBuyProductList(Context mContext, int userClassId, int userDisplayClass, int userId, int userLevel, int addressId) {
        super(mContext);
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userId = userId;
        this.userLevel = userLevel;
        this.addressId = addressId;
    }
}
