/*
 * Carries one line item of an order notice as public fields and prints all of them in toString.
 * OrderItemVO.getOrderItemVO reads imgUrl, productName, sellPrice, sellPriceUnit, productSaleSpec,
 * saleCount and productType from it; productSkuId and saleMode are not used there.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

/*
 *订单子项
 * */
public class OrderNoticeItemVO {

    /**
     * 商品图片路径
     */
    public String imgUrl;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * 商品规格描述
     */
    public String productSaleSpec;
    /**
     * 商品skuID
     */
    public long productSkuId;
    /**
     * 商品类型 0普通商品 1赠品
     */
    public int productType;
    /**
     * 商品数量
     */
    public int saleCount;
    /**
     * 销售方式，0非预售商品。1预售现货。2预售订货
     */
    public int saleMode;
    /**
     * 成交价
     */
    public BigDecimal sellPrice;
    /**
     * 商品单位
     */
    public String sellPriceUnit;

    /**
     * String concatenation turns a null sellPrice or text field into the word null here instead of
     * failing.
     */
    @Override
    public String toString() {
        return "OrderNoticeItemVO{" +
                "imgUrl='" + imgUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", productSaleSpec='" + productSaleSpec + '\'' +
                ", productSkuId=" + productSkuId +
                ", productType=" + productType +
                ", saleCount=" + saleCount +
                ", saleMode=" + saleMode +
                ", sellPrice=" + sellPrice +
                ", sellPriceUnit='" + sellPriceUnit + '\'' +
                '}';
    }
}
