/*
 * A customer feedback or complaint record, with the submitter, content, the handling, result and
 * mark stages and their times. Stage states are plain int codes, and times are Strings kept as
 * given. It implements Serializable for passing through Android Bundles.
 */
package com.belsalor.common.rsbean;

import java.io.Serializable;

public class FeedBackVO implements Serializable {

    public String companyName;
    public String reason;

    /**
     * Plain int ids such as this one read 0 when unset rather than null.
     */
    public int brokerId;
    public int complaintType;
    public int feedbackId;
    public String createTime;
    public int createUserId;
    public int feedbackType;
    public int userId;
    public String userName;
    public String mobileNo;
    public String remark;
    public int cityId;
    public String complainContent;
    /**
     * Each stage keeps its own int state: handleState, resultState and markState are separate, and
     * nothing here keeps them consistent.
     */
    public int handleState;
    public int resultState;
    public int markState;
    /**
     * Handler and marker are separate user ids, stored apart from createUserId.
     */
    public int handlerId;
    public int markUserId;
    public String resultContent;
    public String handleTime;
    /**
     * Like the other time fields, this is a String and is not parsed here.
     */
    public String replyTime;
    public String handleContent;
    public String markTime;
    /**
     * A String that toString prints without quotes.
     */
    public String replySatisfactionDegree;
    public String detailAddress;

    @Override
    public String toString() {
        return "FeedBackVO{" +
                "feedbackId=" + feedbackId +
                ", createTime='" + createTime + '\'' +
                ", createUserId=" + createUserId +
                ", feedbackType=" + feedbackType +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", cityId=" + cityId +
                ", complainContent='" + complainContent + '\'' +
                ", handleState=" + handleState +
                ", markState=" + markState +
                ", resultState=" + resultState +
                ", markUserId=" + markUserId +
                ", resultContent='" + resultContent + '\'' +
                ", remark='" + remark + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", replyTime='" + replyTime + '\'' +
                ", handleContent='" + handleContent + '\'' +
                ", markTime='" + markTime + '\'' +
                ", handlerId=" + handlerId +
                ", complaintType=" + complaintType +
                ", brokerId=" + brokerId +
                ", replySatisfactionDegree=" + replySatisfactionDegree +
                ", reason='" + reason + '\'' +
                ", companyName='" + companyName + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                '}';
    }
}
