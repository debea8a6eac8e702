/*
 * Holds a composite e-coupon product with pricing, stock, promotion, countdown and wine-score
 * fields, plus product tags and a policy list. getLimitCount turns the first 限购 tag into a numeric
 * cap. getUserLevelTagItemVO and getUserLevelName find the first 会员专享 tag, and getProductTags
 * merges the tags with the policies into one list. The static parse copies the service description
 * and tags into a new ProductSkuRO. The constructor sets only name, so every other field keeps its
 * Java default until assigned.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.util.ArrayList;
import java.util.List;

//e券组合商品
public class CompositeProductRO {
    public String name;//必填
    public String promotionType;//促销方案
    public String title;//优惠标题
    public String commonName;//通用名称
    public String imgUrl;//商品大图url
    public String smallImgUrl;
    public String beginDate;//活动开始时间
    public String endDate;//活动结束时间
    public String state;//活动状态
    public String showLabel;//显示标签
    public String activityDesc;
    public int stockState;//是否有货
    public double regularPrice;//原始价格
    public double packagePrice;//套装价格
    public int saleCount;//已售数量
    public List<CompositeProductItemVO> items;//包含商品项
    public double wineScore;//酒币数量
    public boolean isJoinPromotion;//是否参与满减优惠
    public boolean isJoinCouponExciting;//是否走积攒活动
    public int minDeliverCount;//起订数量 - 即e券数量
    public double reducePrice;//优惠价
    public boolean isUseBonus;//是否可使用券
    public boolean isUseCoupon;//是否可使用优惠券
    public boolean favorite;//是否已收藏
    public String serverDesc;//服务说明
    public String specName;//规格
    public String priceUnit;//价格单位

    public String countdownTime;//倒计时时间,为空算不显示
    public String companyId;
    public String companyName;
    public boolean showCountdownTime;//是否显示倒计时标签
    public double giveWineScore;  //单场获取酒币数，为0时 不显示
    public double spendWineScore; // 单场消耗酒币，为0时 不显示
    public boolean enjoyUserLevelDiscount;//是否享有用户等级优惠
    public int stockCount;//商品库存数
    public List<String> policyList;//政策列表
    /**
     * May be null; every helper below checks for that before iterating.
     */
    public ArrayList<ProductTagItemVO> productTags;
    public int saleSpecQuantity;//e券销售规格数量
    public String describeUrl;//套装说明

    public CompositeProductRO(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CompositeProductRO{" +
                "name='" + name + '\'' +
                ", promotionType=" + promotionType +
                ", title='" + title + '\'' +
                ", commonName='" + commonName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", state=" + state +
                ", showLabel='" + showLabel + '\'' +
                ", activityDesc='" + activityDesc + '\'' +
                ", stockState=" + stockState +
                ", regularPrice=" + regularPrice +
                ", packagePrice=" + packagePrice +
                ", saleCount=" + saleCount +
                ", items=" + items +
                ", wineScore=" + wineScore +
                ", isJoinPromotion=" + isJoinPromotion +
                ", isJoinCouponExciting=" + isJoinCouponExciting +
                ", minDeliverCount=" + minDeliverCount +
                ", reducePrice=" + reducePrice +
                ", isUseBonus=" + isUseBonus +
                ", isUseCoupon=" + isUseCoupon +
                ", favorite=" + favorite +
                ", serverDesc='" + serverDesc + '\'' +
                ", specName='" + specName + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", productTags=" + productTags +
                ", saleSpecQuantity=" + saleSpecQuantity +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", showCountdownTime=" + showCountdownTime +
                ", countdownTime='" + countdownTime + '\'' +
                ", giveWineScore=" + giveWineScore +
                ", spendWineScore=" + spendWineScore +
                ", stockCount=" + stockCount +
                ", policyList=" + policyList +
                ", describeUrl='" + describeUrl + '\'' +
                '}';
    }

    /**
     * Returns Integer.MAX_VALUE when there is no 限购 tag, so a missing tag means no cap. Only the
     * first 限购 tag counts: the loop breaks after it whether or not its value parses. For example,
     * a 限购 tag with value "5" gives 5, while a value of "abc" leaves Integer.MAX_VALUE.
     */
    public int getLimitCount() {
        int finalLimitCount = Integer.MAX_VALUE;
        if (productTags != null && !productTags.isEmpty()) {
            for (ProductTagItemVO tagItemVO : productTags) {
                if (tagItemVO.tagType == ApiConstants.ProductTagType.限购.tagType) {
                    try {
                        // A null or non-numeric value makes parseInt throw, and the exception is
                        // caught, so finalLimitCount keeps Integer.MAX_VALUE.
                        finalLimitCount = Integer.parseInt(tagItemVO.value);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }

        return finalLimitCount;
    }

    /**
     * Returns the first tag whose tagType matches 会员专享. It returns null when productTags is null,
     * empty or has no such tag, so callers must check for null.
     */
    public ProductTagItemVO getUserLevelTagItemVO() {
        if (productTags != null && !productTags.isEmpty()) {
            for (ProductTagItemVO tagItemVO : productTags) {
                if (tagItemVO.tagType == ApiConstants.ProductTagType.会员专享.tagType) {
                    return tagItemVO;
                }
            }
        }

        return null;
    }

    /**
     * Runs the same search as getUserLevelTagItemVO but returns the tag's tagDetail, and returns
     * the empty string instead of null when nothing matches.
     */
    public String getUserLevelName() {
        if (productTags != null && !productTags.isEmpty()) {
            for (ProductTagItemVO tagItemVO : productTags) {
                if (tagItemVO.tagType == ApiConstants.ProductTagType.会员专享.tagType) {
                    return tagItemVO.tagDetail;
                }
            }
        }

        return "";
    }

    /**
     * Builds a fresh ProductSkuRO carrying only serverDesc and productTags; a null argument yields
     * one with neither set. The tag list is assigned by reference, so both objects share the same
     * list.
     */
    public static ProductSkuRO parse(CompositeProductRO compositeProductRO) {
        ProductSkuRO productSkuRO = new ProductSkuRO();
        if (compositeProductRO != null) {
            productSkuRO.serverDesc = compositeProductRO.serverDesc;
            productSkuRO.productTags = compositeProductRO.productTags;
        }

        return productSkuRO;
    }

    /**
     * Builds a new list on each call: the existing productTags first, then one tag per policyList
     * entry, in order. For example, two tags and policies "A" and "B" give four items, the last
     * two named 政策1 and 政策2 with tagDetail A and B. When both lists are null the result is empty,
     * never null, and the productTags field itself is never changed.
     */
    public List<ProductTagItemVO> getProductTags() {
        List<ProductTagItemVO> finalProductTags = new ArrayList<ProductTagItemVO>();
        if (productTags != null) {
            finalProductTags.addAll(productTags);
        }

        if (policyList != null) {
            for (int index = 0; index < policyList.size(); index++) {
                ProductTagItemVO tagItemVO = new ProductTagItemVO();
                // The name uses index + 1 because index is zero-based, so the first policy is
                // numbered 1.
                tagItemVO.tagName = "政策" + (index + 1);
                tagItemVO.tagDetail = policyList.get(index);
                // Every policy tag is marked useable; its tagType is not assigned here.
                tagItemVO.useable = true;

                finalProductTags.add(tagItemVO);
            }
        }

        return finalProductTags;
    }
}
