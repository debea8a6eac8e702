/*
 * Holds one product SKU for product lists and orders, extending PriceVo, from which the inherited
 * sellPrice comes. An instance is filled either from a ProductSkuRO or from a GiftProductVO by
 * copying fields one by one. updatePriceData can then overwrite the price fields from the nested
 * productPrice, so it has to run after productPrice is assigned and after the constructor copy it
 * is meant to replace. Presale and deposit checks are derived from stockState, isCollectDeposit
 * and depositAmount, and equality and hashing are keyed on productSkuId.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 用于订单和商品列表复用
 */
public class ProductSkuVO extends PriceVo implements Serializable{


    public String productId; //商品ID
    public String productSkuId;//商品SkuID
    /**
     * isPresaleProduct compares this with the 预售 state of ApiConstants.StockState, so presale
     * detection follows this field and not the separate isPresale flag.
     */
    public int stockState;//是否有货 -1,有货 2,补货中 1,预售
    public String productName;//商品名称
    public double originalPrice;//划线价
    public double price;//售价
    public String priceunit;//单位
    public String imgUrl;//图片地址
    public String specName;//规格
    public int saleMode;//销售模式
    public int saleCount;//销售数量
    public String saleCountDesc;//商品销量
    public double reducePrice;//默认0，大于0表示有优惠促销活动参加
    public boolean isPromotion;//是否促销商品
    public String subhead;//标签标题
    public boolean isAccumulated;//是否可累计
    public boolean isUseBonus;//是否可使用红包
    public boolean isUseCoupon;//是否可使用优惠券
    public List<ProductTagItemVO> productTags;//商品标签（商品集合）
    public String productSpecId;//规格ID
    public String brandId;//商品品牌ID;
    public int saleSpecQuantity;//销售单位（1代表按‘箱’卖，2代表按‘瓶’卖）
    public String companyId;//所属公司主体id
    public String companyName;//所属公司主体name
    public String saleUnit;//售卖单位
    public int minPurchaseNum;//起购数量（1代表一瓶多件）
    public String brandName;//品牌名
    public double giveWineScore;//赠送酒分
    public double spendWineScore;//消耗酒分
    /**
     * Because -1 marks unlimited stock, a plain check such as storeCount >= 5 would reject an
     * unlimited SKU, so -1 has to be tested first.
     */
    public int storeCount;//仓库库存 =-1无限库存
    /**
     * Any negative value means unlimited, not only -1, so a test here should use < 0 rather than
     * == -1.
     */
    public int presaleStoreCount;//预售库存 (小于0表示无限库存)
    public double gatherOrderPrice;//集单价
    public int productState;//1上架 2下架,
    public boolean hideProduct;//是否隐藏商品(true隐藏 false展示)
    public boolean isPresale;//是否预售商品,"1预售"代表true，否则false
    public boolean isCollectDeposit;//是否收定金
    public double depositAmount;//定金金额
    public int presaleDeliverDays;//预期X日后发货
    /**
     * 活动标签信息
     */
    public String promotionInfo;
    /**
     * Neither constructor fills this list; the ProductSkuRO constructor only takes its first entry
     * into imgUrl.
     */
    public List<String> imgsUrl;
    /**
     * 最低预售量
     */
    public int minPresaleNum;
    /**
     * 最小单位
     */
    public String minUnit;
    /**
     * 是否启用多规格
     */
    public boolean multipleSpec;
    /**
     * 仓库单位
     */
    public String storeUnit;
    /**
     * 规格数量
     */
    public int specQuantity;
    /**
     * 自提价
     */
    public BigDecimal selfPickUpPrice;
    /**
     * 自提减免金额
     */
    public BigDecimal selfPickUpReduceAmount;
    /**
     * 等级减免金额
     */
    public BigDecimal userLevelReduceAmount;

    /**
     * Source for updatePriceData; neither constructor sets it, so it stays null and
     * updatePriceData does nothing until it is assigned.
     */
    public ProductPriceModel productPrice;

    /**
     * Leaves every field at its Java default (null, 0, false), to be filled by direct assignment.
     */
    public ProductSkuVO() {

    }

