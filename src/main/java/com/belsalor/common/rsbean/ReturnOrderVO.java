/*
 * Summary of one return order for a list view. It holds the order number and states, the amounts
 * and times, the company, whether the order can be cancelled, and its item lines.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ReturnOrderVO {

//        "rs":{
//        "orderState": 10,    //订单状态 左边 退货（类型显示）
//        "orderNO": "123456", //订单号（退货订单）
//        "orderAmount": 1000.00 //订单金额
//        "createTime": 1519893521000, //创建时间
//        "lastUpdateTime": 123213, //最近一次更新时间
//        "state": 10,    //订单状态 右边（状态显示） 待定状态先传给前端
//        "payableAmount": 0, //线上支付金额
//        "itemList": [//商品列表 与购物车一致
//        ],
    public int orderState;
    public String orderNO;
    public BigDecimal orderAmount;
    public String createTime;
    public String lastUpdateTime;
    public int state; // 退货区分
    public BigDecimal payableAmount;
    public String companyName;
    public boolean canCancelOrder;
    /**
     * items and itemList share an element type but are separate fields, and nothing here copies
     * one into the other.
     */
    public ArrayList<ReturnOrderItemVO> items;
    public ArrayList<ReturnOrderItemVO> itemList;
    /**
     * depositAmount is a double while orderAmount and payableAmount are BigDecimal, so combining
     * them needs a conversion.
     */
    public double depositAmount; //	预存款退货金额
    public int totalReturnNum;//退货商品总数
    public int classify;//订单分类,1:新订单,2:老订单(只针对我们新老自采订单显示)
    /**
     * Prints both item lists and every other field for logging.
     */
    @Override
    public String toString() {
        return "ReturnOrderVO{" +
                "orderState=" + orderState +
                ", orderNO='" + orderNO + '\'' +
                ", orderAmount=" + orderAmount +
                ", createTime='" + createTime + '\'' +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", state=" + state +
                ", payableAmount=" + payableAmount +
                ", companyName='" + companyName + '\'' +
                ", canCancelOrder=" + canCancelOrder +
                ", items=" + items +
                ", itemList=" + itemList +
                ", depositAmount=" + depositAmount +
                ", totalReturnNum=" + totalReturnNum +
                ", classify=" + classify +
                '}';
    }
}
