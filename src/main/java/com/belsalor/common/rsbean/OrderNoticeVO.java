/*
 * Holds the details of one order notice: header data such as ids, creation times, payable amount,
 * state and buyer contact, plus the items in itemNoticeDTOList. The items are OrderNoticeItemVO
 * objects, which OrderItemVO.getOrderItemVOs2 turns into display lines. All fields are public and
 * set by callers; nothing here checks that deliveryMode, orderType, state or jiupiOrderType hold
 * one of the documented code values.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.List;

/**
 * sop详细
 */
public class OrderNoticeVO{


    /**
     * 配送方式 2自送货 Other 第三方
     */
    public int deliveryMode;

    /**
     * 子项目
     */
    public List<OrderNoticeItemVO> itemNoticeDTOList;
    /**
     * 订单创建时间
     */
    public String orderCreateTime;
    /**
     * 订单创建时间
     */
    public String orderCreateTimeStr;
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 订单号
     */
    public String orderNo;

    /**
     *订单类型 0 SOP  1 C端
     */
    public int orderType;

    /**
     * 实付款
     */
    public BigDecimal payableAmount;
    /**
     *是否预售商品
     */
    public boolean preSaleMark;

    /**
     * 订单状态 订单状态( 0 待用户付款,1 待用户付定金, 2 待平台确认, 3 待用户确认收货, 4 确认收货完成)
     */
    public int state;
    /**
     * 公司名称
     */
    public String userCompanyName;
    /**
     * 用户手机
     */
    public String userMobileNo;
    /**
     * 用户名称
     */
    public String userName;

    /**
     * 用户ID
     */
    public int userId;

    /**
     *订单类型
     * 0平台订单
     * 1供应链订单
     */
    public int jiupiOrderType ;



    /**
     * Includes itemNoticeDTOList, so each item's own toString is nested in the output, and a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "OrderNoticeVO{" +
                "deliveryMode=" + deliveryMode +
                ", itemNoticeDTOList=" + itemNoticeDTOList +
                ", orderCreateTime='" + orderCreateTime + '\'' +
                ", orderCreateTimeStr='" + orderCreateTimeStr + '\'' +
                ", orderId=" + orderId +
                ", orderNo='" + orderNo + '\'' +
                ", orderType=" + orderType +
                ", payableAmount=" + payableAmount +
                ", preSaleMark=" + preSaleMark +
                ", state=" + state +
                ", userCompanyName='" + userCompanyName + '\'' +
                ", userMobileNo='" + userMobileNo + '\'' +
                ", userName='" + userName + '\'' +
                ", userId=" + userId +
                 ", jiupiOrderType=" + jiupiOrderType +
                '}';
    }
}
