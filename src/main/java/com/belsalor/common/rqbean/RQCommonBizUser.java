/*
 * Paged, sortable customer query carrying the user's position, a display class and search text.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQCommonBizUser extends RQBase {

    /**
     * 排序要求
     */
    public String orderKey;

    /**
     * 是否是升排序
     * 注：只针对月度考核商家筛选
     */
    public boolean isAscending;

    /**
     * 每页页数
     */
    public int pageSize;

    /**
     * 当前页数
     */
    public int currentPage;

    /**
     * 用户地理位置-纬度
     */

    public double latitude;

    /**
     * 用户地理位置-经度

     */
    public double longitude ;

    /**
     * 经纪人端显示(1:普通商家;2:当月合同商家,4:上月合同商家)
     */

    public int bizUserDisplayClass;

    /**
     * 商家搜索条件  必须  String
     */
    public String searchContent;


    /**
     * Leaves every field at its default, for callers that assign fields directly.
     */
    public RQCommonBizUser(Context context) {
        super(context);
    }

    /**
     * Sets every field except searchContent, which neither constructor assigns, so it stays null
     * until set directly.
     */
    public RQCommonBizUser( Context context, String orderKey, boolean isAscending, int pageSize, int currentPage, double latitude, double longitude, int bizUserDisplayClass) {
        super(context);
        this.orderKey = orderKey;
        this.isAscending = isAscending;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.latitude = latitude;
        this.longitude = longitude;
        this.bizUserDisplayClass = bizUserDisplayClass;
    }
}
