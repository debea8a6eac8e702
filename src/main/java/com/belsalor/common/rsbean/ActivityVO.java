/*
 * Data holder for one activity: display text, promotion type, image, start and end times,
 * countdown settings, a describe URL and product tags. The constructor sets only activityId, so
 * the other fields stay null, 0 or false until they are assigned.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 活动信息
 */

public class ActivityVO {
    public String activityId;
    public String name;
    public String title;
    public String desc;
    public int promotionType;
    public String imgUrl;
    public String startTime;
    public String endTime;
    public String showLabel;
    public boolean showCountdownTime;
    public String countdownTime;
    public String describeUrl;
    public List<ProductTagItemVO> productTags;

    /**
     * Declaring this one-argument constructor leaves the class with no no-argument constructor.
     */
    public ActivityVO(String activityId) {
        this.activityId = activityId;
    }

    /**
     * productTags prints through the list's own toString, so each tag shows through its own
     * toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "ActivityVO{" +
                "activityId='" + activityId + '\'' +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", promotionType=" + promotionType +
                ", imgUrl='" + imgUrl + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", showLabel='" + showLabel + '\'' +
                ", showCountdownTime=" + showCountdownTime +
                ", countdownTime='" + countdownTime + '\'' +
                ", describeUrl='" + describeUrl + '\'' +
                ", productTags=" + productTags +
                '}';
    }
}
