/*
 * Paged order-list request filtered by add-time period, state and audit state. The constructor
 * also fills salesmanId from the stored login result.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQBizuserOrderList extends RQBase {

    /**
     * 当前页
     */
    public int currentPage;

    /**
     * 页数size
     */
    public int pageSize;
    /**
     * 订单添加时间
     */
    public int orderAddTimePeriod;
    /**
     * 必须
     *  接单 1
     *  完成 2
     *  审核 3
     */
    public int state;
    /**
     * 审核类型
     */
    public int auditState;

    public int salesmanId;


    public RQBizuserOrderList(Context context,int currentPage, int pageSize, int orderAddTimePeriod, int state, int auditState) {
        super(context);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.orderAddTimePeriod = orderAddTimePeriod;
        this.state = state;
        this.auditState = auditState;

        BizUserLoginResult bizUserResult = SPStorage.getBizUserResult(context);

        if (bizUserResult!=null){
            // userId_v2 is parsed as an int, and a non-numeric value throws NumberFormatException.
            // With no stored result, salesmanId stays 0.
            salesmanId = Integer.valueOf(bizUserResult.brokerRO.userId_v2);
        }


    }
}
