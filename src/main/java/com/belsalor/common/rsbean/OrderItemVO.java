/*
 * Holds one order line for display and builds it from three other line types: OldOrderItemVO,
 * OrderNoticeItemVO and MatchOrderProductVO. Each overloaded getOrderItemVO copies a subset of
 * source fields into a new instance and sets product to null. The list methods getOrderItemVOs,
 * getOrderItemVOs2 and getOrderItemVOs3 walk a source list and call the matching overload for each
 * element, keeping input order. Fields no converter sets, such as packageQuantity, num,
 * itemAmount, remark, isShowTitle and strTitle, stay at Java defaults until other code fills them.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderItemVO implements Serializable {
    public ProductSkuVO product;
    //是否赠品
    public boolean giftProduct;
    /**
     * Quantity of the line; the converters fill it from the source's num, saleCount or
     * purchaseCount, while the separate num field below is never set by them.
     */
    public int count;

    public String productName;
    public String imageUrl;
    public double price;
    public String priceUnit;
    //最小批量要购数量
    public int packageQuantity;
    public String saleUnit;
    public String specificationName;
    public int num;
    public BigDecimal itemAmount;
    public String remark;
    public boolean isShowTitle;// 是否显示标题
    public String strTitle; // 标题
    public int classify; // 分类1 客户心选订单商品 2经销商直采

    /**
     * Returns a new ArrayList with the same length and order as the input; an empty input gives an
     * empty list, while a null list or a null element throws NullPointerException.
     */
    public static List<OrderItemVO> getOrderItemVOs(List<OldOrderItemVO> oldOrderItemVOs) {
        List<OrderItemVO> orderItemVOs = new ArrayList<>();
        for (OldOrderItemVO oldOrderItemVO : oldOrderItemVOs) {
            orderItemVOs.add(getOrderItemVO(oldOrderItemVO));
        }

        return orderItemVOs;
    }

    /**
     * Copies image, name, price, sale unit, spec, gift flag and classify straight across and maps
     * the source num to count; priceUnit is not set on this path.
     */
    public static OrderItemVO getOrderItemVO(OldOrderItemVO oldOrderItemVO) {
        OrderItemVO orderItemVO = new OrderItemVO();
        orderItemVO.product = null;
        orderItemVO.imageUrl = oldOrderItemVO.imageUrl;
        orderItemVO.productName = oldOrderItemVO.productName;
        orderItemVO.price = oldOrderItemVO.price;
        orderItemVO.saleUnit = oldOrderItemVO.saleUnit;
        orderItemVO.specificationName = oldOrderItemVO.specificationName;
        orderItemVO.count = oldOrderItemVO.num;
        orderItemVO.giftProduct = oldOrderItemVO.giftProduct;
        orderItemVO.classify=oldOrderItemVO.classify;
        return orderItemVO;
    }

    //SOP订单
    public static List<OrderItemVO> getOrderItemVOs2(List<OrderNoticeItemVO> oldOrderItemVOs) {
        List<OrderItemVO> orderItemVOs = new ArrayList<>();
        for (OrderNoticeItemVO oldOrderItemVO : oldOrderItemVOs) {
            orderItemVOs.add(getOrderItemVO(oldOrderItemVO));
        }

        return orderItemVOs;
    }

    /**
     * sellPrice is unboxed with doubleValue, so a null sellPrice throws NullPointerException, and
     * a value with more precision than a double holds is rounded.
     */
    public static OrderItemVO getOrderItemVO(OrderNoticeItemVO oldOrderItemVO) {
        OrderItemVO orderItemVO = new OrderItemVO();
        orderItemVO.product = null;
        orderItemVO.imageUrl = oldOrderItemVO.imgUrl;
        orderItemVO.productName = oldOrderItemVO.productName;
        orderItemVO.price = oldOrderItemVO.sellPrice.doubleValue();
        orderItemVO.saleUnit = oldOrderItemVO.sellPriceUnit;
        orderItemVO.specificationName = oldOrderItemVO.productSaleSpec;
        orderItemVO.count = oldOrderItemVO.saleCount;
        // Only productType 1 marks a gift; 0 and any other value give false, e.g. productType 2
        // gives giftProduct false.
        if (oldOrderItemVO.productType == 1) {
            orderItemVO.giftProduct = true;
        } else {
            orderItemVO.giftProduct = false;
        }
        // The notice item has no classify field, so the line is fixed at 0 here.
        orderItemVO.classify=0;
        return orderItemVO;
    }
    //匹配订单
    public static OrderItemVO getOrderItemVO(MatchOrderProductVO matchOrderProductVO) {
        OrderItemVO orderItemVO = new OrderItemVO();
        orderItemVO.product = null;
        orderItemVO.imageUrl = matchOrderProductVO.productImgUrl;
        orderItemVO.productName = matchOrderProductVO.productName;
        orderItemVO.price = matchOrderProductVO.price.doubleValue();
        orderItemVO.priceUnit = matchOrderProductVO.priceUnit;
        orderItemVO.specificationName = matchOrderProductVO.productSpecName;
        orderItemVO.count = matchOrderProductVO.purchaseCount;
        orderItemVO.classify=0;
        return orderItemVO;
    }   //匹配订单
    /**
     * Builds one converted line per match-order product, in input order; a null list or element
     * throws NullPointerException.
     */
    public static List<OrderItemVO> getOrderItemVOs3(List<MatchOrderProductVO> matchOrderProductVOs) {
        List<OrderItemVO> orderItemVOs = new ArrayList<>();
        for (MatchOrderProductVO oldOrderItemVO : matchOrderProductVOs) {
            orderItemVOs.add(getOrderItemVO(oldOrderItemVO));
        }
        return orderItemVOs;
    }

    @Override
    public String toString() {
        return "OrderItemVO{" +
                "product=" + product +
                ", giftProduct=" + giftProduct +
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
