/*
 * Summarises contract customers for a query: counts of potential and signed customers, total and
 * completed contract amounts, two completion rates, and the paged customer rows.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ContractCustomerListByConditionVO {
    public int potentialSignCustomerNum;    //潜在签约客户
    public int signedCustomerNum;    //已经签约客户
    /**
     * Rates are BigDecimal like the amounts. Nothing here computes them from the counts or totals,
     * so they must be set along with them.
     */
    public BigDecimal signCustomerRate;  //签约达成率
    public BigDecimal signContractTotalAmount;  //全部合同合计
    public BigDecimal signCompleteTotalAmount;  //已完成合同合计
    public BigDecimal signAmountCompleteRate;   //签约量达成率
    public ContractCustomerDetailVO contractCustomerDetailPageList;    //商家列表（业代/EJ为不同接口返回不同的值）

    @Override
    public String toString() {
        return "ContractCustomerListByConditionVO{" +
                "potentialSignCustomerNum=" + potentialSignCustomerNum +
                ", signedCustomerNum=" + signedCustomerNum +
                ", signCustomerRate=" + signCustomerRate +
                ", signContractTotalAmount=" + signContractTotalAmount +
                ", signCompleteTotalAmount=" + signCompleteTotalAmount +
                ", signAmountCompleteRate=" + signAmountCompleteRate +
                ", contractCustomerDetailPageList=" + contractCustomerDetailPageList +
                '}';
    }
}