    /**
     * Copies a ProductSkuRO field by field. productTags shares the source's list reference.
     * brandId, brandName, promotionInfo, imgsUrl, minPresaleNum, multipleSpec, the three
     * BigDecimal fields and productPrice are not copied and keep their defaults.
     */
    public ProductSkuVO(ProductSkuRO productSku) {
        productId = productSku.productId;
        productSkuId = productSku.productSkuId;
        stockState = productSku.stockState;
        productName = productSku.productName;
        originalPrice = productSku.originalPrice;
        price = productSku.price;
        priceunit = productSku.priceunit;
        // Only the first image is kept, so a list [first.jpg, second.jpg] gives imgUrl first.jpg;
        // a null or empty list leaves imgUrl null.
        if(productSku.imgsUrl != null && productSku.imgsUrl.size() > 0) {
            this.imgUrl = productSku.imgsUrl.get(0);
        }
        specName = productSku.specName;
        saleMode = productSku.saleMode;
        saleCount = productSku.saleCount;
        saleCountDesc = productSku.saleCountDesc;
        reducePrice = productSku.reducePrice;
        isPromotion = productSku.isPromotion;
        subhead = productSku.subhead;
        isAccumulated = productSku.isAccumulated;
        isUseBonus = productSku.isUseBonus;
        isUseCoupon = productSku.isUseCoupon;
        productTags = productSku.productTags;
        productSpecId = productSku.productSpecId;
        saleSpecQuantity = productSku.saleSpecQuantity;
        companyId = productSku.companyId;
        companyName = productSku.companyName;
        saleUnit = productSku.saleUnit;
        minPurchaseNum = productSku.minPurchaseNum;
        giveWineScore = productSku.giveWineScore;
        spendWineScore = productSku.spendWineScore;
        storeCount = productSku.storeCount;
        this.presaleStoreCount = productSku.presaleStoreCount;
        gatherOrderPrice = productSku.gatherOrderPrice;
        productState = productSku.productState;
        hideProduct = productSku.hideProduct;
        isPresale = productSku.isPresale;
        isCollectDeposit = productSku.isCollectDeposit;
        depositAmount = productSku.depositAmount;
        presaleDeliverDays = productSku.presaleDeliverDays;
        sellPrice = productSku.sellPrice;
        minUnit = productSku.minUnit;
        this.storeUnit = productSku.storeUnit;
        this.specQuantity = productSku.specQuantity;
    }

    /**
     * Builds a SKU from a gift product, with the gift's unit going into saleUnit. productId,
     * company, brand, sales-count, score, tag and presale-delivery fields are not set and keep
     * their defaults.
     */
    public ProductSkuVO(GiftProductVO productVO) {
        this.productSkuId = productVO.productSkuId;
        saleUnit = productVO.unit;
        imgUrl = productVO.imgUrl;
        isPromotion = productVO.isPromotion;
        saleMode = productVO.saleMode;
        productName = productVO.productName;
        stockState = productVO.stockState;
        specName = productVO.specName;
        price = productVO.price;
        gatherOrderPrice = productVO.gatherOrderPrice;
        priceunit = productVO.priceunit;
        originalPrice = productVO.originalPrice;
        isCollectDeposit = productVO.isCollectDeposit;
        depositAmount = productVO.depositAmount;
        stockState = productVO.stockState;
        reducePrice = productVO.reducePrice;
        productState = productVO.productState;
        saleSpecQuantity = productVO.saleSpecQuantity;
        isAccumulated = productVO.isAccumulated;
        isUseBonus = productVO.isUseBonus;
        isUseCoupon = productVO.isUseCoupon;
        sellPrice = productVO.sellPrice;
        // The gift's minPurchaseNum is stored in minPresaleNum, so minPurchaseNum, and with it
        // getMinCount, stays 0 for SKUs built here.
        minPresaleNum  = productVO.minPurchaseNum;
        minUnit = productVO.minUnit;
        this.multipleSpec = productVO.multipleSpec;
        this.storeUnit = productVO.storeUnit;
        this.specQuantity = productVO.specQuantity;
        this.storeCount = productVO.storeCount;
    }

    /**
     * Reads the three usage flags from the argument, not from this instance, into a new
     * ProductTagVO; passing this gives the instance's own flags.
     */
    public ProductTagVO setProductTagVO(ProductSkuVO productSku){
        ProductTagVO productTagVO = new ProductTagVO();
        productTagVO.isAccumulated = productSku.isAccumulated;
        productTagVO.isUseBonus = productSku.isUseBonus;
        productTagVO.isUseCoupon = productSku.isUseCoupon;
        return productTagVO;
    }

