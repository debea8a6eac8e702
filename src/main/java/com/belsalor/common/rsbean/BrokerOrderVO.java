/*
 * Full broker order: the order number, three BigDecimal amounts, an address split into province,
 * city, county and receive address, two phone fields, times as strings, int codes for state,
 * delivery mode and type, the BrokerOrderItemVO lines and the terminal's id and names.
 * BrokerOrdersVO holds a list of these in its data field.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单信息
 */
public class BrokerOrderVO {
    public String orderNO;
    /**
     * orderAmount, payableAmount and bonusAmount are stored separately; this class does not derive
     * any one of them from the others.
     */
    public BigDecimal orderAmount;
    public BigDecimal payableAmount;
    public BigDecimal bonusAmount;

    public String province;
    public String city;
    public String county;
    public String receiveAddress;//收货地址
    public String telphone;//电话
    public String mobileNo;
    public String lastUpdateTime;//操作时间
    public String orderCreateTime;//下单时间
    /**
     * orderState and realState are two independent int codes, so they are read and set separately
     * and can hold different values.
     */
    public int orderState;//订单状态
    /**
     * Each line prints through BrokerOrderItemVO.toString, and a null list prints as null.
     */
    public List<BrokerOrderItemVO> orderItems;

    public String terminalName;//终端名称
    public String trueName;//终端真实姓名

    public int terminalId;
    public int deliveryMode;
    public int realState;//订单当前实际状态
    public int orderType;//订单类型

    @Override
    public String toString() {
        return "BrokerOrderVO{" +
                "orderNO='" + orderNO + '\'' +
                ", orderAmount=" + orderAmount +
                ", payableAmount=" + payableAmount +
                ", bonusAmount=" + bonusAmount +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", receiveAddress='" + receiveAddress + '\'' +
                ", telphone='" + telphone + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                ", orderState=" + orderState +
                ", orderItems=" + orderItems +
                ", terminalName='" + terminalName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", terminalId=" + terminalId +
                ", deliveryMode=" + deliveryMode +
                ", realState=" + realState +
                ", orderType=" + orderType +
                '}';
    }
}
