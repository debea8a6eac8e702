/*
 * Holds one city and broker's contract figures: counts of signed and potential customers, contract
 * and completed amounts, and two rates. Nothing here computes the rates from the counts or
 * amounts; every value is stored as delivered and printed by toString.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 电销经理查看的客户签约信息
 *
 */
public class ManagerContractCustomerInfo {

    public int cityId;
    public String cityName;

    public int brokerId;
    public String brokerName;
    public int signedCustomerNum;   //已签约客户数
    public int potentialSignCustomerNum;   //成交后潜签客户数
    /**
     * BigDecimal, so it may be null when absent, and its scale is whatever the supplier gave;
     * toString prints a null as the text null.
     */
    public BigDecimal signCustomerRate; //签约客户占比
    public BigDecimal signContractTotalAmount;  //签约合同总额
    public BigDecimal signCompleteTotalAmount;  //签约完成总额
    public BigDecimal signAmountCompleteRate;   //签约完成占比

    @Override
    public String toString() {
        return "ManagerContractCustomerInfo{" +
                "cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", brokerId=" + brokerId +
                ", brokerName='" + brokerName + '\'' +
                ", signedCustomerNum=" + signedCustomerNum +
                ", potentialSignCustomerNum=" + potentialSignCustomerNum +
                ", signCustomerRate=" + signCustomerRate +
                ", signContractTotalAmount=" + signContractTotalAmount +
                ", signCompleteTotalAmount=" + signCompleteTotalAmount +
                ", signAmountCompleteRate=" + signAmountCompleteRate +
                '}';
    }
}
