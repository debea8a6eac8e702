/*
 * Holds a paged, location-based search over business users with a free-text key.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQfindBizuserList extends RQBase {
    public int currentPage;
    public int pageSize;
    public double latitude;
    /**
     * This field is spelled longtitude, as in RQSignIn, while RQclientDetail uses longitude. Code
     * that reads fields by name must match each spelling.
     */
    public double longtitude;
    public String searchKey;//搜索条件  目前在搜索里面输入终端名称

    public RQfindBizuserList(Context mContext, int currentPage, int pageSize, double latitude, double longtitude, String searchKey) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.searchKey = searchKey;
    }
}
