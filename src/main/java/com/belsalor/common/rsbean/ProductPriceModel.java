/*
 * Holds a flat set of price amounts as public doubles, adding joinAfterReduceAmount and
 * lastBuyPrice to the figures ProductPrice carries; every field starts at 0.0 and is filled by
 * direct assignment.
 */
package com.belsalor.common.rsbean;

public class ProductPriceModel {
    public double depositAmount;
    public double gatherOrderPrice;
    public double joinAfterReduceAmount;
    public double lastBuyPrice;
    public double originalPrice;
    public double price;
    public double reducePrice;
    public double selfPickUpPrice;
    public double selfPickUpReduceAmount;
    public double sellPrice;
    public double userLevelReduceAmount;

    /**
     * Prints all eleven fields in declaration order, which is alphabetical, so a whole price set
     * can be read from one string.
     */
    @Override
    public String toString() {
        return "ProductPriceModel{" +
                "depositAmount=" + depositAmount +
                ", gatherOrderPrice=" + gatherOrderPrice +
                ", joinAfterReduceAmount=" + joinAfterReduceAmount +
                ", lastBuyPrice=" + lastBuyPrice +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", reducePrice=" + reducePrice +
                ", selfPickUpPrice=" + selfPickUpPrice +
                ", selfPickUpReduceAmount=" + selfPickUpReduceAmount +
                ", sellPrice=" + sellPrice +
                ", userLevelReduceAmount=" + userLevelReduceAmount +
                '}';
    }
}
