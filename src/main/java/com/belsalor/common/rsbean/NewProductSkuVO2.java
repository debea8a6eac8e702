/*
 * Holds one sellable product SKU for display, filled either from JSON through the no-arg
 * constructor or converted from a composite product object by one of the two other constructors.
 * The helper methods read the stock, sale mode, price and tag fields to pick label text, name
 * prefixes, tag lists and whether an add-to-cart button shows. Price data arrives nested in
 * productPrice. updatePriceData copies it into the flat price fields, so it should run after
 * productPrice is set and before any method that reads those flat fields. Equality is keyed on
 * productSkuId.
 */
package com.belsalor.common.rsbean;

import android.content.Context;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends PriceVo, which supplies the sellPrice that updatePriceData writes. Java serialization of
 * an instance succeeds only if the list elements and productPrice are serializable too.
 */
public class NewProductSkuVO2 extends PriceVo implements Serializable {

    public String productId;//商品ID

    public String productSkuId;//商品SkuID

    /**
     * Compared against ApiConstants.StockState values (充足, 紧张, 预售, 缺货) by the stock and cart
     * helpers below.
     */
    public int stockState;//库存状态

    public String productName;//商品名称

    public double originalPrice;//商品原价

    /**
     * The composite constructors set this from packagePrice; updatePriceData overwrites it with
     * productPrice.price.
     */
    public double price;//商品价格（实际价格）

    public String priceunit;//价格单位

    public String imgUrl;//商品图片（缩略图）

    public String specName;//规格名称

    public int saleMode;//这款商品的销售模式

    public int saleCount;//销量

    public String saleCountDesc;//关于\"销量\"的描述

    public double reducePrice;//当前商品的降价

    /**
     * Read by getProductStartEmpty to reserve space before the name of non-dealer items.
     * isPromotion(int) is a separate check and ignores this field.
     */
    public boolean isPromotion;//是否参与促销活动，用于标识活动商品标签展示

    public String subhead;//副标题

    public boolean isAccumulated;//是否参与优惠券叠加

    public boolean isUseBonus;//是否使用积分

    public boolean isUseCoupon;//是否使用优惠券

    /**
     * Scanned by hasLimit, getLimitCount, getCouponTag and getListTags, which treat a null list
     * and an empty list alike as having no tags.
     */
    public List<ProductTagItemVO> productTags;//商品所有标签

    public String productSpecId;//商品规格ID

    public String brandId;//品牌ID

    public int saleSpecQuantity;//规格数量

    public String companyId;//公司ID

    public String companyName;//公司名称

    public String saleUnit;//售卖单位

    public int minPurchaseNum;//最小购买数量

    public String brandName;//品牌名称

    public double giveWineScore;//给酒分

    public double spendWineScore;//兑酒分

    /**
     * Used for the 紧张 stock text and the 紧张 cart check; the 充足 cart check uses canSellStoreCount
     * instead.
     */
    public int storeCount;//仓库库存

    /**
     * Used in place of storeCount when stockState is 预售.
     */
    public int presaleStoreCount;//预售库存

    /**
     * A positive value makes getPriceHeader(int) return 凑单价 and makes isPromotion(int) return
     * false.
     */
    public double gatherOrderPrice;//凑单价

    public int productState;//商品状态

    public boolean hideProduct;//是否隐藏商品

    public boolean isPresale;//是否可预售

    public boolean isCollectDeposit;//是否收取定金

    /**
     * Filled by updatePriceData; isCollectDepositProduct needs it above zero.
     */
    public double depositAmount;//定金金额

    public int presaleDeliverDays;//预售后天发货

    public String promotionInfo;//活动信息

    public List<String> imgsUrl;

    public int minPresaleNum;//预售起购

    public String minUnit;//起购单位

    public boolean multipleSpec;//是否多规格

    public String storeUnit;//仓库库存单位，包括仓库库存、预售库存都是这个单位

    public int specQuantity;//规格数量

    /**
     * Built with BigDecimal.valueOf from productPrice's double in updatePriceData, as is
     * selfPickUpReduceAmount.
     */
    public BigDecimal selfPickUpPrice;//仓库自提价格

