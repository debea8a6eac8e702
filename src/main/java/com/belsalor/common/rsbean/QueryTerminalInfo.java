/*
 * Holds a list of TerminalInfoVO with its totalCount and a BigDecimal
 * completeAmountStandardLastMonth. It has no status fields of its own and travels as the data of
 * RSContractCustomer.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

public class QueryTerminalInfo {
    public List<TerminalInfoVO> dataList;
    public int totalCount;
    public BigDecimal completeAmountStandardLastMonth;
    @Override
    public String toString() {
        return "QueryTerminalInfo{" +
                "dataList=" + dataList +
                ", totalCount=" + totalCount +
                ", completeAmountStandardLastMonth=" + completeAmountStandardLastMonth +
                '}';
    }
}
