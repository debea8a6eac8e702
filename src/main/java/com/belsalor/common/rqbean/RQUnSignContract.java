/*
 * Describes a paged, location-based query for terminals without a signed contract, with optional
 * city, search and class filters.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 未签合同终端request
 */

public class RQUnSignContract extends RQBase {
    public int pageSize;
    public int currentPage;
    public double latitude;//	定位纬度
    public double longitude;//定位经度
    public String city;//城市，格式如：运城市
    public String searchKey;//搜索条件：   目前在搜索里面输入终端名称
    /**
     * Several ids go in one String separated by commas, e.g. "3,5" for two classes.
     */
    public String userClassId;//用户等级ID列表，多个以逗号隔开


    /**
     * pageSize comes before currentPage in the parameters. city, searchKey and userClassId are not
     * set here and stay null.
     */
    public RQUnSignContract(Context mContext, int pageSize, int currentPage, double latitude, double longitude) {
        super(mContext);
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
