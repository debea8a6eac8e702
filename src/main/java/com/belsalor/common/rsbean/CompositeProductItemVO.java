/*
 * Describes one sub-item of a composite e-coupon product: how many, in which unit, and which SKU.
 * The constructor sets only productCount, so productUnit and productSku start null.
 */
package com.belsalor.common.rsbean;

//e券组合商品子商品项实体
public class CompositeProductItemVO {
    public int productCount;//e券数量
    public String productUnit;//e券单位
    public ProductSkuVO productSku;//商品项

    public CompositeProductItemVO(int productCount) {
        this.productCount = productCount;
    }

    @Override
    public String toString() {
        return "CompositeProductItemVO{" +
                "productCount=" + productCount +
                ", productUnit='" + productUnit + '\'' +
                ", productSku=" + productSku +
                '}';
    }
}
