/*
 * Groups a customer's coupons into three lists of CouponVO by kind. A list that was never set
 * stays null, so callers must check it before iterating.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class CouponRO {
    public List<CouponVO> cashCoupons;
    public List<CouponVO> giftCoupons;
    public List<CouponVO> discountCoupons;

    @Override
    public String toString() {
        return "CouponRO{" +
                "cashCoupons=" + cashCoupons +
                ", giftCoupons=" + giftCoupons +
                ", discountCoupons=" + discountCoupons +
                '}';
    }
}
