/*
 * One promotion activity shown in a list, with its timing, images, labels, promotion type, state
 * codes and product tags. It implements Serializable so it can be passed between Android screens.
 * getTypeTag and getUserLevelName derive display text from promotionType and productTags; both
 * only read fields and change nothing.
 */
package com.belsalor.common.rsbean;

import com.belsalor.common.tools.ApiConstants;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

//活动列表的对象
public class EventDetail implements Serializable {

    //活动描述
    public String activityDesc;

    //活动ID
    public String activityId;

    //开始时间
    public String beginDate;

    //商品名称
    public String commonName;

    //购买说明详情页链接
    public String describeUrl;

    //结束时间
    public String endDate;

    //用户是否享受等级折扣
    public boolean enjoyUserLevelDiscount;

    //图片地址
    public String imgUrl;

    //活动名称
    public String name;

    //是否暂不参与黑名单
    public boolean originalPricePurchase;

    //是否包含黑名单商品
    public boolean hasBlackProducts;

    //商品标签
    public List<ProductTagItemVO> productTags;

    //促销类型： 1打折促销、2限时惠、3任意满减 、5固定组合 、6凑单活动、7渠道活动（推广活动） 8 打折促销2.0
    public int promotionType;

    //未开始、进行中、已结束
    public String showLabel;

    //小图片链接
    public String smallImgUrl;

    //当前状态  1未开始 2 进行中 3已结束
    public int state;

    //商品标题
    public String title;

    //秒杀活动时间截取
    public String countdownTime;

    //是否需要显示秒杀活动时间截取
    public boolean showCountdownTime;

    /**
     * promotionType, state and showCountdownTime are printed inside quotes even though they are
     * not Strings.
     */
    @Override
    public String toString() {
        return "EventDetail{" +
                "activityDesc='" + activityDesc + '\'' +
                ", activityId='" + activityId + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", commonName='" + commonName + '\'' +
                ", describeUrl='" + describeUrl + '\'' +
                ", endDate='" + endDate + '\'' +
                ", enjoyUserLevelDiscount=" + enjoyUserLevelDiscount +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", productTags=" + productTags +
                ", promotionType='" + promotionType + '\'' +
                ", showCountdownTime='" + showCountdownTime + '\'' +
                ", showLabel='" + showLabel + '\'' +
                ", smallImgUrl='" + smallImgUrl + '\'' +
                ", state='" + state + '\'' +
                ", title='" + title + '\'' +
                ", countdownTime='" + countdownTime + '\'' +
                ", hasBlackProducts=" + hasBlackProducts +
                ", originalPricePurchase=" + originalPricePurchase +
                '}';
    }

    /**
     * Compares promotionType with three ApiConstants.PromotionType entries in turn: 凑单活动 gives
     * "凑", 打折促销 gives "促" and 限时惠 gives "秒". Any value that matches none of them gives "精".
     */
    public String getTypeTag() {

        return promotionType == ApiConstants.PromotionType.凑单活动.type ? "凑" : promotionType == ApiConstants.PromotionType.打折促销.type ? "促" : promotionType == ApiConstants.PromotionType.限时惠.type ? "秒" : "精";
    }

    /**
     * A null or empty tag list returns "" before any iteration.
     */
    public String getUserLevelName() {
        if (productTags == null || productTags.isEmpty()) {
            return "";
        }

        // Scans in list order and returns the tagDetail of the first tag whose tagType equals
        // ProductTagType.会员专享. Later matches are ignored, and a matching tag with a null tagDetail
        // returns null.
        Iterator<ProductTagItemVO> iterator = productTags.iterator();
        while (iterator.hasNext()) {
            ProductTagItemVO vo = iterator.next();
            if (vo.tagType == ApiConstants.ProductTagType.会员专享.tagType) {
                return vo.tagDetail;
            }
        }

        // No matching tag also yields "", the same as an empty list.
        return "";
    }
}
