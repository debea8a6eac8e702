/*
 * Paged request for contract customers, filtered by audit state.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQCityContractCustomerListByCondition extends RQBase {

    /**
     * 审核状态
     */
    public  int  auditState;
    /**
     * 分页大小
     */
    public int pageSize;
    /**
     * 当前页码
     */
    public int currentPage;


    /**
     * Takes currentPage before pageSize, the reverse of the field order.
     */
    public RQCityContractCustomerListByCondition(Context activity ,int auditState,int currentPage,int pageSize) {
        super(activity);
        this.auditState = auditState;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }
}
