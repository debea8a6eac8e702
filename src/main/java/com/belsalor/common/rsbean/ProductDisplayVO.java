/*
 * Holds display flags and texts for product labels: for accumulation, cash-bonus use and coupon
 * use there is a show flag, a do-not-show flag and matching text fields. The two flags of each
 * pair are independent booleans, so nothing stops both being true or both false, and callers
 * decide which text to show. This toString does not call super.toString, so nothing RSBase adds is
 * printed.
 */
package com.belsalor.common.rsbean;

/*
* 零售加价 bean
* */
public class ProductDisplayVO extends RSBase {
    /**
     * 是否累计显示显示标签
     */
    public boolean displayAccumulation;
    /**
     * 是否可用现金券
     */
    public boolean displayAvailableBonus;
    /**
     * 是否累计显示不显示标签
     */
    public boolean displayUnAccumulation;
    /**
     * 是否不可用现金券
     */
    public boolean displayUnAvailableBonus;
    /**
     * 累计显示信息
     */
    public String displayAccumulationInfo;
    /**
     * 累计显示不显示信息
     */
    public String unDisplayAccumulationInfo;
    /**
     * 可用现金券信息
     */
    public String displayAvailableBonusInfo;
    /**
     * 不可用现金券信息
     */
    public String unDisplayAvailableBonus;

    /**
     * The coupon group has no field comments; it follows the same pattern of show flag,
     * do-not-show flag and a text for each as the groups above.
     */
    public boolean displayUseCoupon;
    public boolean displayNotUseCoupon;
    public String displayUseCouponInfo;
    public String unDisplayUseCouponInfo;

    @Override
    public String toString() {
        return "ProductDisplayVO{" +
                "displayAccumulation=" + displayAccumulation +
                ", displayAvailableBonus=" + displayAvailableBonus +
                ", displayUnAccumulation=" + displayUnAccumulation +
                ", displayUnAvailableBonus=" + displayUnAvailableBonus +
                ", displayAccumulationInfo='" + displayAccumulationInfo + '\'' +
                ", unDisplayAccumulationInfo='" + unDisplayAccumulationInfo + '\'' +
                ", displayAvailableBonusInfo='" + displayAvailableBonusInfo + '\'' +
                ", unDisplayAvailableBonus='" + unDisplayAvailableBonus + '\'' +
                ", displayUseCoupon=" + displayUseCoupon +
                ", displayNotUseCoupon=" + displayNotUseCoupon +
                ", displayUseCouponInfo='" + displayUseCouponInfo + '\'' +
                ", unDisplayUseCouponInfo='" + unDisplayUseCouponInfo + '\'' +
                '}';
    }
}
