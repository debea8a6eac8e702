/*
 * Wraps one coupon object; with no toString override, printing uses the inherited toString.
 */
package com.belsalor.common.rsbean;

/**
 * 终端客户-促销活动
 */
public class RSGetTerminalCoupon extends RSBase {

    public CouponRO data;
}
