/*
 * Price for one product unit at one member level, with string ids and a price that may be null.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 会员等级价格
 */
public class UserLevelPriceVO {

    /// 商品单位
    public String priceUnit;

    /// 会员等级ID
    public String userLevelId;

    /// 会员等级名称
    public String userLevelName;

    /// 指导价，可能为null
    public BigDecimal userLevelPrice;

    @Override
    public String toString() {
        return "UserLevelPriceVO{" +
                "priceUnit='" + priceUnit + '\'' +
                ", userLevelId='" + userLevelId + '\'' +
                ", userLevelName='" + userLevelName + '\'' +
                ", userLevelPrice=" + userLevelPrice +
                '}';
    }

    /**
     * Returns the price as a double and turns null into 0.0, so callers need no null check; for
     * example, 12.50 gives 12.5. The double may not hold every digit the BigDecimal keeps.
     */
    public double getUserLevelPrice() {
        return userLevelPrice == null ? 0.0: userLevelPrice.doubleValue();
    }
}
