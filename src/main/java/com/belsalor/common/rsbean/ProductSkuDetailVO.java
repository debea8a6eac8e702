/*
 * Carries the detail view of one product SKU: ids, stock counts, sale units, promotion flags,
 * descriptive content and a nested ProductPrice. ProductSkuSaleSpecVO can turn an instance into a
 * default sale spec. It reads productSpecId, productSkuId, limitPurchaseNum, saleUnit, priceunit,
 * depositAmount and the nested price, so those fields must be filled before that conversion. The
 * two helper methods derive display facts only from productTags and stockState.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.util.List;
import java.util.Map;

/**
 * 描述：商品skuVO详情
 */

public class ProductSkuDetailVO {

    //厂商Id '下单需要的必填字段'
    public String companyId;
    //厂商名称
    public String companyName;
    //商品sku_id'下单需要的必填字段'
    public String productSkuId;
    //商品规格id"下单需要的必填字段"
    public String productSpecId;
    //销售产品id"下单需要的必填字段"
    public Long productSaleSpecId;
    //三级类目id
    public String productCategoryId;
    //品牌id
    public String productBrandId;
    //三级类目name
    public String productCategoryName;
    //品牌name
    public String productBrandName;
    //商品状态
    public int productState;
    //收藏"0表示非收藏或者为未登录，1表示已收藏"
    public boolean favorite;
    //现货：1抢购：2预售：3
    public int stockState;
    //库存
    public int storeCount;
    //剩余预售库存
    public int presaleStoreCount;
    //"零售可售-普通商品的可售，就是库存（通过后台配置和活动限购数量计算出）
    // -活动商品，就是限购数量
    // -配置的最小采购数量大于可售库存的话，可售就是0"
    public int canSellStoreCount;
    public String storeUnit;
    //商品名字
    public String productName;
    //副标题
    public String subHead;
    //商品图片url列表(原始大小)
    public List<String> imgsUrl;
    //"零售/合作
    // 1零售
    //2合作"
    public int saleMode;
    // "活动限购字段"
    public String limitPurchaseNum;
    //是否是押金商品
    public Boolean isCollectDeposit;
    //    "押金金额"
    public double depositAmount;
    /**
     * priceunit, saleUnit, specName, saleSpecQuantity and minPurchaseNum are copied unchanged into
     * a derived ProductSkuSaleSpecVO as priceUnit, unit, name, quantity and minPurchaseNum;
     * priceunit keeps the same lower-case spelling as in ProductSkuRO.
     */
    public String priceunit;
    public String saleUnit;
    public String minUnit;
    /**
     * saleSpecQuantity and specQuantity are separate counts; only saleSpecQuantity feeds the
     * derived sale spec's quantity.
     */
    public int saleSpecQuantity;
    public int specQuantity;
    public int saleCount;
    public String saleCountDesc;
    public String specName;
    public double giveWineScore;
    public double spendWineScore;
    //    "商品起购数量"
    public int minPurchaseNum;
    //    "是否有活动 1 表示有活动"
    public Boolean canPromotion;
    //   "活动信息。带*号的有链接。
//    *促销：1.满1件打折2.打6.8折。
//    *满额送：1.满1000元可用8.5折。2.满1000元可用8.5折。
//    *两件优惠：1.任选2件打9折，可提高49%进货额度。2.任选2件打9折，可提高49%进货额度。"
    public String promotionInfo;
    //    "积点能否积点
//            0 不可以；1 可积点"
    public Boolean canAccumulated;
    //积点能否抵现
//            0 不可以；1 可积点抵现""
    public Boolean canUseBonus;
    //优惠券能否抵现
//            0 不可以；1 可使用优惠券""
    public Boolean canUseCoupon;
    //    "是否隐藏原价显示 true 表示隐藏"
    public boolean hideProduct = false;
    //    "商品信息"
    public List<Map<String, String>> productInfo;
    //   "商品标签"
    public List<ProductTagItemVO> productTags;
    //  "政策支持
//            政策1，政策2"
    public List<String> policyList;
    //    "服务描述"
    public String serverDesc;
    //    "微博分享地址"
    public String weiboSharedLink;
    //微信分享地址"
    public String weixinSharedLink;
    //    "商品描述"
    public String productDesc;
    //赠品信息
    public List<ProductSkuGiftVO> productSkuGifts;

