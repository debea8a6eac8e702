/*
 * Holds one product line of an order: ids, name, price, spec, image, purchase count, gross profit,
 * audit fields and sale spec. LargeCargoProductVO.getLargeCargoProductVO reads its sku id, name,
 * image, price, unit, spec name, sale spec quantity, purchase count, gross profit and spec id.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 电销经理查看   匹配中  订单  产品信息
 *
 */
public class MatchOrderProductDTO implements Serializable {

    public String id;   //   <!--订单ID-->
    public String orderId;  //   <!--订单ID-->
    public String productSkuId; //  <!--商品ID-->
    public String productName;  //   <!--商品名称-->
    /**
     * A BigDecimal that LargeCargoProductVO shares by reference when copying this line.
     */
    public BigDecimal price;    //  <!--商品价格-->
    public String priceUnit;    //    <!--商品价格单位-->
    public String productSpecName;  //   <!--商品规格描述-->
    public String productImgUrl;    //   <!--商品图片-->
    /**
     * Primitive int that reads 0 until assigned; LargeCargoProductVO copies it as its own
     * purchaseCount.
     */
    public int purchaseCount;   //    <!--商品采购数量-->商品采购数量,大箱订单该属性为null
    /**
     * May be null; LargeCargoProductVO copies it unchanged, null included.
     */
    public BigDecimal grossProfit; //  <!--商品毛利-->

    public String createTime;   //  <!--创建时间-->
    public int createUserId;    //  <!--创建人Id-->
    public int lastUpdateUserId;    //  <!--最后数据更新Id-->
    public String lastUpdateTime;   //  <!--最后数据更新时间-->

    /**
     * Primitive int that reads 0 until assigned; LargeCargoProductVO copies it as its
     * saleSpecQuantity.
     */
    public int saleSpecQuantity; //如果是批发订单商品结构中此属性值为null
    public String productSaleSpecId;    //  <!--规格编号-->

    @Override
    public String toString() {
        return "MatchOrderProductDTO{" +
                "id='" + id + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productSkuId='" + productSkuId + '\'' +
                ", productName='" + productName + '\'' +
                ", price=" + price +
                ", priceUnit='" + priceUnit + '\'' +
                ", productSpecName='" + productSpecName + '\'' +
                ", productImgUrl='" + productImgUrl + '\'' +
                ", purchaseCount=" + purchaseCount +
                ", grossProfit=" + grossProfit +
                ", createTime='" + createTime + '\'' +
                ", createUserId=" + createUserId +
                ", lastUpdateUserId=" + lastUpdateUserId +
                ", lastUpdateTime='" + lastUpdateTime + '\'' +
                ", saleSpecQuantity=" + saleSpecQuantity +
                ", productSaleSpecId='" + productSaleSpecId + '\'' +
                '}';
    }
}
