/*
 * Describes one row of a list of orders waiting to be accepted, holding order numbers, times as
 * preformatted strings, gross profit, state and buyer details. The only constructor takes
 * isShwowEmpty, so each instance is created with that flag already set, while every other field
 * stays null or 0 until assigned. toString prints every field.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 待我接单列表
 */
public class OrderReceiveList {
    /**
     * 确认时间
     */
    public String brokerConfirmTimeStr;
    /**
     * 订单创建时间
     */
    public String createTimeStr;
    /**
     * orderNo
     */
    public String orderNo;
    /**
     * 平台订单号
     */
    public String jiupiOrderNo;
    /**
     * 订单毛利
     */
    public BigDecimal orderTotalGrossProfit;
    /**
     * 支付完成时间
     */
    public String receiveCompleteTimeStr;
    /**
     * 订单状态
     */
    public int state;
    /**
     * 公司名称
     */
    public String userCompanyName;
    /**
     * 用户支付完成时间  ：参数使用
     */
    public String userCompleteTimeStr;
     /**
     * 客户手机号：
     */
    public String userMobileNo;
    /**
     * 客户姓名
     */
    public String userName;

    /**
     * There is no no-argument constructor, so code creating a row must always pass the flag; e.g.
     * new OrderReceiveList(true) gives an object whose other fields are still null or 0.
     */
    public OrderReceiveList(boolean isShwowEmpty){
      this.isShwowEmpty=isShwowEmpty;
    }

    /**
     * 是否展示底部空间布局
     */
    public boolean isShwowEmpty;

    @Override
    public String toString() {
        return "OrderReceiveList{" +
                "brokerConfirmTimeStr='" + brokerConfirmTimeStr + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", jiupiOrderNo='" + jiupiOrderNo + '\'' +
                ", orderTotalGrossProfit=" + orderTotalGrossProfit +
                ", receiveCompleteTimeStr='" + receiveCompleteTimeStr + '\'' +
                ", state=" + state +
                ", userCompanyName='" + userCompanyName + '\'' +
                ", userCompleteTimeStr='" + userCompleteTimeStr + '\'' +
                ", userMobileNo='" + userMobileNo + '\'' +
                ", userName='" + userName + '\'' +
                ", isShwowEmpty=" + isShwowEmpty +
                '}';
    }
}