    public BigDecimal selfPickUpReduceAmount;//仓库自提优惠金额

    public int canSellStoreCount;//可售库存

    public String productSaleSpecId;//商品关联商城规格ID

    public boolean alreadyArrivalNotice;//是否已经添加到货通知

    /**
     * Chooses the label in getPriceHeader() for non-dealer items; any value other than the three
     * matched types falls back to 批价.
     */
    public int priceDisplayType;//价格展示类型

    public List<ProductSkuGiftVO> productSkuGifts;//赠品

    public List<UserLevelPriceVO> userLevelPrices;//会员等级特惠

    /**
     * May be null; getUserLevelReduceAmount then reads it as 0.
     */
    public BigDecimal userLevelReduceAmount;//会员等级优惠金额

    public int productType;//商品类型

    public int compositeState;

    public boolean enjoyUserLevelDiscount;

    /**
     * Nested price data. updatePriceData copies it into the flat fields, while getPriceHeader()
     * and canApplyPrice read its price directly for dealer items.
     */
    public ProductPriceModel productPrice;

    /**
     * Matched against ProductDeliveryMode values in getDeliveryDesc.
     */
    public int deliveryMode;//配送方式

    public double orderAmount;

    /**
     * Turns a composite product object into a SKU entry. productId and productSpecId are set
     * empty, activegid becomes productSkuId, the sale mode and product state are fixed to 自营 and
     * 上架, and isPromotion is true. The package price becomes price, the regular price becomes
     * originalPrice, and priceUnit fills priceunit, saleUnit and storeUnit alike.
     */
    public NewProductSkuVO2(CompositeProductRO compositeProductRO, String activegid) {
        this.productId = "";
        this.productSkuId = activegid;
        this.productSpecId = "";
        this.stockState = compositeProductRO.stockState;
        this.productName = compositeProductRO.name;
        this.subhead = compositeProductRO.title;
        this.saleMode = ApiConstants.ProductSaleMode.自营.model;
        this.priceunit = compositeProductRO.priceUnit;
        this.saleUnit = compositeProductRO.priceUnit;
        this.price = compositeProductRO.packagePrice;
        this.originalPrice = compositeProductRO.regularPrice;
        this.reducePrice = compositeProductRO.reducePrice;
        this.saleCount = compositeProductRO.saleCount;
        this.specName = compositeProductRO.specName;
        // The two wineScore assignments are replaced by giveWineScore and spendWineScore at the
        // end of the constructor, so only those later values remain.
        this.giveWineScore = compositeProductRO.wineScore;
        // stockCount feeds both storeCount and canSellStoreCount, so the 充足 and 紧张 cart checks see
        // the same number.
        this.storeCount = compositeProductRO.stockCount;
        this.canSellStoreCount = compositeProductRO.stockCount;
        this.spendWineScore = compositeProductRO.wineScore;
        this.minPurchaseNum = compositeProductRO.minDeliverCount;
        this.promotionInfo = "";
        this.isAccumulated = compositeProductRO.isJoinCouponExciting;
        this.isUseBonus = compositeProductRO.isUseBonus;
        this.isUseCoupon = compositeProductRO.isUseCoupon;
        this.productTags = compositeProductRO.productTags;
        this.isPromotion = true;
        this.imgUrl = compositeProductRO.imgUrl;
        // imgsUrl is created only for a non-empty imgUrl, as a one-element list; otherwise it
        // stays null.
        if (compositeProductRO.imgUrl != null && !compositeProductRO.imgUrl.isEmpty()) {
            imgsUrl = new ArrayList<>();
            imgsUrl.clear();
            imgsUrl.add(compositeProductRO.imgUrl);
        }

        this.companyId = compositeProductRO.companyId;
        this.companyName = compositeProductRO.companyName;
        this.saleSpecQuantity = compositeProductRO.saleSpecQuantity;
        this.productState = ApiConstants.ProductState.上架.state;

        this.giveWineScore = compositeProductRO.giveWineScore;
        this.spendWineScore = compositeProductRO.spendWineScore;
        this.storeUnit = compositeProductRO.priceUnit;
    }

