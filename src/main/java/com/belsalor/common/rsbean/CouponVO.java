/*
 * One coupon entry, holding a double amount, a use-type code and a count.
 */
package com.belsalor.common.rsbean;

public class CouponVO {
    /**
     * A double, unlike the BigDecimal amounts used in the report classes.
     */
    public double amount;
    public int couponUseType; //优惠券类型：1=订单抵扣卷、2=商品抵扣卷、3=活动礼品卷、4=商家抵扣卷
    public int num;

    @Override
    public String toString() {
        return "CouponVO{" +
                "couponUseType=" + couponUseType +
                ", num=" + num +
                ", amount=" + amount +
                '}';
    }
}
