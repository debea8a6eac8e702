/*
 * Describes a product SKU by extending PriceVo with ids, stock, sale mode, promotion, tag and
 * deposit fields. Its helpers turn these raw fields into display text: a promotion badge, a
 * prefixed product name, a price header label and the self-pickup message. It also supplies
 * purchase bounds from minPurchaseNum and the purchase-limit tag. ProductSkuSaleSpecVO builds a
 * default sale spec from an instance, calling getLimitCount and reading the inherited sellPrice.
 */
package com.belsalor.common.rsbean;

import android.content.Context;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ProductSkuRO extends PriceVo implements Serializable {
    public String productId;
    public String productSkuId;
    public String productSpecId;
    /**
     * A String here, while ProductSkuDetailVO keeps the same id as a Long.
     */
    public String productSaleSpecId;
    public int stockState; //1 表示为现货 ，2 表示显示为抢购 3 预售
    public String productName;
    public String subhead;
    public int saleMode;//销售模式
    public String priceunit;
    public String saleUnit;
    /**
     * Becomes a derived sale spec's sellPrice, while the spec's originalPrice comes from the
     * sellPrice inherited from PriceVo, not from originalPrice below.
     */
    public double price; //售价
    public double originalPrice; //采购价
    public double reducePrice;
    public int saleCount; //销量
    public String saleCountDesc; //销量文字描写
    public String specName; //商品规格
    public double wineScore; //酒水分
    public double costWineScore; //积点成本积点
    public int minPurchaseNum; // 最小购买数量
    public String promotionInfo; //活动信息
    public boolean isAccumulated;
    public boolean isUseBonus; //是否可以使用红包
    public boolean isUseCoupon;//是否可以使用优惠券
    public List<Map<String,String>> productInfo;   //商品概述
    public List<ProductTagItemVO> productTags;    //商品标签
    public List<String> policyList; // 政策扶持列表
    public boolean isPromotion; //是否有活动
    public boolean favorite;
    public String serverDesc; // 服务
    public List<String> imgsUrl; //商品图片
    public int saleSpecQuantity;   //销售数量
    public String companyId;
    public String companyName;
    public int productState;  //商品状态
    public String weiboSharedLink;
    public String weixinSharedLink;
    public String productDesc;//商品描述
    public double giveWineScore;  //送积点，
    public double spendWineScore; //花费积点
    public int storeCount;  //可抢库存
    public int presaleStoreCount;  //剩余预售可抢库存
    /**
     * getPriceHeader compares this with zero: a positive value selects the gather-order label
     * unless the flash-sale or discount branch is taken first.
     */
    public double gatherOrderPrice; //拼团价
    public List<ProductSkuSaleSpecVO> saleSpecs; //销售规格
    public boolean hideProduct = false; //隐藏商品
    public String productCategoryId; //分类id
    public String productBrandId;  //品牌
    public int presaleDeliverDays;  //预售商品发货天数
    public boolean isPresale; //是否预售商品
    public String productCategoryName;
    public String productBrandName;
    public List<ProductSkuGiftVO> productSkuGifts; //赠品
    public int canSellStoreCount;

    public boolean isCollectDeposit;    //是否收取押金
    public double depositAmount;        //押金金额 50表示50元
    public String storeUnit;
    public int specQuantity;
    /**
     * A BigDecimal unlike the double prices around it, so it stays null until assigned and needs a
     * null check before arithmetic.
     */
    public BigDecimal selfPickUpPrice;      // 自提价
    public boolean existGatherOrderBlackList;    //  true : 限制购买（不显示（建采已在其他门店拼团的用户）提示拼团，直接按原価购买）

    public String minUnit;


    /**
     * Reads the list passed in, not the imgsUrl field; returns the first entry, or null for a null
     * or empty list.
     */
    public String getImgUrl(List<String> imgsUrl) {
        if (imgsUrl != null && imgsUrl.size() > 0) {
            return imgsUrl.get(0);
        }
        return null;
    }

    /**
     * Maps three promotion types to one-character badge text; any other activeType gets an empty
     * string, never null.
     */
    public String getSalePromotionTag(int activeType) {
        String tag = "";
        if (activeType == ApiConstants.PromotionType.打折促销.type) {
            tag = "促";
        } else if (activeType == ApiConstants.PromotionType.凑单活动.type) {
            tag = "凑";
        } else if (activeType == ApiConstants.PromotionType.限时惠.type) {
            tag = "秒";
        }
        return tag;
    }

    /**
     * Builds the title as six leading spaces when isPromotion is set, then a cooperation prefix, a
     * presale prefix or nothing. Cooperation mode is checked first, so a cooperation SKU with
     * presale stock shows only 【合作】. Example: isPromotion true, cooperation mode and productName
     * "Tea" give six spaces followed by 【合作】Tea. A null productName is appended as the text null.
     */
    public String getProductName(Context context) {
        String productName = "";
        if (isPromotion) {
            productName += ("      ");
        }
        if (ApiConstants.ProductSaleMode.合作.model == saleMode) {
            productName += ("【合作】" + this.productName);
        } else if (stockState == ApiConstants.StockState.预售.state) {
            productName += ("预售" + this.productName);
        } else {
            productName += (this.productName);
        }
        return productName;
    }

    /**
     * Since && binds tighter than ||, the first test reads as (discount type with no gather price)
     * or flash sale. Example: a discount type with gatherOrderPrice 5.0 fails it and gets the
     * gather-order label, while any other type with gatherOrderPrice 0 gets 批价.
     */
    public String getPriceHeader(int activeType) {
        if (activeType == ApiConstants.PromotionType.打折促销.type && gatherOrderPrice <= 0
                || activeType == ApiConstants.PromotionType.限时惠.type) {
            return "活动价 ";
        } else if (gatherOrderPrice > 0) {
            return "凑单价 ";
        } else
            return "批价";
    }

    public boolean isPresaleProduct() {
        return stockState == ApiConstants.StockState.预售.state;  // 仅通过库存状态判断是否为预售商品
    }

    /**
     * Returns minPurchaseNum unchanged, so an unset minimum reports 0.
     */
    public int getMinCount() {
        return minPurchaseNum;
    }

    /**
     * Starts at Integer.MAX_VALUE, which stands for no limit when there are no tags or no
     * purchase-limit tag.
     */
    public int getLimitCount() {
        int limitCount = Integer.MAX_VALUE;
        if (productTags == null || productTags.isEmpty())
            return limitCount;
        // Only the first purchase-limit tag counts: the method returns right after it, even when
        // its value could not be parsed.
        for (ProductTagItemVO item : productTags) {
            if (item.tagType == ApiConstants.ProductTagType.限购.tagType) {
                try {
                    // Example: value "12" yields 12; a null or non-numeric value makes parseInt
                    // throw, the empty catch swallows it and Integer.MAX_VALUE is returned.
                    limitCount = Integer.parseInt(item.value);
                } catch (Exception e) {
                }
                return limitCount;
            }
        }
        return limitCount;
    }

    /**
     * Same lookup as in ProductSkuDetailVO: the default wording for null or empty tags or when no
     * tag matches, otherwise the first self-pickup tag's detail, even if null.
     */
    public String getSelfPickupMsg() {
        if (productTags == null || productTags.isEmpty())
            return "支持自提";
        for (ProductTagItemVO item : productTags) {
            if (item.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                return item.tagDetail;
            }
        }
        return "支持自提";
    }

    /**
     * Leaves out productSaleSpecId, productCategoryId, productBrandId, productCategoryName,
     * productBrandName and canSellStoreCount, so they never show in this string.
     */
    @Override
    public String toString() {
        return "ProductSkuRO{" +
                "productId='" + productId + '\'' +
                ", productSkuId='" + productSkuId + '\'' +
                ", productSpecId='" + productSpecId + '\'' +
                ", stockState=" + stockState +
                ", productName='" + productName + '\'' +
                ", subhead='" + subhead + '\'' +
                ", saleMode=" + saleMode +
                ", priceunit='" + priceunit + '\'' +
                ", saleUnit='" + saleUnit + '\'' +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", reducePrice=" + reducePrice +
                ", saleCount=" + saleCount +
                ", saleCountDesc='" + saleCountDesc + '\'' +
                ", specName='" + specName + '\'' +
                ", wineScore=" + wineScore +
                ", costWineScore=" + costWineScore +
                ", minPurchaseNum=" + minPurchaseNum +
                ", promotionInfo='" + promotionInfo + '\'' +
                ", isAccumulated=" + isAccumulated +
                ", isUseBonus=" + isUseBonus +
                ", isUseCoupon=" + isUseCoupon +
                ", productInfo=" + productInfo +
                ", productTags=" + productTags +
                ", policyList=" + policyList +
                ", isPromotion=" + isPromotion +
                ", favorite=" + favorite +
                ", serverDesc='" + serverDesc + '\'' +
                ", imgsUrl=" + imgsUrl +
                ", saleSpecQuantity=" + saleSpecQuantity +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", productState=" + productState +
                ", weiboSharedLink='" + weiboSharedLink + '\'' +
                ", weixinSharedLink='" + weixinSharedLink + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", giveWineScore=" + giveWineScore +
                ", spendWineScore=" + spendWineScore +
                ", storeCount=" + storeCount +
                ", presaleStoreCount=" + presaleStoreCount +
                ", gatherOrderPrice=" + gatherOrderPrice +
                ", productSkuGifts=" + productSkuGifts +
                ", hideProduct=" + hideProduct +
                ", isPresale=" + isPresale +
                ", isCollectDeposit=" + isCollectDeposit +
                ", depositAmount=" + depositAmount +
                ", presaleDeliverDays=" + presaleDeliverDays +
                ", saleSpecs=" + saleSpecs +
                ", minUnit='" + minUnit + '\'' +
                ", existGatherOrderBlackList=" + existGatherOrderBlackList +
                ", storeUnit='" + storeUnit + '\'' +
                ", specQuantity=" + specQuantity +
                ", selfPickUpPrice=" + selfPickUpPrice +
                '}';
    }

}