    /**
     * Reads the three flags from the argument, not from this instance, and returns them in a new
     * ProductTagVO, so passing a different SKU yields that SKU's flags.
     */
    public ProductTagVO setProductTagVO(NewProductSkuVO2 mProductSkuVO) {
        ProductTagVO productTagVO = new ProductTagVO();
        productTagVO.isAccumulated = mProductSkuVO.isAccumulated;
        productTagVO.isUseBonus = mProductSkuVO.isUseBonus;
        productTagVO.isUseCoupon = mProductSkuVO.isUseCoupon;
        return productTagVO;
    }

    public NewProductSkuVO2() {
        //用于兼容json解析数据
    }

    //兼容的构造器，使用CompositeProductVO的数据
    public NewProductSkuVO2(CompositeProductVO compositeProduct) {
        // activityId becomes productSkuId. Unlike the RO constructor, this leaves productId,
        // productSpecId and subhead null, originalPrice 0 and isUseCoupon false, and it forces
        // isAccumulated to false. isPromotion comes from isJoinPromotion, and saleUnit takes
        // specName rather than the price unit.
        this.productSkuId = compositeProduct.activityId;
        this.stockState = compositeProduct.stockState;
        this.productName = compositeProduct.name;
        this.price = compositeProduct.packagePrice;
        this.priceunit = compositeProduct.priceUnit;
        this.imgUrl = compositeProduct.imgUrl;
        this.specName = compositeProduct.specName;
        this.saleMode = ApiConstants.ProductSaleMode.自营.model;
        this.saleCount = compositeProduct.saleCount;
        this.reducePrice = compositeProduct.reducePrice;
        this.isPromotion = compositeProduct.isJoinPromotion;
        this.isUseBonus = compositeProduct.isUseBonus;
        this.isAccumulated = false;
        this.productTags = compositeProduct.productTags;
        this.companyId = compositeProduct.companyId;
        this.companyName = compositeProduct.companyName;
        this.saleUnit = compositeProduct.specName;
        this.minPurchaseNum = compositeProduct.minDeliverCount;
        this.giveWineScore = compositeProduct.giveWineScore;
        this.spendWineScore = compositeProduct.spendWineScore;
        this.productState = ApiConstants.ProductState.上架.state;
        this.storeCount = compositeProduct.stockCount;
        this.canSellStoreCount = compositeProduct.stockCount;
        this.storeUnit = compositeProduct.priceUnit;
    }


    @Override
    public String toString() {
        // The printed prefix is ProductSkuVO, and deliveryMode and orderAmount are not included.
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
                ", canSellStoreCount=" + canSellStoreCount +
                ", productSaleSpecId='" + productSaleSpecId + '\'' +
                ", alreadyArrivalNotice=" + alreadyArrivalNotice +
                ", priceDisplayType=" + priceDisplayType +
                ", productSkuGifts=" + productSkuGifts +
                ", userLevelPrices=" + userLevelPrices +
                ", userLevelReduceAmount=" + userLevelReduceAmount +
                ", productType=" + productType +
                ", compositeState=" + compositeState +
                ", enjoyUserLevelDiscount=" + enjoyUserLevelDiscount +
                ", productPrice=" + productPrice +
                '}';
    }

    public boolean isCollectDepositProduct() {
        // True only for presale items that collect a deposit with a positive amount. depositAmount
        // is 0 until JSON or updatePriceData sets it, and until then this returns false.
        return isPresaleProduct() && isCollectDeposit && depositAmount > 0;
    }

    public boolean isPresaleProduct() {
        // Presale is decided by stockState alone; the isPresale field is not consulted.
        return stockState == ApiConstants.StockState.预售.state;
    }

    public int getMinCount() {
        return minPurchaseNum;
    }

