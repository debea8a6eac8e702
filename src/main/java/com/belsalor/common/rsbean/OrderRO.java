/*
 * Holds the full detail of one order for display: amounts, payment and deposit state, invoice
 * data, address, the latest trace entry, the item list and flags telling the client which actions
 * to offer. Fields are public and filled by callers; the only computation is getLesAmount, which
 * turns the nullable discountAmount into a double. toString prints every field and nests the
 * address, trace item and item list output.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderRO{

    public String orderNO;
    public int state;
    public int orderType;
    /**
     * 返代金券
     */
    public double giveCouponAmount;
    /**
     * 返积分
     */
    public double giveBonusAmount;
    /**
     * C端订单：备注
     * 特产订单 本为订货信息
     */
    public String remark;

    /**
     * C端订单、特产订单的订单备注。
     */
    public String serviceRemark;

    /**
     * 支付方式 0在线支付(微信支付) 1快递现付 2上门自提 3货到付款
     */
    public int payType;
    public double giveWineScore;
    public double spendWineScore;
    /**
     * Like every BigDecimal amount here, this starts null until set, and only discountAmount has a
     * null-tolerant accessor.
     */
    public BigDecimal orderAmount;//订单金额
    /**
     * 特产订单：商品金额-商品优惠金额-使用代金券金额-使用返现金额
     * 在线支付或者线下支付的时候，如果hasPayment 为true， 那么付款为0
     * 只有在 hasPayment 为false的时候才能在线支付
     * 线下指的是 上门自提 或者 货到付款，如果是这两种方式的支付，那么在线支付方式 会默认为false，
     */
    public BigDecimal payableAmount;//订单应付金额
    public BigDecimal reduceAmount;//满减金额
    public BigDecimal productReduceAmount;//商品优惠金额

    /**
     * 代金券+红包优惠金额
     * C端订单与此字段相关联的字段C端代金券使用金额
     * 特产订单相关字段 特产使用代金券 和特产使用返现金额
     */
    public BigDecimal useCouponAmount;
    public BigDecimal useBonusAmount;//用返现金额（红包）

    //是否能在线支付
    public boolean hasPayment;
    public boolean IsTestOrder;//类型：标示为是否是测试订单 true为测试订单 false不是
    public boolean isNeedInvoice;
    public int invoiceType;//发票类型 //0-个人  1-公司
    public String invoiceTitle;//发票标题
    public OrderAddressRO address;//用户的收货地址
    public int classify;//1 客户心选 2 经销商特产
    /**
     * The explicit false matches the boolean default, so a new object never shows the confirm
     * button until a caller sets this.
     */
    public boolean canConfirmDelivery=false;//代表是否有自提订单的提货码确认收货的按钮 false 没有确认收货按钮 true 有自提订单确认收货按钮
    public OrderTraceItemVO traceItem;//该订单的轨迹信息
    /**
     * Declared as ArrayList rather than List, so a result of OrderItemVO.getOrderItemVOs, whose
     * return type is List, has to be copied or cast before it can be assigned here.
     */
    public ArrayList<OrderItemVO> itemList;//订单的详细商品信息
    public String createTime;
    public String companyName;//商户所属公司
    public String serviceDesc;//服务说明

    public boolean canCancelOrder;//是否可以取消订单
    public boolean canReturnOrder;//是否可以退货
    public boolean canDeleteOrder;//是否可以删除订单
    public int paymentState;//0未支付  1已支付
    public boolean canOnlinePay;//是否可以连接到新的收银台支付
    public int depositPayType;//支付定金方式  0: 微信定金全款支付  1:预约定金代收
    public BigDecimal depositAmount;//定金金额
    public boolean depositIsPaid;//是否已经支付定金 true:已支付  false:未支付
    public int expectDeliveryDays;//预计发货时间

    /**
     * 分单时需要支付的差价
     */
    public BigDecimal finalAmount;
    public BigDecimal lastOddBalanceAmount;//匹配订单最后一笔差价
    public BigDecimal newOddBalanceAmount;//匹配订单 差价（补单时出现）

    public BigDecimal discountAmount;//美味亮点使用金额

    /**
     * Returns discountAmount as a double and reads null as 0.0; e.g. a BigDecimal of 12.50 gives
     * 12.5, and an unset amount gives 0.0 instead of a NullPointerException.
     */
    public   double getLesAmount() {
        return discountAmount == null ? 0.0 : discountAmount.doubleValue();
    }

    public String distributerOrderRemark;//备注

    public int deliveryMode;//是否从仓库发货 0不是  1是
    public int realState;//0 已确认  1 补单

    /**
     * Prints fields in an order that differs from the declarations (canConfirmDelivery comes after
     * discountAmount), so anything reading these logs should match by field name.
     */
    @Override
    public String toString() {
        return "OrderRO{" +
                "orderNO='" + orderNO + '\'' +
                ", state=" + state +
                ", orderType=" + orderType +
                ", giveCouponAmount=" + giveCouponAmount +
                ", giveBonusAmount=" + giveBonusAmount +
                ", remark='" + remark + '\'' +
                ", serviceRemark='" + serviceRemark + '\'' +
                ", payType=" + payType +
                ", giveWineScore=" + giveWineScore +
                ", spendWineScore=" + spendWineScore +
                ", orderAmount=" + orderAmount +
                ", payableAmount=" + payableAmount +
                ", reduceAmount=" + reduceAmount +
                ", productReduceAmount=" + productReduceAmount +
                ", useCouponAmount=" + useCouponAmount +
                ", useBonusAmount=" + useBonusAmount +
                ", hasPayment=" + hasPayment +
                ", IsTestOrder=" + IsTestOrder +
                ", isNeedInvoice=" + isNeedInvoice +
                ", invoiceType=" + invoiceType +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", address=" + address +
                ", classify=" + classify +
                ", traceItem=" + traceItem +
                ", itemList=" + itemList +
                ", createTime='" + createTime + '\'' +
                ", companyName='" + companyName + '\'' +
                ", serviceDesc='" + serviceDesc + '\'' +
                ", canCancelOrder=" + canCancelOrder +
                ", canReturnOrder=" + canReturnOrder +
                ", canDeleteOrder=" + canDeleteOrder +
                ", paymentState=" + paymentState +
                ", canOnlinePay=" + canOnlinePay +
                ", depositPayType=" + depositPayType +
                ", depositAmount=" + depositAmount +
                ", depositIsPaid=" + depositIsPaid +
                ", expectDeliveryDays=" + expectDeliveryDays +
                ", finalAmount=" + finalAmount +
                ", lastOddBalanceAmount=" + lastOddBalanceAmount +
                ", newOddBalanceAmount=" + newOddBalanceAmount +
                ", discountAmount=" + discountAmount +
                ", canConfirmDelivery=" + canConfirmDelivery +
                ", distributerOrderRemark='" + distributerOrderRemark + '\'' +
                ", deliveryMode=" + deliveryMode +
                ", realState=" + realState +
                '}';
    }
}
