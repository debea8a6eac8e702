/*
 * Holds a product's price figures as plain doubles, either left at zero or filled from six
 * BigDecimal amounts. ProductSkuDetailVO nests one, and ProductSkuSaleSpecVO reads its price,
 * sellPrice, gatherOrderPrice and reducePrice.
 */
package com.belsalor.common.rsbean;

import com.alvovo.tools.utils.StringUtil;

import java.math.BigDecimal;

public class ProductPrice {
    public double gatherOrderPrice;
    public double price;
    public double selfPickUpPrice;
    public double sellPrice;
    public double originalPrice;
    public double reducePrice;
    public double userLevelReduceAmount;
    public double selfPickUpReduceAmount;
    public double depositAmount;

    public ProductPrice() {
    }

    /**
     * Each argument goes through StringUtil.getDoubleNumber before Double.valueOf.
     * userLevelReduceAmount, selfPickUpReduceAmount and depositAmount are not set here and stay
     * 0.0.
     */
    public ProductPrice(BigDecimal gatherOrderPrice, BigDecimal price, BigDecimal selfPickUpPrice, BigDecimal sellPrice, BigDecimal originalPrice, BigDecimal reducePrice) {
        this.gatherOrderPrice = Double.valueOf(StringUtil.getDoubleNumber(gatherOrderPrice));
        this.price = Double.valueOf(StringUtil.getDoubleNumber(price));
        this.selfPickUpPrice = Double.valueOf(StringUtil.getDoubleNumber(selfPickUpPrice));
        this.sellPrice = Double.valueOf(StringUtil.getDoubleNumber(sellPrice));
        this.originalPrice = Double.valueOf(StringUtil.getDoubleNumber(originalPrice));
        this.reducePrice = Double.valueOf(StringUtil.getDoubleNumber(reducePrice));
    }


}