    @Override
    public String toString() {
        // Prints the fields declared in this class, productPrice included, but does not call
        // super.toString, so the inherited sellPrice is not shown.
        return "ProductSkuVO{" +
                "productId='" + productId + '\'' +
                ", productSkuId='" + productSkuId + '\'' +
                ", stockState=" + stockState +
                ", productName='" + productName + '\'' +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", priceunit='" + priceunit + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", specName='" + specName + '\'' +
                ", saleMode=" + saleMode +
                ", saleCount=" + saleCount +
                ", saleCountDesc='" + saleCountDesc + '\'' +
                ", reducePrice=" + reducePrice +
                ", isPromotion=" + isPromotion +
                ", subhead='" + subhead + '\'' +
                ", isAccumulated=" + isAccumulated +
                ", isUseBonus=" + isUseBonus +
                ", isUseCoupon=" + isUseCoupon +
                ", productTags=" + productTags +
                ", productSpecId='" + productSpecId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", saleSpecQuantity=" + saleSpecQuantity +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", saleUnit='" + saleUnit + '\'' +
                ", minPurchaseNum=" + minPurchaseNum +
                ", brandName='" + brandName + '\'' +
                ", giveWineScore=" + giveWineScore +
                ", spendWineScore=" + spendWineScore +
                ", storeCount=" + storeCount +
                ", presaleStoreCount=" + presaleStoreCount +
                ", gatherOrderPrice=" + gatherOrderPrice +
                ", productState=" + productState +
                ", hideProduct=" + hideProduct +
                ", isPresale=" + isPresale +
                ", isCollectDeposit=" + isCollectDeposit +
                ", depositAmount=" + depositAmount +
                ", presaleDeliverDays=" + presaleDeliverDays +
                ", promotionInfo='" + promotionInfo + '\'' +
                ", imgsUrl=" + imgsUrl +
                ", minPresaleNum=" + minPresaleNum +
                ", minUnit='" + minUnit + '\'' +
                ", multipleSpec=" + multipleSpec +
                ", storeUnit='" + storeUnit + '\'' +
                ", specQuantity=" + specQuantity +
                ", selfPickUpPrice=" + selfPickUpPrice +
                ", selfPickUpReduceAmount=" + selfPickUpReduceAmount +
                ", userLevelReduceAmount=" + userLevelReduceAmount +
                ", productPrice=" + productPrice +
                '}';
    }

    /**
     * 是否是定金商品
     */
    public boolean isCollectDepositProduct() {
        // All three conditions must hold: a presale stockState, the deposit flag and a positive
        // depositAmount. A presale SKU with isCollectDeposit true but depositAmount 0 is not a
        // deposit product.
        return isPresaleProduct() && isCollectDeposit && depositAmount > 0;
    }
    /**
     * 是否预售商品
     */
    public boolean isPresaleProduct() {
        // A SKU whose isPresale is true but whose stockState is some other state counts as not
        // presale here.
        return this.stockState == ApiConstants.StockState.预售.state;
    }
    /**
     * Returns minPurchaseNum, which only the ProductSkuRO constructor fills.
     */
    public int getMinCount() {
        return minPurchaseNum;
    }
    /**
     * Two SKUs are equal when their productSkuId strings match; when they differ, the result of
     * super.equals decides.
     */
    @Override
    public boolean equals(Object obj) {
        ProductSkuVO productSku = (ProductSkuVO) obj;
        return productSkuId.equals(productSku.productSkuId) || super.equals(obj);
    }

    /**
     * Hashes productSkuId when present, so SKUs with the same id get the same hash, in line with
     * the id test in equals; a null id falls back to super.hashCode.
     */
    @Override
    public int hashCode() {
        return productSkuId != null ? productSkuId.hashCode() : super.hashCode();
    }

    /**
     * 独立处理价格数据
     */
    public void updatePriceData(){
        // With no productPrice nothing changes. Otherwise values copied at construction are
        // replaced, e.g. a price of 120 becomes 99 when productPrice.price is 99.
        if(productPrice != null){
            depositAmount = productPrice.depositAmount;
            gatherOrderPrice = productPrice.gatherOrderPrice;
            originalPrice = productPrice.originalPrice;
            price = productPrice.price;
            reducePrice = productPrice.reducePrice;
            // The three BigDecimal fields are set only here, each converted from productPrice with
            // BigDecimal.valueOf.
            selfPickUpPrice =BigDecimal.valueOf(productPrice.selfPickUpPrice);
            selfPickUpReduceAmount = BigDecimal.valueOf(productPrice.selfPickUpReduceAmount);
            sellPrice = productPrice.sellPrice;
            userLevelReduceAmount = BigDecimal.valueOf(productPrice.userLevelReduceAmount);
        }
    }
}
