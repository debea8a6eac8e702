/*
 * Holds the display fields of one matched order product for list views: sku id, name, price and
 * unit, spec, image, purchase count and gross profit. It has no conversion method; whatever fills
 * it assigns the fields directly, and toString prints them all.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/**
 * 匹配商品信息
 * 介绍：主要用于匹配订单的列表用
 */
public class MatchOrderProductVO {

    public String productSkuId; //商品编号
    public String productName; //商品名称
    public BigDecimal price;//商品价格
    public String priceUnit; //商品价格单位
    public String productSpecName; //商品规格描述
    public String productImgUrl; //商品业务图片
    public int purchaseCount; //商品采购数量
    /**
     * BigDecimal keeps a value such as 23.3 exact, which a double cannot represent.
     */
    public BigDecimal grossProfit;//“返利”对应的字段，例如：23.3

    @Override
    public String toString() {
        return "MatchOrderProductVO{" +
                "productSkuId='" + productSkuId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", productSpecName='" + productSpecName + '\'' +
                ", productImgUrl='" + productImgUrl + '\'' +
                ", purchaseCount=" + purchaseCount +
                ", grossProfit=" + grossProfit +
                '}';
    }
}
