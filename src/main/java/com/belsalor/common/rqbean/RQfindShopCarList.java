/*
 * Holds a shopping-cart list query keyed by user class id, display class, user id and level, with
 * no paging.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：购物车查询列表
 */
public class RQfindShopCarList extends RQBase {
    public int userClassId;
    public int userDisplayClass;
    public int userId;
    public int userLevel;

    public RQfindShopCarList(Context mContext, int userClassId, int userDisplayClass, int userId, int userLevel) {
        super(mContext);
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userId = userId;
        this.userLevel = userLevel;
    }
}
