/*
 * Describes one sale specification of a SKU: quantity, purchase bounds, unit, prices and status
 * flags. Besides the empty constructor, it can be built from a ProductSkuRO, a ProductSkuDetailVO
 * or a ProductSkuVO, each giving a default spec in normal status, or copied from another spec. In
 * each source-based constructor, the source's price becomes sellPrice and the source's sellPrice
 * becomes originalPrice.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

import java.io.Serializable;

public class ProductSkuSaleSpecVO implements Serializable {
    public String specId;
    public String name;
    public int quantity;    //规格数量
    public int minPurchaseNum;  //起购数量
    public int minPresaleNum;  //预约起订量（期货）
    public int limitPurchaseNum;    //限定购买数量
    public String unit;
    public double sellPrice;  //售价
    public double gatherOrderPrice;  //拼团价
    public double originalPrice;            //原价
    public double depositAmount;            //押金金额
    public double reducePrice;//差价
    public int state;
    public String productSkuId;
    public boolean isDefault;
    public String priceUnit; //价格的单位“x箱”
    /**
     * No constructor sets isCheck, so every new or copied spec starts with it false.
     */
    public boolean isCheck;
    public boolean defaultShow;

    public ProductSkuSaleSpecVO() {
    }

    /**
     * limitPurchaseNum comes from getLimitCount, so it is Integer.MAX_VALUE when the SKU has no
     * readable purchase-limit tag; minPresaleNum is fixed at 1.
     */
    public ProductSkuSaleSpecVO(ProductSkuRO skuRO) {
        specId = skuRO.productSpecId;
        name = skuRO.specName;
        quantity = skuRO.saleSpecQuantity;
        minPurchaseNum = skuRO.minPurchaseNum;
        minPresaleNum = 1;
        limitPurchaseNum = skuRO.getLimitCount();
        unit = skuRO.saleUnit;
        sellPrice = skuRO.price;
        gatherOrderPrice = skuRO.gatherOrderPrice;
        // The SKU's inherited sellPrice, not its originalPrice field, becomes this spec's
        // originalPrice.
        originalPrice = skuRO.sellPrice;
        depositAmount = skuRO.depositAmount;
        reducePrice = skuRO.reducePrice;
        state = ApiConstants.SaleSpecStatus.正常.status;
        productSkuId = skuRO.productSkuId;
        isDefault = true;
        defaultShow = true;
        priceUnit = skuRO.priceunit;
    }

    public ProductSkuSaleSpecVO(ProductSkuDetailVO skuRO) {
        // Concatenating with an empty string turns a null productSpecId into the text null rather
        // than a null reference.
        specId = skuRO.productSpecId + "";
        name = skuRO.specName;
        quantity = skuRO.saleSpecQuantity;
        minPurchaseNum = skuRO.minPurchaseNum;
        minPresaleNum = 1;
        // A blank limit becomes 0 here, while the other two source constructors use
        // Integer.MAX_VALUE; a non-numeric string makes parseInt throw NumberFormatException out
        // of the constructor.
        if (StringUtil.IsNull(skuRO.limitPurchaseNum)) {
            limitPurchaseNum = 0;
        } else {
            limitPurchaseNum = Integer.parseInt(skuRO.limitPurchaseNum);
        }
        unit = skuRO.saleUnit;
        // All four prices come from the nested productPrice, which must be non-null or this line
        // throws NullPointerException; the deposit still comes from the SKU itself.
        sellPrice = skuRO.productPrice.price;
        gatherOrderPrice = skuRO.productPrice.gatherOrderPrice;
        originalPrice = skuRO.productPrice.sellPrice;
        depositAmount = skuRO.depositAmount;
        reducePrice = skuRO.productPrice.reducePrice;
        state = ApiConstants.SaleSpecStatus.正常.status;
        // Same string conversion as specId, so a null productSkuId becomes the text null.
        productSkuId = skuRO.productSkuId + "";
        isDefault = true;
        defaultShow = true;
        priceUnit = skuRO.priceunit;
    }

    public ProductSkuSaleSpecVO(ProductSkuVO productSkuVO) {
        // ProductSkuVO supplies no spec id, so specId stays null, and limitPurchaseNum is set to
        // Integer.MAX_VALUE.
        specId = null;
        name = productSkuVO.specName;
        quantity = productSkuVO.saleSpecQuantity;
        minPurchaseNum = productSkuVO.minPurchaseNum;
        minPresaleNum = 1;
        limitPurchaseNum = Integer.MAX_VALUE;
        unit = productSkuVO.saleUnit;
        sellPrice = productSkuVO.price; //售价
        gatherOrderPrice = productSkuVO.gatherOrderPrice;  //拼团价
        originalPrice = productSkuVO.sellPrice;  //原价
        depositAmount = productSkuVO.depositAmount;
        reducePrice = productSkuVO.reducePrice;//差价
        state = ApiConstants.SaleSpecStatus.正常.status;
        productSkuId = productSkuVO.productSkuId;
        isDefault = true;
        defaultShow = true;
        priceUnit = productSkuVO.priceunit;
    }

    /**
     * Copies every field except isCheck, which stays false; the String fields point at the same
     * objects as in the source.
     */
    public ProductSkuSaleSpecVO(ProductSkuSaleSpecVO from) {
        specId = from.specId;
        name = from.name;
        quantity = from.quantity;
        minPurchaseNum = from.minPurchaseNum;
        minPresaleNum = from.minPresaleNum;
        limitPurchaseNum = from.limitPurchaseNum;
        unit = from.unit;
        sellPrice = from.sellPrice;
        gatherOrderPrice = from.gatherOrderPrice;
        originalPrice = from.originalPrice;
        depositAmount = from.depositAmount;
        reducePrice = from.reducePrice;
        state = from.state;
        productSkuId = from.productSkuId;
        isDefault = from.isDefault;
        priceUnit = from.priceUnit;
        defaultShow = from.defaultShow;
    }


    public int getMaxStoreCount() {
        return 0;
    }

    /**
     * Prints all eighteen fields, including isCheck, which the copy constructor does not carry
     * over.
     */
    @Override
    public String toString() {
        return "ProductSkuSaleSpecVO{" +
                "specId='" + specId + '\'' +
                ", name='" + name + '\'' +
                ", quantity=" + quantity +
                ", minPurchaseNum=" + minPurchaseNum +
                ", minPresaleNum=" + minPresaleNum +
                ", limitPurchaseNum=" + limitPurchaseNum +
                ", unit='" + unit + '\'' +
                ", sellPrice=" + sellPrice +
                ", gatherOrderPrice=" + gatherOrderPrice +
                ", originalPrice=" + originalPrice +
                ", depositAmount=" + depositAmount +
                ", reducePrice=" + reducePrice +
                ", state=" + state +
                ", productSkuId='" + productSkuId + '\'' +
                ", isDefault=" + isDefault +
                ", priceUnit='" + priceUnit + '\'' +
                ", isCheck=" + isCheck +
                ", defaultShow=" + defaultShow +
                '}';
    }
}
