/*
 * Holds one entry of an order's trace: an id, a type code, the status text before and after the
 * change, a note and the time as a string. OrderRO keeps one such entry and OrderTraceVO keeps a
 * list of them.
 */
package com.belsalor.common.rsbean;

public class OrderTraceItemVO {
    public String traceId;
    public int traceType;
    /**
     * 轨迹附加说明
     */
    public String orderDescription;
    /**
     * 修改前的状态说明，为空时前端不显示
     */
    public String prevStatus;
    /**
     * 修改后的状态说明
     */
    public String currentStaus;
    /**
     * 轨迹产生的操作时间
     */
    public String createTime;

    @Override
    public String toString() {
        return "OrderTraceItemVO{" +
                "traceId='" + traceId + '\'' +
                ", traceType=" + traceType +
                ", orderDescription='" + orderDescription + '\'' +
                ", prevStatus='" + prevStatus + '\'' +
                ", currentStaus='" + currentStaus + '\'' +
                ", createTime='" + createTime + '\'' +
                '}';
    }
}
