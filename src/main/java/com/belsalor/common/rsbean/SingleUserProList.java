/*
 * One price report for a single user. It holds the broker name and remark, the report date and the
 * price with its unit, and the reply text with its date.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class SingleUserProList {

    public String brokerName;
    public String remark;
    public String replyContext;
    public String replyDate;
    public String reportDate;
    /**
     * BigDecimal keeps the price's exact digits, while all the dates stay as strings just as
     * received.
     */
    public BigDecimal reportPrice;
    public String reportPriceUnit;
    @Override
    public String toString() {
        return "SingleUserProList{" +
                "brokerName='" + brokerName + '\'' +
                ", remark='" + remark + '\'' +
                ", replyContext='" + replyContext + '\'' +
                ", replyDate='" + replyDate + '\'' +
                ", reportDate='" + reportDate + '\'' +
                ", reportPrice=" + reportPrice +
                ", reportPriceUnit='" + reportPriceUnit + '\'' +
                '}';
    }
}
