/*
 * Carries paging, sort order and the caller's coordinates for a listing of terminal users that
 * have a shopping cart. The single constructor sets every field.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * (商户中心)拜访客户(仅搜索有购物车的终端用户)
 */

public class RQfindUserListOfHavingShoppingCar extends RQBase {

    public int currentPage;  // 当前页
    public int pageSize;  // 页大小
    public boolean isAscending;  //是否升序
    public double latitude; //纬度
    public double longitude; //经度
    public String orderKey; //排序

    /**
     * Each argument is stored in the field of the same name. Latitude comes before longitude.
     */
    public RQfindUserListOfHavingShoppingCar(Context c, int currentPage, int pageSize,
                                             boolean isAscending, double latitude,double longitude, String orderKey) {
        super(c);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.isAscending = isAscending;
        this.latitude = latitude;
        this.longitude =longitude;
        this.orderKey =orderKey;
    }

}
