/*
 * Wraps one page of orders waiting to be accepted: the rows in dataList plus the count and total
 * gross profit of pending orders. Unset fields stay null or 0, and toString nests each row's own
 * output.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 待我接单
 */
public class OrderReceiveListVO{
    /**
     * 数据列表
     */
    public List<OrderReceiveList> dataList;
    /**
     * 待处理匹配订单数
     */
    public int pendingReceiveMatchOrderCount;
    /**
     * 待处理总毛利
     */
    public BigDecimal pendingTotalGrossProfit;
    @Override
    public String toString() {
        return "OrderReceiveListVO{" +
                "dataList=" + dataList +
                ", pendingReceiveMatchOrderCount=" + pendingReceiveMatchOrderCount +
                ", pendingTotalGrossProfit=" + pendingTotalGrossProfit +
                '}';
    }
}
