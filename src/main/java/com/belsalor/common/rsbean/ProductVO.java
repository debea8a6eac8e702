/*
 * Holds a compact product summary of image, BigDecimal price, unit, name, size and SKU id, with
 * only a toString of its own.
 */
package com.belsalor.common.rsbean;

import java.math.BigDecimal;

public class ProductVO {

    public String defaultImgUrl;// 默认图片
    public BigDecimal price;// 商品售价
    public String priceUnit;// 商品出售单位
    public String productName;// 商品名称
    public String productSize;// 商品规格
    /**
     * A long here, while ProductSkuVO keeps productSkuId as a String, so linking the two needs a
     * conversion.
     */
    public long productSkuid;// 商品规格ID

    @Override
    public String toString() {
        return "ProductVO{" +
                "defaultImgUrl='" + defaultImgUrl + '\'' +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", productName='" + productName + '\'' +
                ", productSize=" + productSize +
                ", productSkuid=" + productSkuid +
                '}';
    }
}
