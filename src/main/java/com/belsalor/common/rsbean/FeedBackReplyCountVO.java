/*
 * Feedback reply counts for one broker, holding the replied and not-yet-replied totals.
 */
package com.belsalor.common.rsbean;

public class FeedBackReplyCountVO {
    public int brokerId;
    public String brokerName;
    public int repliedCount;
    public int notReplyCount;

    @Override
    public String toString() {
        return "FeedBackReplyCountVO{" +
                "brokerId=" + brokerId +
                ", brokerName='" + brokerName + '\'' +
                ", repliedCount=" + repliedCount +
                ", notReplyCount=" + notReplyCount +
                '}';
    }
}
