/*
 * Serializable order line: a gift flag, product name and image, unit price with its price unit,
 * package quantity, sale unit, specification, two quantity fields, line amount and remark. It also
 * holds isShowTitle and strTitle for a title, and an int classify.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单商品详情
 */
public class BrokerOrderItemVO implements Serializable {
    public boolean giftProduct;//是否赠品
    /**
     * count and num are separate int fields; this class does not link them to each other or to
     * itemAmount.
     */
    public int count;
    public String productName;
    public String imageUrl;

    /**
     * price and itemAmount are BigDecimal, so they stay exact, but nothing here computes one from
     * the other.
     */
    public BigDecimal price;
    public String priceUnit;//价格单位
    public int packageQuantity;//基规
    public String saleUnit;

    public String specificationName;
    public int num;
    public BigDecimal itemAmount;
    public String remark;//备注
    /**
     * isShowTitle and strTitle default to false and null and travel with the item data when it is
     * serialized.
     */
    public boolean isShowTitle;//是否显示title
    public String strTitle;//title
    public int classify;

    @Override
    public String toString() {
        return "BrokerOrderItemVO{" +
                "giftProduct=" + giftProduct +
                ", count=" + count +
                ", productName='" + productName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", packageQuantity=" + packageQuantity +
                ", saleUnit='" + saleUnit + '\'' +
                ", specificationName='" + specificationName + '\'' +
                ", num=" + num +
                ", itemAmount=" + itemAmount +
                ", remark='" + remark + '\'' +
                ", isShowTitle=" + isShowTitle +
                ", strTitle='" + strTitle + '\'' +
                ", classify=" + classify +
                '}';
    }
}