    public String getSpecName() {
        return specName;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a NewProductSkuVO2, null included, is unequal.
        if (!(o instanceof NewProductSkuVO2)) {
            return false;
        }
        NewProductSkuVO2 productSkuVO = (NewProductSkuVO2) o;
        // Two SKUs are equal when their productSkuId strings match; failing that, PriceVo's equals
        // decides.
        return this.productSkuId.equals(productSkuVO.productSkuId) || super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes on productSkuId when it is present, matching the id comparison in equals; a null
        // id falls back to PriceVo's hashCode.
        return productSkuId != null ? productSkuId.hashCode() : super.hashCode();
    }

    //判断是否有限购
    public boolean hasLimit() {
        boolean isLimit = false;
        // A null or empty tag list means no purchase limit; otherwise a single 限购 tag anywhere in
        // the list is enough.
        if (productTags == null || productTags.isEmpty()) {
            return isLimit;
        } else {
            for (ProductTagItemVO item : productTags) {
                if (item.tagType == ApiConstants.ProductTagType.限购.tagType) {
                    isLimit = true;
                    break;
                }
            }
        }
        return isLimit;
    }

    //获取限购个数，无限购返回Integer.MAX_VALUE
    public int getLimitCount() {
        if (productTags == null
                || productTags.isEmpty()) {
            return Integer.MAX_VALUE;
        } else {
            // Only the first 限购 tag counts. Its value is parsed as an int, so "6" gives 6, while a
            // null or non-numeric value is caught and gives Integer.MAX_VALUE. hasLimit can
            // therefore be true while this still reports no cap.
            for (ProductTagItemVO item : productTags) {
                if (item.tagType == ApiConstants.ProductTagType.限购.tagType) {
                    try {
                        return Integer.parseInt(item.value);
                    } catch (Exception e) {
                        return Integer.MAX_VALUE;
                    }
                }
            }
            return Integer.MAX_VALUE;
        }
    }

    //经销商商品或活动商品在名称前预留标签所占据的空格
    public String getProductStartEmpty(boolean isEnter) {
        String emptStr = "";

        // Dealer items get the wider gap only when isEnter is true and none otherwise, even if
        // isPromotion is set. Other items get the shorter gap when isPromotion is true and none
        // when it is false.
        if (saleMode == ApiConstants.ProductSaleMode.经销商.model) {
            if (isEnter) {
                emptStr = "           ";
            } else {
                emptStr = "";
            }
        } else if (isPromotion) {
            emptStr = "      ";
        }
        return emptStr;
    }

    public String getProductNameStartTag(Context context, String presaleTag) {
        // Returns the prefixed name and leaves productName as it is, so a rebind adds no second
        // prefix. A 合作 item gets 【合作】 even when it is also presale.
        if (ApiConstants.ProductSaleMode.合作.model == saleMode) {
            return "【合作】" + productName;
        } else if (stockState == ApiConstants.StockState.预售.state) {
            // presaleTag is prepended exactly as given, so the caller supplies any brackets or
            // spacing.
            return presaleTag + productName;
        }
        return productName;
    }

    public boolean isShowKucun() {
        // True in exactly the four states for which getKucnText returns a non-empty string.
        boolean isShowKucun = productState == ApiConstants.ProductState.下架.state
                || stockState == ApiConstants.StockState.紧张.state
                || stockState == ApiConstants.StockState.预售.state
                || stockState == ApiConstants.StockState.缺货.state;
        return isShowKucun;
    }

    //用于显示商品的下架状态、剩余量和预售量
    public String getKucnText() {
        String productStateText = "";
        // The states are checked in order, so an off-shelf item reports 已下架 whatever its stock
        // state. For 紧张 with storeCount 3 and storeUnit 箱 the text is 仅剩3箱, and a count of 0 or
        // less gives 已抢光. 预售 uses presaleStoreCount the same way, and any other state yields an
        // empty string.
        if (productState == ApiConstants.ProductState.下架.state)
            productStateText = "已下架";
        else if (stockState == ApiConstants.StockState.紧张.state)
            productStateText = storeCount > 0 ? "仅剩" + storeCount + storeUnit : "已抢光";
        else if (stockState == ApiConstants.StockState.预售.state)
            productStateText = presaleStoreCount > 0 ? "预售" + presaleStoreCount + storeUnit : "已抢光";
        else if (stockState == ApiConstants.StockState.缺货.state)
            productStateText = "已抢光";
        return productStateText;
    }