    //预售
    public int presaleDeliverDays;  //预售商品发货天数
    /**
     * Boxed Boolean, so it is null when no value was assigned; isPresaleProduct does not consult
     * it and relies on stockState alone.
     */
    public Boolean canPresale;      //是否是预售商品

    /**
     * Plain boolean defaulting to false, so an absent value reads as the unrestricted case
     * described by the comment.
     */
    public boolean existGatherOrderBlackList;    //  true : 限制购买（不显示（建采已在其他门店拼团的用户）提示拼团，直接按原価购买）

    // "价格字段"
    public ProductPrice productPrice;

    /**
     * Lists every field except productPrice, so the nested price figures never appear in this
     * string; productSaleSpecId is wrapped in quotes even though it is a Long.
     */
    @Override
    public String toString() {
        return "ProductSkuDetailVO{" +
                "companyId=" + companyId +
                ", companyName='" + companyName + '\'' +
                ", productSkuId='" + productSkuId + '\'' +
                ", productSpecId=" + productSpecId +
                ", productSaleSpecId='" + productSaleSpecId + '\'' +
                ", productCategoryId=" + productCategoryId +
                ", productBrandId=" + productBrandId +
                ", productCategoryName='" + productCategoryName + '\'' +
                ", productBrandName='" + productBrandName + '\'' +
                ", productState=" + productState +
                ", favorite=" + favorite +
                ", stockState=" + stockState +
                ", storeCount=" + storeCount +
                ", presaleStoreCount=" + presaleStoreCount +
                ", canSellStoreCount=" + canSellStoreCount +
                ", storeUnit='" + storeUnit + '\'' +
                ", productName='" + productName + '\'' +
                ", subHead='" + subHead + '\'' +
                ", imgsUrl=" + imgsUrl +
                ", saleMode=" + saleMode +
                ", limitPurchaseNum='" + limitPurchaseNum + '\'' +
                ", isCollectDeposit=" + isCollectDeposit +
                ", depositAmount=" + depositAmount +
                ", priceunit='" + priceunit + '\'' +
                ", saleUnit='" + saleUnit + '\'' +
                ", minUnit='" + minUnit + '\'' +
                ", saleSpecQuantity=" + saleSpecQuantity +
                ", specQuantity=" + specQuantity +
                ", saleCount=" + saleCount +
                ", saleCountDesc='" + saleCountDesc + '\'' +
                ", specName='" + specName + '\'' +
                ", giveWineScore=" + giveWineScore +
                ", spendWineScore=" + spendWineScore +
                ", minPurchaseNum=" + minPurchaseNum +
                ", canPromotion=" + canPromotion +
                ", promotionInfo='" + promotionInfo + '\'' +
                ", canAccumulated=" + canAccumulated +
                ", canUseBonus=" + canUseBonus +
                ", canUseCoupon=" + canUseCoupon +
                ", hideProduct=" + hideProduct +
                ", productInfo=" + productInfo +
                ", productTags=" + productTags +
                ", policyList=" + policyList +
                ", serverDesc='" + serverDesc + '\'' +
                ", weiboSharedLink='" + weiboSharedLink + '\'' +
                ", weixinSharedLink='" + weixinSharedLink + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", productSkuGifts=" + productSkuGifts +
                ", presaleDeliverDays=" + presaleDeliverDays +
                ", canPresale=" + canPresale +
                ", existGatherOrderBlackList=" + existGatherOrderBlackList +
                '}';
    }

    //自提文案
    public String getSelfPickupMsg() {
        // A null or empty tag list short-circuits to the default self-pickup wording before any
        // scan.
        if (productTags == null || productTags.isEmpty())
            return "支持自提";
        // Scans in list order and stops at the first tag whose tagType equals the self-pickup
        // discount type; later matches are ignored.
        for (ProductTagItemVO item : productTags) {
            if (item.tagType == ApiConstants.ProductTagType.自提优惠.tagType) {
                // tagDetail is returned as is, so a matching tag with a null detail yields null
                // rather than the default wording.
                return item.tagDetail;
            }
        }
        // Reached when tags exist but none is a self-pickup tag; returns the same default as the
        // empty case.
        return "支持自提";
    }

    /**
     * True only when stockState equals the presale constant from ApiConstants; canPresale and
     * presaleStoreCount play no part, so a SKU with canPresale true and another stockState reports
     * false.
     */
    public boolean isPresaleProduct() {
        return stockState == ApiConstants.StockState.预售.state;  // 仅通过库存状态判断是否为预售商品
    }
}
