/*
 * Holds one month's figures: own-product quantity, highest and lowest amounts, customer counts,
 * completion totals, amount and a repurchase rate. Values are stored as delivered; none is derived
 * from another, and toString prints them all.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class MonthInfo {

    public BigDecimal monthOwnProductCount; //自有产品当月配送数量  本月配送数量

    public BigDecimal monthWholesaleAmountHigh; //当月配送金额大区最高

    public BigDecimal monthWholesaleAmountLow; //当月配送金额大区最低

    public BigDecimal monthWholesaleCount; //当月批发客户数

    /**
     * Kept as a String, unlike the BigDecimal figures, so it is shown as received and must be
     * parsed before any arithmetic.
     */
    public String repurchaseRate;// 本月复购率

    /**
     * Primitive ints read 0 when unset, while the BigDecimal fields read null.
     */
    public int restCompleteCustomerNum; //剩余未完成任务客户数

    public int totalCompleteCustomerNum; //本月完成任务客户总数

    public BigDecimal totalCompleteNum; //完成任务总数

    public BigDecimal wholesaleMoney; //当月配送金额

    @Override
    public String toString() {
        return "MonthInfo{" +
                "monthOwnProductCount=" + monthOwnProductCount +
                ", monthWholesaleAmountHigh=" + monthWholesaleAmountHigh +
                ", monthWholesaleAmountLow=" + monthWholesaleAmountLow +
                ", monthWholesaleCount=" + monthWholesaleCount +
                ", repurchaseRate='" + repurchaseRate + '\'' +
                ", restCompleteCustomerNum=" + restCompleteCustomerNum +
                ", totalCompleteCustomerNum=" + totalCompleteCustomerNum +
                ", totalCompleteNum=" + totalCompleteNum +
                ", wholesaleMoney=" + wholesaleMoney +
                '}';
    }
}
