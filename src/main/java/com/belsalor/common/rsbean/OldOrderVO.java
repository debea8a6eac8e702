/*
 * Holds an older order header: amounts, delivery address and contact, timestamps as strings, state
 * and type codes, and the list of OldOrderItemVO lines. toString prints each item through
 * OldOrderItemVO.toString, so its output grows with the item count.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class OldOrderVO {
	public String orderNO;// 订单编号
	/**
	 * Amounts are doubles kept as given; nothing here checks that productAmount, bonusAmount and
	 * payableAmount agree.
	 */
	public double productAmount;// 商品总金额
	public double orderAmount;// 订单总金额
	public double payableAmount; //  应付金额
	public double bonusAmount;// 使用的积分的总金额
	public String provice;// 省
	public String city;// 市
	public String county;// 区
	public String receiveAddress;// 地址
	public String telphone;// 固话
	public String mobileNo;// 手机号
	/**
	 * Times are plain strings and are not parsed here.
	 */
	public String lastUpdateTime;// 最后更新时间
	public String orderCreateTime;// 订单创建时间
	public int orderState;// 订单状态
	/**
	 * May be null, which toString prints as null.
	 */
	public List<OldOrderItemVO> orderItems;// 订单中的商品列表
	public String terminalName;// 门店名称
	public String trueName;// 联系人
	public String terminalId; // 终端Id
	public int realState;// 是否是实单
	public int deliveryMode; // 配送方式
	public int orderType; //订单类型
	public int classify; //订单的分类
	@Override
	public String toString() {
		return "OldOrderVO{orderNO='" + orderNO + "', productAmount="
				+ productAmount + ", orderAmount=" + orderAmount
				+ ", payableAmount=" + payableAmount + ", bonusAmount="
				+ bonusAmount + ", provice='" + provice + "', city='" + city
				+ "', county='" + county + "', receiveAddress='" + receiveAddress
				+ "', telphone='" + telphone + "', mobileNo='" + mobileNo
				+ "', lastUpdateTime='" + lastUpdateTime + "', orderCreateTime='"
				+ orderCreateTime + "', orderState=" + orderState
				+ ", orderItems=" + orderItems + ", terminalName='"
				+ terminalName + "', trueName='" + trueName + "', terminalId='"
				+ terminalId + "', realState=" + realState + ", deliveryMode="
				+ deliveryMode + ", orderType=" + orderType + ", classify="
				+ classify + "}";
	}
	


}
