/*
 * Holds an order summary with amounts, address, state, items and dealer fields, and can be built
 * from a ReturnOrderVO. setOrderVO copies the return order's number, time, amount, state and
 * classify, sets isReturnOrder, and turns each ReturnOrderItemVO into an OrderItemVO through
 * setOrderItemVO. Fields that conversion does not touch, such as the address data, orderAmount and
 * returnOrderVO itself, remain null or 0.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderVO implements Serializable {
    public String orderNO;
    public BigDecimal orderAmount;
    public BigDecimal payableAmount;
    public BigDecimal bonusAmount;//红包抵扣金额

    public String province;
    public String city;
    public String county;
    public String receiveAddress;
    public String telphone;
    public String mobileNo;
    public String lastUpdateTime;
    public String createTime;

    public int state;
    public List<OrderItemVO> orderItems;

    public String terminalName;//订单负责客户主店名
    public String trueName;//经销商名
    public int terminalId;//经销商标识
    public int deliveryMode;//0 直接 1 仓库发货
    public int realState;
    public int orderType;//订单类型 0 商超 1 特产
    public boolean isReturnOrder;//true为退货订单 false其他

    public int classify;
    public ReturnOrderVO returnOrderVO;


    /**
     * The return order's orderAmount is written into payableAmount, not orderAmount, which stays
     * null; an empty items list gives an empty orderItems, and a null one throws
     * NullPointerException in the loop.
     */
    public static OrderVO setOrderVO(ReturnOrderVO returnOrderVO) {
        OrderVO vo = new OrderVO();
        vo.orderNO = returnOrderVO.orderNO;
        vo.createTime = returnOrderVO.createTime;
        vo.payableAmount = returnOrderVO.orderAmount;
        vo.state = returnOrderVO.state;
        vo.orderItems = new ArrayList<>();
        for (ReturnOrderItemVO itemVo : returnOrderVO.items) {
            vo.orderItems.add(setOrderItemVO(itemVo));
        }
        vo.isReturnOrder = true;
        vo.classify=returnOrderVO.classify;
        return vo;
    }

    /**
     * Copies only product, returnCount as count and giftProduct; name, price and image stay null
     * or 0, unlike the OrderItemVO converters, which fill those and set product to null.
     */
    public static OrderItemVO setOrderItemVO(ReturnOrderItemVO returnOrderItemVO) {
        OrderItemVO itemVO = new OrderItemVO();
        itemVO.product = returnOrderItemVO.product;
        itemVO.count = returnOrderItemVO.returnCount;
        itemVO.giftProduct = returnOrderItemVO.giftProduct;
        return itemVO;
    }

    @Override
    public String toString() {
        return "OrderVO{" +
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
                ", createTime='" + createTime + '\'' +
                ", state=" + state +
                ", orderItems=" + orderItems +
                ", terminalName='" + terminalName + '\'' +
                ", trueName='" + trueName + '\'' +
                ", terminalId=" + terminalId +
                ", deliveryMode=" + deliveryMode +
                ", realState=" + realState +
                ", orderType=" + orderType +
                ", isReturnOrder=" + isReturnOrder +
                ", classify=" + classify +
                ", returnOrderVO=" + returnOrderVO +
                '}';
    }
}
