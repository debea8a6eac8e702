/*
 * Represents one product SKU for display, with three ways to build it: from a gift product, from a
 * SKU read object, or from a second SKU view through a static factory. Each path copies fields one
 * by one and puts the five prices into a nested ProductPrice object that every constructor
 * creates. Equality and hashing use the SKU id, so sets and maps treat two views of the same SKU
 * as one entry. Presale status comes from storeState compared with a stock-state constant. All
 * fields are public, and nothing keeps them consistent after construction.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class NewProductSkuVO implements Serializable {


    /**
     * Holds price, originalPrice, gatherOrderPrice, reducePrice and sellPrice; the builders below
     * write those values here and leave the same-named top-level BigDecimal fields null.
     */
    public ProductPrice productPrice;
    /**
     * Copies the gift product's fields and leaves productId unset. The source's unit becomes
     * saleUnit, imgUrl becomes defaultImgUrl, and stockState becomes storeState, which is the
     * field isPresaleProduct reads. saleMode fills both saleMode and productSaleMode.
     */
    public NewProductSkuVO(GiftProductVO giftProductVO){
        productPrice=new ProductPrice();
        this.productSkuId=giftProductVO.productSkuId;
        this.saleUnit=giftProductVO.unit;
        this.defaultImgUrl=giftProductVO.imgUrl;
        this.isPromotion=giftProductVO.isPromotion;
        this.saleMode=giftProductVO.saleMode;
        this.productSaleMode=giftProductVO.saleMode;
        this.productName=giftProductVO.productName;
        this.storeState=giftProductVO.stockState;
        this.specName=giftProductVO.specName;
        this.productPrice.price=giftProductVO.price;
        this.productPrice.gatherOrderPrice=giftProductVO.gatherOrderPrice;
        this.priceunit=giftProductVO.priceunit;
        this.productPrice.originalPrice=giftProductVO.originalPrice;

        isCollectDeposit=giftProductVO.isCollectDeposit;
        depositAmount=giftProductVO.depositAmount;

        this.storeState=giftProductVO.stockState;
        this.productPrice.reducePrice=giftProductVO.reducePrice;
        this.productState=giftProductVO.productState;
        this.saleSpecQuantity=giftProductVO.saleSpecQuantity;
        this.isAccumulated=giftProductVO.isAccumulated;
        this.isUseBonus=giftProductVO.isUseBonus;
        this.isUseCoupon=giftProductVO.isUseCoupon;
        this.productPrice.sellPrice = giftProductVO.sellPrice;

        // The gift's minPurchaseNum goes into minPresaleNum, so minPurchaseNum keeps its default
        // of 0 on this path.
        this.minPresaleNum=giftProductVO.minPurchaseNum;
        this.minUnit=giftProductVO.minUnit;
        this.multipleSpec=giftProductVO.multipleSpec;
        this.storeUnit=giftProductVO.storeUnit;
        this.specQuantity=giftProductVO.specQuantity;

        this.storeCount=giftProductVO.storeCount;
    }
    /**
     * Only allocates productPrice, so the static factory can write nested prices without a
     * NullPointerException.
     */
    public NewProductSkuVO(){
        productPrice=new ProductPrice();
    }

    /**
     * Same field mapping as the gift path, plus company, score, presale, visibility and
     * sales-count fields. The source's stockState again lands in storeState.
     */
    public NewProductSkuVO(ProductSkuRO productSkuRO){
        productPrice=new ProductPrice();
        this.productId=productSkuRO.productId;
        this.productSkuId=productSkuRO.productSkuId;
        this.storeState = productSkuRO.stockState;
        this.productName = productSkuRO.productName;
        productPrice.originalPrice = productSkuRO.originalPrice;
        productPrice.price = productSkuRO.price;
        this.priceunit = productSkuRO.priceunit;
        // Takes the first image as the default only when the list is non-null and non-empty;
        // otherwise defaultImgUrl stays null.
        if (productSkuRO.imgsUrl != null && productSkuRO.imgsUrl.size() > 0) {
            this.defaultImgUrl = productSkuRO.imgsUrl.get(0);
        }

        this.specName = productSkuRO.specName;
        this.saleMode = productSkuRO.saleMode;
        productSaleMode = productSkuRO.saleMode;
        this.saleCount = productSkuRO.saleCount;
        this.saleCountDesc = productSkuRO.saleCountDesc;
        productPrice.reducePrice = productSkuRO.reducePrice;
        this.isPromotion = productSkuRO.isPromotion;
        this.subhead = productSkuRO.subhead;
        this.isAccumulated = productSkuRO.isAccumulated;
        this.isUseBonus = productSkuRO.isUseBonus;
        this.isUseCoupon = productSkuRO.isUseCoupon;
        // Assigns the source's productTags list reference, so both objects refer to the same list.
        this.productSkuTags = productSkuRO.productTags;
        this.productSpecId = productSkuRO.productSpecId;
        this.saleSpecQuantity = productSkuRO.saleSpecQuantity;
        this.companyId = productSkuRO.companyId;
        this.companyName = productSkuRO.companyName;
        this.saleUnit = productSkuRO.saleUnit;
        this.minPurchaseNum = productSkuRO.minPurchaseNum;
        this.giveWineScore = productSkuRO.giveWineScore;
        this.spendWineScore = productSkuRO.spendWineScore;

        this.storeCount=productSkuRO.storeCount;
        this.presaleStoreCount = productSkuRO.presaleStoreCount;
        productPrice.gatherOrderPrice = productSkuRO.gatherOrderPrice;
        this.productState = productSkuRO.productState;
        this.hideProduct = productSkuRO.hideProduct;

        this.isPresale = productSkuRO.isPresale;
        this.isCollectDeposit = productSkuRO.isCollectDeposit;
        this.depositAmount = productSkuRO.depositAmount;
        this.presaleDeliverDays = productSkuRO.presaleDeliverDays;
        productPrice.sellPrice = productSkuRO.sellPrice;
        this.minUnit=productSkuRO.minUnit;
        this.storeUnit=productSkuRO.storeUnit;
        this.specQuantity=productSkuRO.specQuantity;



    }

    /**
     * Reads the three flags from the argument only, so the receiver's own fields have no effect on
     * the result.
     */
    public ProductTagVO setProductTagVO(NewProductSkuVO productSkuVO){
        ProductTagVO productTagVO = new ProductTagVO();
        productTagVO.isAccumulated = productSkuVO.isAccumulated;
        productTagVO.isUseBonus = productSkuVO.isUseBonus;
        productTagVO.isUseCoupon = productSkuVO.isUseCoupon;
        return productTagVO;
    }

    /**
     * Mirrors the ProductSkuRO constructor, but starts from the no-arg constructor and assigns
     * fields from outside.
     */
    public static NewProductSkuVO getNewProductSkuVO(NewProductSkuVO2 newProductSkuVO2) {
        NewProductSkuVO productSkuVO = new NewProductSkuVO();
        productSkuVO.productId=newProductSkuVO2.productId;
        productSkuVO.productSkuId=newProductSkuVO2.productSkuId;
        productSkuVO.storeState = newProductSkuVO2.stockState;
        productSkuVO.productName = newProductSkuVO2.productName;
        productSkuVO.productPrice.originalPrice = newProductSkuVO2.originalPrice;
        productSkuVO.productPrice.price = newProductSkuVO2.price;

        productSkuVO.priceunit = newProductSkuVO2.priceunit;
        if (newProductSkuVO2.imgsUrl != null && newProductSkuVO2.imgsUrl.size() > 0) {
            productSkuVO.defaultImgUrl = newProductSkuVO2.imgsUrl.get(0);
        }
        // A non-null imgUrl overrides the list's first image. For example, imgsUrl [a, b] with
        // imgUrl c gives c; with imgUrl null it gives a.
        if (newProductSkuVO2.imgUrl != null) {
            productSkuVO.defaultImgUrl = newProductSkuVO2.imgUrl;
        }
        productSkuVO.specName = newProductSkuVO2.specName;
        productSkuVO.saleMode = newProductSkuVO2.saleMode;
        productSkuVO.productSaleMode = newProductSkuVO2.saleMode;

        productSkuVO.saleCount = newProductSkuVO2.saleCount;
        productSkuVO.saleCountDesc = newProductSkuVO2.saleCountDesc;
        productSkuVO.productPrice.reducePrice = newProductSkuVO2.reducePrice;
        productSkuVO.isPromotion = newProductSkuVO2.isPromotion;
        productSkuVO.subhead = newProductSkuVO2.subhead;
        productSkuVO.isAccumulated = newProductSkuVO2.isAccumulated;
        productSkuVO.isUseBonus = newProductSkuVO2.isUseBonus;
        productSkuVO.isUseCoupon = newProductSkuVO2.isUseCoupon;
        productSkuVO.productSkuTags = newProductSkuVO2.productTags;
        productSkuVO.productSpecId = newProductSkuVO2.productSpecId;

        productSkuVO.saleSpecQuantity = newProductSkuVO2.saleSpecQuantity;
        productSkuVO.companyId = newProductSkuVO2.companyId;
        productSkuVO.companyName = newProductSkuVO2.companyName;
        productSkuVO.saleUnit = newProductSkuVO2.saleUnit;
        productSkuVO.minPurchaseNum = newProductSkuVO2.minPurchaseNum;
        productSkuVO.giveWineScore = newProductSkuVO2.giveWineScore;
        productSkuVO.spendWineScore = newProductSkuVO2.spendWineScore;
        productSkuVO.storeCount = newProductSkuVO2.storeCount;
        productSkuVO.presaleStoreCount = newProductSkuVO2.presaleStoreCount;
        productSkuVO.productPrice.gatherOrderPrice = newProductSkuVO2.gatherOrderPrice;
        productSkuVO.productState = newProductSkuVO2.productState;
        productSkuVO.hideProduct = newProductSkuVO2.hideProduct;

        productSkuVO.isPresale = newProductSkuVO2.isPresale;
        productSkuVO.isCollectDeposit = newProductSkuVO2.isCollectDeposit;
        productSkuVO.depositAmount = newProductSkuVO2.depositAmount;
        productSkuVO.presaleDeliverDays = newProductSkuVO2.presaleDeliverDays;
        productSkuVO.productPrice.sellPrice = newProductSkuVO2.sellPrice;

        productSkuVO.minUnit=newProductSkuVO2.minUnit;
        productSkuVO.storeUnit=newProductSkuVO2.storeUnit;
        productSkuVO.specQuantity=newProductSkuVO2.specQuantity;


        return productSkuVO;
    }

    /**
     * 是否为预售商品
     */
    public boolean isPresaleProduct(){
        // True only when storeState, filled by the builders from the source's stockState, equals
        // the presale constant's state; the stockState field itself plays no part.
        return storeState== ApiConstants.StockState.预售.state;
    }

    @Override
    public boolean equals(Object obj) {
        // Expects a non-null NewProductSkuVO argument and a non-null productSkuId on this object;
        // otherwise the cast or the equals call throws. Matching SKU ids are equal; if the ids
        // differ, it falls back to identity.
        NewProductSkuVO skuVO = (NewProductSkuVO) obj;
        return productSkuId.equals(skuVO.productSkuId) || super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Equal SKU ids give equal hashes, which matches equals. A null id falls back to the
        // identity hash.
        return productSkuId != null ? productSkuId.hashCode() : super.hashCode();
    }

    public List<ProductTagItemVO> productSkuTags;
    public String brandName;
    public String brandId;

    /**
     * Filled only by the gift-product constructor.
     */
    public int minPresaleNum;
    public String minUnit;

    public String storeUnit;
    public int specQuantity;

    public String productId;
    public String productSkuId;
    public String productSpecId;

    /**
     * Copied on the ProductSkuRO and factory paths; the gift path leaves it null.
     */
    public String subhead;  //副标题
    public boolean multipleSpec;  //规格属性
    /**
     * Copied by all three builders.
     */
    public int saleSpecQuantity;  //订购份数
    public String productName;
    public String companyId;
    public String companyName;
    /**
     * Not written by any builder here; the copied prices live in productPrice.
     */
    public BigDecimal price;
    public BigDecimal sellPrice;  //销售价
    public BigDecimal originalPrice;
    public BigDecimal selfPickUpPrice;  //自提价
    public BigDecimal gatherOrderPrice;   //锁价
    public BigDecimal reducePrice;   //直降价
    public String priceunit;
    public String defaultImgUrl;
    /**
     * Not copied by any builder; only its first element is used, and only from the source, to set
     * defaultImgUrl.
     */
    public List<String> imgsUrl;
    public String specName;
    public String saleUnit;
    public String saleCountDesc;
    public int saleCount;


    /**
     * Always set together with productSaleMode to the same source value.
     */
    public int saleMode;
    public int presaleStoreCount;
    public int minPurchaseNum;


    public String imgUrl;
    public String promotionInfo;
    public boolean isPromotion;

    /**
     * No builder here assigns state or buyCount, so both start at 0.
     */
    public int state;

    public int buyCount;

    public boolean isAccumulated;  //是否计入累计
    public boolean isUseBonus;  //是否可使用酒豆抵现
    public boolean isUseCoupon;        //是否可使用优惠券

    /**
     * Always equal to saleMode after any of the three builders.
     */
    public int productSaleMode;
    /**
     * Never assigned by the code here, because each source's stock state is stored in storeState.
     */
    public int stockState;   //库存状态
    /**
     * Holds the source's stock state, despite the product-status comment, and is what
     * isPresaleProduct checks.
     */
    public int storeState;  //商品状态
    public int productState; //总开关状态

    public boolean isCollectDeposit; // 是否收定金
    public int presaleDeliverDays;   // 预售商品预计发货时间
    /**
     * Copied on all three paths, together with isCollectDeposit.
     */
    public double depositAmount;



    /**
     * 主商品是否上下架
     */
    public boolean hideProduct = false;

    public double giveWineScore;
    public double spendWineScore;
    /**
     * Copied by all three builders; presaleStoreCount is copied only by the ProductSkuRO and
     * factory paths.
     */
    public int storeCount;

    /**
     * Set from the source's isPresale only on the ProductSkuRO and factory paths; it is separate
     * from the storeState check in isPresaleProduct.
     */
    public boolean isPresale;   // 是否支持预售


}
