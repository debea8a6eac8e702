/*
 * Carries one home-page promotion as plain public fields, filled by whatever deserializes or
 * assigns it, and prints most of them through toString for logging. No method here checks or
 * derives values, and promotionType and discountPromotionTemplateType hold the integer codes
 * listed beside them.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

/**
 *  首页推广信息实体 VO
 */
public class HomePromotionVO implements Serializable{

    public String activityId; //活动id

    public String title;    //标题

    public String imgUrl;   //图片url

    public int promotionType;   //活动类型 1.折扣促销，2.满赠促销，3.满减促销

    public int discountPromotionTemplateType;   // 满赠满减促销模板   1 直播   2   限时特价   4  区间满减  没值 普通满赠满减

    public String startTime;    // 开始时间

    public String endTime;      // 结束时间

    /**
     * A Boolean wrapper, unlike the primitive flags, so it may be null when absent; unboxing it
     * into a boolean then throws NullPointerException.
     */
    public Boolean showCountdownTime;

    public String countdownTime;    //距离结束时间   单位为天

    public String describeUrl;//活动详情连接

    /**
     * An Integer wrapper, so it can be null as well, with the same unboxing rule as
     * showCountdownTime.
     */
    public Integer displayType;//活动显示方式

    public String promotionDesc;
    public int state;  //活动的状态

    public long millisUntilFinished;  //毫秒数

    /**
     * Starts at -1 rather than Java's default 0, so an object whose time state was never assigned
     * can be told apart from one assigned 0.
     */
    public int timeState = -1;     //活动的开始、即将开始、已经结束

    @Override
    public String toString() {
        return "HomePromotionVO{" +
                "activityId='" + activityId + '\'' +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", promotionType=" + promotionType +
                ", discountPromotionTemplateType=" + discountPromotionTemplateType +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", showCountdownTime=" + showCountdownTime +
                ", countdownTime='" + countdownTime + '\'' +
                ", describeUrl='" + describeUrl + '\'' +
                ", displayType=" + displayType +
                ", promotionDesc='" + promotionDesc + '\'' +
                ", state=" + state +
                '}';
    }
}
