/*
 * Groups the trace of one order: its number, payment type, logistics company and tracking number,
 * and the OrderTraceItemVO entries in traceItems, whose own toString output is nested when this
 * object is printed.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class OrderTraceVO {
    public String orderNO;
    public int payType;
    /**
     * 轨迹列表
     */
    public List<OrderTraceItemVO> traceItems;
    public String logisticsCompany;//物流公司
    public String logisticsNo;//物流单号

    @Override
    public String toString() {
        return "OrderTraceVO{" +
                "orderNO='" + orderNO + '\'' +
                ", payType=" + payType +
                ", traceItems=" + traceItems +
                ", logisticsCompany='" + logisticsCompany + '\'' +
                ", logisticsNo='" + logisticsNo + '\'' +
                '}';
    }
}
