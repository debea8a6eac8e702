package com.belsalor.common.rsbean;

import java.util.ArrayList;

public class ReturnOrderRO {
    //            "orderNO": "39b0e6350881446fa96f5cb02a601337", //订单id
//            "state": 620, //620，待审批；610，已审批；611，已驳回
// 604，已取消；701 已提货 702已完成
//            "orderType": 1, //1新订单，2老订单(只针对我们新老自采订单显示)
//            "giveCouponAmount": 0.0, //赠送优惠券额度(满赠优惠券)
//            "giveBonusAmount": 0.0, //赠送奖励基金(满赠优惠券)
//            "remark": "",
//            "serviceRemark": "",
//            "payType": 3, //支付类型：1在线支付(未上线),2货到付款，(4线下对公，终端订单不存在该支付方式)
//            "giveWineScore": 118.1, //赠送积分
//            "orderAmount": 99000.0, //订单总金额
//            "payableAmount": 0.0, //实际支付金额
//            "reduceAmount": 0.0, //订单优惠金额
//            "productReduceAmount": 0.0, //商品优惠金额
// 只是一个减免金额，如果这个字段大于0，那么客户看到的支付金额就是原订单金额+该金额
//            "useCouponAmount": 0.0, //使用优惠券金额
//            "useBonusAmount": 0.0, //使用奖励基金金额
//            "hasPayment": false, //是否有其他支付(只有暂时合同)
//            "isTestOrder":false, //是否是测试订单
//            "address": { 订单所含商品
//        },
//        "traceItem": { //物流信息
//        "traceCode": "JT202387663533", //物流单号
//                "logisticsCompany": "顺丰", //物流公司
//                "fileId": "Tfs34534568.jpg", //签收图片文件id
//                "fileSuffix": "jpg",
//                "isPrivate": 1
//    },
//        "returnOrderState": 10, //退货单状态10待审核，20审核通过待提货，40等待干线提货，60经销商提货，80退货完成，5审核不通过
//        "returnAmount": 110, // 退货金额
//        "useBonusAmount": 10, //使用的金额
// BigDecimal 美元币 退货订单这个美元币就是退的回去的美元币
//        "createTime": 1522821720000, //退货单创建时间
//        "lastUpdateTime": 1522821720000, //退货单最后更新时间
//        "userRemark": "test remark", //采购商备注
//        "canCancelOrder": true, //是否能取消订单
//        "itemList": [
//        {
// "count": 1, //数量
// "returnCount": 1, //数量
// "giftProduct": false, //是否是赠品
// "returnTotalAmount": 9900.0 //总金额
// "product": { //订单所含商品
// "name": "五粮液", //商品名称
// "specName": "500*6", //规格描述
// "defaultImgUrl": "cb523f08dc5f4632a82313a35765725c.png", //商品图片地址 base64
//  "promotionTotalAmount": "1000",
// "modelNumber": "SKU1528245910321226",
//  "thridProductId": "1179054473",
// "price": 500
// }
// }
//        ]
    public String orderNO;
    /**
     * state uses the order codes listed above. returnOrderState uses its own set: 10, 20, 40, 60,
     * 80, and 5 for not approved.
     */
    public int state;
    /**
     * classify uses the same codes as orderType: 1 is a new order, 2 an old one.
     */
    public int orderType;
    public double giveCouponAmount;
    public double giveBonusAmount;
    public String remark;
    public String serviceRemark;
    public int payType;            //支付类型：1在线支付(未上线),2货到付款，(4线下对公，终端订单不存在该支付方式)
    public double giveWineScore;
    public double orderAmount;
    public double payableAmount;
    public double reduceAmount;
    /**
     * If this is above zero, the amount shown to the customer is the order amount plus it. For
     * example, orderAmount 99000 and productReduceAmount 1000 show 100000.
     */
    public double productReduceAmount;
    public double useCouponAmount;
    /**
     * The sample lists useBonusAmount twice. The second, among the return fields, is the bonus
     * refunded by the return. returnBonusAmount is a separate field not in the sample.
     */
    public double useBonusAmount;
    public boolean hasPayment;
    public boolean isTestOrder;

    public boolean isNeedInvoice; //是否需要发票
    public int invoiceType;//0不需要  1 专票  2  普票
    public String invoiceTitle;
    public OrderAddressRO address;
    public int classify;
    public OrderTraceItemVO traceItem;
    public int returnOrderState;
    public double returnAmount;
    public double returnBonusAmount;
    /**
     * The sample sends epoch milliseconds such as 1522821720000, but both fields are Strings.
     * Parse them before using them as times.
     */
    public String createTime;
    public String lastUpdateTime;
    public String userRemark;
    public boolean canCancelOrder;
    /**
     * A concrete ArrayList that is null when the response has no itemList.
     */
    public ArrayList<ReturnOrderItemVO> itemList;

    @Override
    public String toString() {
        return "ReturnOrderRO{" +
                "orderNO='" + orderNO + '\'' +
                ", state=" + state +
                ", orderType=" + orderType +
                ", giveCouponAmount=" + giveCouponAmount +
                ", giveBonusAmount=" + giveBonusAmount +
                ", remark='" + remark + '\'' +
                ", serviceRemark='" + serviceRemark + '\'' +
                ", payType=" + payType +
                ", giveWineScore=" + giveWineScore +
                ", orderAmount=" + orderAmount +
                ", payableAmount=" + payableAmount +
                ", reduceAmount=" + reduceAmount +
                ", productReduceAmount=" + productReduceAmount +
                ", useCouponAmount=" + useCouponAmount +
                ", useBonusAmount=" + useBonusAmount +
                ", hasPayment=" + hasPayment +
                ", isTestOrder=" + isTestOrder +
                ", isNeedInvoice=" + isNeedInvoice +
                ", invoiceType=" + invoiceType +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", address=" + address +
                ", classify=" + classify +
                ", traceItem=" + traceItem +
                ", returnOrderState=" + returnOrderState +
                ", returnAmount=" + returnAmount +
                ", returnBonusAmount=" + returnBonusAmount +
                ", createTime='" + createTime + '\'' +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", userRemark='" + userRemark + '\'' +
                ", canCancelOrder=" + canCancelOrder +
                ", itemList=" + itemList +
                '}';
    }
}