    public String getPriceHeader() {
        // Dealer items show 批价 when they have a price. Without one they show 上次进货价为 only if the
        // last purchase price is positive, and 批价 otherwise. productPrice must be set for dealer
        // items before this is called.
        if (saleMode == ApiConstants.ProductSaleMode.经销商.model) {
            return productPrice.price > 0 ? "批价 " :
                    (productPrice.lastBuyPrice > 0 ? "上次进货价为" : "批价 ");
        }
        // Non-dealer items take the label from priceDisplayType, with 批价 for any unmatched type.
        return (priceDisplayType == ApiConstants.PriceDisplayType.显示批价.type) ? "批价 " :
                (priceDisplayType == ApiConstants.PriceDisplayType.显示凑单价.type) ? "凑单价 " :
                        (priceDisplayType == ApiConstants.PriceDisplayType.显示会员价.type) ? "会员价 " : "批价 ";
    }

    public String getPriceHeader(int pageFlag) {
        // Checked in order. The 限时惠 page always gives 活动价. After that, a positive gatherOrderPrice
        // gives 凑单价, then a positive member reduction gives 会员价, then the 打折促销 page gives 活动价, and
        // anything left gives 批价 with no trailing space. Example: on the 打折促销 page with
        // gatherOrderPrice 0 and userLevelReduceAmount 5, the result is 会员价.
        return pageFlag == ApiConstants.PromotionType.限时惠.type ? "活动价 " :
                gatherOrderPrice > 0 ? "凑单价 " :
                        (getUserLevelReduceAmount() > 0 ? "会员价 " :
                                (pageFlag == ApiConstants.PromotionType.打折促销.type)
                                        && gatherOrderPrice <= 0 ? "活动价 " :
                                        (gatherOrderPrice > 0 ? "凑单价 " : "批价"));
    }

    public boolean isPromotion(int pageFlag) {
        // Mirrors the 打折促销 branch of getPriceHeader(int): true only when there is no gather price
        // and no member reduction, so change both together.
        return pageFlag == ApiConstants.PromotionType.打折促销.type
                && gatherOrderPrice <= 0
                && getUserLevelReduceAmount() <= 0;
    }

    //会员等级优惠金额
    public double getUserLevelReduceAmount() {
        // Null reads as 0 so that the > 0 and <= 0 comparisons in the price helpers still hold.
        if (userLevelReduceAmount == null) return 0;
        return userLevelReduceAmount.doubleValue();
    }

    public boolean isHideSaleShopCarBtn(int tab) {
        // tab is compared with a PublishState value, not a product state; any one of the three
        // conditions hides the button.
        return tab == ApiConstants.PublishState.已下架.type ||
                productState == ApiConstants.ProductState.下架.state ||
                stockState == ApiConstants.StockState.缺货.state;
    }

    //已下架或缺货时不显示；合作商品始终显示，其他商品需按库存状态判断库存
    public boolean isShowAddShopCart() {
        // Off-shelf or out-of-stock returns false first. After that, a 合作 item shows regardless of
        // counts, while other items need the count that matches their state, e.g. 充足 needs
        // canSellStoreCount above 0 and 预售 needs presaleStoreCount above 0. Any stock state not
        // listed returns false.
        return (productState == ApiConstants.ProductState.下架.state || stockState == ApiConstants.StockState.缺货.state ?
                false : (saleMode == ApiConstants.ProductSaleMode.合作.model //合作的商品默认有货
                        || (stockState == ApiConstants.StockState.充足.state && canSellStoreCount > 0)
                        || (stockState == ApiConstants.StockState.紧张.state && storeCount > 0)
                        || (stockState == ApiConstants.StockState.预售.state && presaleStoreCount > 0)));
    }

    public boolean canApplyPrice(boolean isShowPrice) {
        // True only when prices are shown, the item is a dealer item and its productPrice price is
        // 0 or less. productPrice is read only after the first two checks pass.
        return isShowPrice && saleMode == ApiConstants.ProductSaleMode.经销商.model && productPrice.price <= 0;
    }

