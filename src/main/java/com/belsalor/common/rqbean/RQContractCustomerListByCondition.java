/*
 * Paged contract-customer request filtered by valid month, contract state and achievement, plus
 * the user's position.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQContractCustomerListByCondition extends RQBase {

    /**
     * 每页显示条数
     */
    public int pageSize;
    /**
     * 当前页数
     */
    public int currentPage;

    /**
     * 有效期合同月份
     */

    private String validMonth;

    /**
     * Integer （必须/不传）	合同商家状态(1:待审核、2:审核失败、3:长期有效、4:有效、5:失效、6:终止)
     */
    private int contractUserState;


    /**
     * Integer （必须/不传）	是否达标(1:未达标、2:已达标)
     */
    private int whetherAchieve;


    /**
     * 用户地理位置-纬度
     */

    public double latitude;

    /**
     * 用户地理位置-经度

     */
    public double longitude ;



    /**
     * The three filters are private, so this constructor is the only place they are set. pageSize
     * comes before currentPage here.
     */
    public RQContractCustomerListByCondition(Context context,int pageSize,int currentPage,String validMonth,int contractUserState,int whetherAchieve,double latitude,double longitude) {
        super(context);
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.validMonth = validMonth;
        this.contractUserState = contractUserState;
        this.whetherAchieve = whetherAchieve;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
