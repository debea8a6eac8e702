/*
 * One entry in a broker's order list: the customer's id, name, phone and company, three order
 * identifiers, creation time, delivery mode, total amount and gross profit, an int state code and
 * the matched products.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 业务员-订单列表
 */
public class BizuserOrderListVO {
    public int userId;
    public String userName;
    public String userMobileNo;
    public String userCompanyName;
    public String orderId;
    public String orderNo;
    public String jiupiOrderNo;
    public String createTime;
    public int deliveryMode;
    /**
     * BigDecimal keeps the total amount and the gross profit exact in decimal.
     */
    public BigDecimal orderTotalAmount;
    public BigDecimal orderTotalGrossProfit;
    public int state;
    /**
     * Each entry is a MatchOrderProductVO and prints through its own toString.
     */
    public List<MatchOrderProductVO> productVOList;

    /**
     * Sets only userCompanyName; declaring it means the class has no no-argument constructor.
     */
    public BizuserOrderListVO(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    @Override
    public String toString() {
        return "BizuserOrderListVO{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userMobileNo='" + userMobileNo + '\'' +
                ", userCompanyName='" + userCompanyName + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", jiupiOrderNo='" + jiupiOrderNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", deliveryMode=" + deliveryMode +
                ", orderTotalAmount=" + orderTotalAmount +
                ", orderTotalGrossProfit=" + orderTotalGrossProfit +
                ", state=" + state +
                ", productVOList=" + productVOList +
                '}';
    }
}
