/*
 * Carries the accumulate, red-packet and coupon flags of one SKU; ProductSkuVO.setProductTagVO
 * builds it by copying those three booleans.
 */
package com.belsalor.common.rsbean;

public class ProductTagVO {
    public boolean isAccumulated;//是否可累计
    public boolean isUseBonus;//是否可使用红包
    public boolean isUseCoupon;//是否可使用优惠券

    @Override
    public String toString() {
        return "ProductTagVO{" +
                "isAccumulated=" + isAccumulated +
                ", isUseBonus=" + isUseBonus +
                ", isUseCoupon=" + isUseCoupon +
                '}';
    }
}
