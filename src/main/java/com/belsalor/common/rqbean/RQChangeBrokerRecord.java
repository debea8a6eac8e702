/*
 * Paged customer query by display class, with this-month and assigned-to-me filters, a sort
 * direction and the user's position. The constructor sets every field.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQChangeBrokerRecord extends RQBase {

    /**
     * 商家展示方式（1：普通商家，2：合同商家，3：潜在客户,4:报备客户(自己创建的，自己报备的，分配给我的)）
     */
    public int bizUserDisplayClass;

    /**
     * 当前页
     */
    public int currentPage;

    /**
     * 每页页数
     */
    public int pageSize;

    /**
     * 是否查询当前月份
     */
    public boolean isAllocateThisMonth;

    /**
     * 是否是只查询分配给我的报备客户
     */
    public boolean isAllocateToMe;

    /**
     * （*排序要求*：升序【目前周边】；降序【报备时间、合同到期时间、分配时间】）是否是升排序
     * 注：只针对月度考核商家筛选
     */
    public boolean isAssending ;

    /**
     * 用户地理位置-纬度
     */

    public double latitude;

    /**
     * 用户地理位置-经度

     */
    public double longitude ;


    /**
     * Latitude comes before longitude here. Both are doubles, so swapped arguments still compile
     * but describe a different point.
     */
    public RQChangeBrokerRecord( Context context,int bizUserDisplayClass, int currentPage, int pageSize, boolean isAllocateThisMonth, boolean isAllocateToMe, boolean isAssending ,double latitude ,double longitude ) {
        super(context);
        this.bizUserDisplayClass = bizUserDisplayClass;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.isAllocateThisMonth = isAllocateThisMonth;
        this.isAllocateToMe = isAllocateToMe;
        this.isAssending = isAssending;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
