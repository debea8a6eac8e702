/*
 * Request body naming a customer id, a contract's begin and end dates as strings, its add type and
 * its contract number, all set by the constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQContractConflictInfo extends RQBase {

    /**
     * 商家id
     */
    public int bizUserId;

    /**
     * 合同开始时间
     */
    public String beginDate;
    /**
     * 合同结束时间
     */
    public String endDate;

    /**
     * 合同新增类型
     */
    public int contractAddType;

    /**
     * 合同编号
     */
    public String contractNo;


    public RQContractConflictInfo(Context context, int bizUserId, String beginDate, String endDate, int contractAddType, String contractNo) {
        super(context);
        this.bizUserId = bizUserId;
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.contractAddType = contractAddType;
        this.contractNo = contractNo;
    }
}
