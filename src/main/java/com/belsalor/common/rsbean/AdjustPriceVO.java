/*
 * Holds one price change: the current and previous selling prices, the change time, a city id, an
 * image and a product name.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 价格调整
 */

public class AdjustPriceVO {
    public String adjustPriceTime;
    public int cityId;
    /**
     * BigDecimal keeps both prices exact in decimal, without binary floating-point rounding.
     */
    public BigDecimal currentSellingPrice;
    public BigDecimal historySellingPrice;
    public String imageURL;
    /**
     * isIncreasing is an int, not a boolean; this class gives no meaning to its values.
     */
    public int isIncreasing;
    public String productName;

    @Override
    public String toString() {
        return "AdjustPriceVO{" +
                "adjustPriceTime='" + adjustPriceTime + '\'' +
                ", cityId=" + cityId +
                ", currentSellingPrice=" + currentSellingPrice +
                ", historySellingPrice=" + historySellingPrice +
                ", imageURL='" + imageURL + '\'' +
                ", isIncreasing=" + isIncreasing +
                ", productName='" + productName + '\'' +
                '}';
    }
}