    public void updatePriceData() {
        // Without productPrice nothing changes, and the flat fields keep their JSON or constructor
        // values.
        if (productPrice == null) {
            return;
        }
        depositAmount = productPrice.depositAmount;
        gatherOrderPrice = productPrice.gatherOrderPrice;
        originalPrice = productPrice.originalPrice;
        price = productPrice.price;
        reducePrice = productPrice.reducePrice;
        // BigDecimal.valueOf goes through the double's string form, so 12.5 becomes 12.5 rather
        // than a long binary expansion.
        selfPickUpPrice = BigDecimal.valueOf(productPrice.selfPickUpPrice);
        selfPickUpReduceAmount = BigDecimal.valueOf(productPrice.selfPickUpReduceAmount);
        // sellPrice is inherited from PriceVo.
        sellPrice = productPrice.sellPrice;
        userLevelReduceAmount = BigDecimal.valueOf(productPrice.userLevelReduceAmount);
    }

    public double getLastBuyPrice() {
        // Returns 0 when productPrice is unset.
        return productPrice == null ? 0 : productPrice.lastBuyPrice;
    }

    public String getDeliveryDesc() {
        // 合作 items never get a delivery label. Other items get a fixed label for 酒批配送 or 入驻商配送,
        // and an empty string for any other mode.
        if (saleMode == ApiConstants.ProductSaleMode.合作.model)
            return "";
        else
            return deliveryMode == ApiConstants.ProductDeliveryMode.酒批配送.mode ? "易久批配送" :
                    deliveryMode == ApiConstants.ProductDeliveryMode.入驻商配送.mode ? "经销商直配" : "";
    }

    public String getCouponTag() {
        if (productTags == null || productTags.isEmpty())
            return "";
        // Stops at the first 店铺优惠券申领 tag and returns its first detail's tagDesc, or an empty
        // string if that tag has no details, without looking at later tags.
        for (ProductTagItemVO item : productTags) {
            if (item.tagType == ApiConstants.ProductTagType.店铺优惠券申领.tagType) {
                List<TagItemDetail> details = item.tagItemDetails;
                if (details == null || details.isEmpty())
                    return "";
                else
                    return details.get(0).tagDesc;
            }
        }
        return "";
    }

    public List<ProductTagItemVO> getListTags(boolean isEnter) {
        // Returns null, not an empty list, when there are no tags, so callers must handle null.
        List<ProductTagItemVO> lists = null;
        if (productTags != null && !productTags.isEmpty()) {
            lists = new ArrayList<>();
            // 店铺优惠券申领 tags are dropped. Each 会员专享 tag is inserted at the front, so if there are
            // several the last one ends up first. 自提优惠 tags are kept only when isEnter is true,
            // and all other tags are appended in order. Example: [A, 会员专享, 自提优惠, B] with isEnter
            // false gives [会员专享, A, B].
            for (ProductTagItemVO item : productTags) {
                if (item.tagType != ApiConstants.ProductTagType.店铺优惠券申领.tagType) {
                    if (item.tagType == ApiConstants.ProductTagType.会员专享.tagType
                            || item.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                        if (item.tagType == ApiConstants.ProductTagType.会员专享.tagType)//会员专享放在首位
                            lists.add(0, item);
                        else {
                            if (isEnter) {
                                if (item.tagType == ApiConstants.ProductTagType.自提优惠.tagType)
                                    lists.add(item);
                            }
                        }
                    } else {
                        lists.add(item);
                    }
                }
            }
        }
        return lists;
    }

    public boolean isDealerProduct() {
        // Same 经销商 test that the price, spacing and apply helpers use inline.
        return saleMode == ApiConstants.ProductSaleMode.经销商.model;
    }

    public String getApplyStateText() {
        // Only the two price-application states give text; any other productState returns null.
        if (productState == ApiConstants.ProductState.价格申请已拒绝.state) {
            return "请联系经销商重新申请进货";
        } else if (productState == ApiConstants.ProductState.价格申请待审核.state) {
            return "您的申请已成功提交，请耐心等候";
        }
        return null;
    }

}
