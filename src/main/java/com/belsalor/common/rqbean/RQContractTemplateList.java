/*
 * Template list request carrying a contract's string begin and end dates, its add type and last
 * month's amount.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.math.BigDecimal;

public class RQContractTemplateList   extends RQBase {

    /**
     * 合同开始时间 必须
     */

    public String beginDate;


    /**
     * 合同结束时间 必须
     */

    public String endDate;

    /**
     * 合同新增类型 必须
     */

    public int contractAddType;

    /**
     * 上月销量 必须
     */

    public BigDecimal lastMonthAmount;


    public RQContractTemplateList(Context context, String beginDate, String endDate, int contractAddType, BigDecimal lastMonthAmount) {
        super(context);
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.contractAddType = contractAddType;
        // The BigDecimal reference is stored as given, which keeps the exact decimal value. A null
        // argument stays null.
        this.lastMonthAmount = lastMonthAmount;
    }
}
