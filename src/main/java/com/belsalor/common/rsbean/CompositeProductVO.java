/*
 * Holds a composite product activity keyed by activityId, the only value its constructor sets. It
 * carries prices, stock, promotion flags, countdown and wine-score fields and an optional list of
 * product tags. setProductTagVO derives a ProductTagVO holding just the three usage flags, and
 * getUserLevelName pulls the member-level text out of the tags.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.util.List;

/**
 * 组合商品实体
 */
public class CompositeProductVO {
    public String activityId;//活动标识，必须传
    public String name;//活动名称
    public String title;//优惠标题
    public String desc;//活动描述
    public String commonName;//商品通用名
    public String imgUrl;//商品大图url
    public String showLabel;//显示标签
    public int stockState;//活动状态
    public double regularPrice;//活动原始价格
    public double packagePrice;//活动价格
    public int saleCount;//已售数量
    public double wineScore;//获得酒币数量
    public boolean isJoinPromotion;//是否参与满减优惠
    public boolean isJoinCouponExciting;//是否走积攒活动
    public int minDeliverCount;//起订数量
    public double reducePrice;//优惠价
    public boolean isUseBonus;//是否使用优惠券
    public boolean isUseCoupon;//是否使用红包
    public String specName;//商品规格
    /**
     * May be null; getUserLevelName checks for that before iterating.
     */
    public List<ProductTagItemVO> productTags;
    public boolean isFavorite;//是否收藏
    public String serverDesc;//服务说明
    public String priceUnit;//价格单位
    public String companyId;
    public String companyName;
    public boolean showCountdownTime;//是否显示倒计时标签
    public String countdownTime;//倒计时时间,为空算不显示
    public String beginDate;
    public String endDate;
    public double giveWineScore;  //单场获取酒币数，为0时 不显示
    public double spendWineScore; // 单场消耗酒币，为0时 不显示
    public boolean enjoyUserLevelDiscount;//是否享有用户等级优惠
    public int stockCount;//商品库存数

    public CompositeProductVO(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Reads only from the productVO argument and never from this instance, so a.setProductTagVO(b)
     * describes b. isJoinCouponExciting becomes isAccumulated, and isUseBonus and isUseCoupon are
     * copied under the same names. The argument must be non-null.
     */
    public ProductTagVO setProductTagVO(CompositeProductVO productVO) {
        ProductTagVO productTagVO = new ProductTagVO();
        productTagVO.isAccumulated = productVO.isJoinCouponExciting;
        productTagVO.isUseBonus = productVO.isUseBonus;
        productTagVO.isUseCoupon = productVO.isUseCoupon;

        return productTagVO;
    }

    @Override
    public String toString() {
        return "CompositeProductVO{" +
                "activityId='" + activityId + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", commonName='" + commonName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", showLabel='" + showLabel + '\'' +
                ", stockState=" + stockState +
                ", regularPrice=" + regularPrice +
                ", packagePrice=" + packagePrice +
                ", saleCount=" + saleCount +
                ", wineScore=" + wineScore +
                ", isJoinPromotion=" + isJoinPromotion +
                ", isJoinCouponExciting=" + isJoinCouponExciting +
                ", minDeliverCount=" + minDeliverCount +
                ", reducePrice=" + reducePrice +
                ", isUseBonus=" + isUseBonus +
                ", isUseCoupon=" + isUseCoupon +
                ", specName='" + specName + '\'' +
                ", productTags=" + productTags +
                ", isFavorite=" + isFavorite +
                ", serverDesc='" + serverDesc + '\'' +
                ", priceUnit='" + priceUnit + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", showCountdownTime=" + showCountdownTime +
                ", countdownTime='" + countdownTime + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", giveWineScore=" + giveWineScore +
                ", spendWineScore=" + spendWineScore +
                ", stockCount=" + stockCount +
                '}';
    }

    /**
     * Returns the tagDetail of the first tag whose tagType matches 会员专享. It returns the empty
     * string when productTags is null, empty or lacks such a tag;
     * CompositeProductRO.getUserLevelName runs the same search.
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
}
