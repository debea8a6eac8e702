/*
 * Pairs FeedBackVO entries with a separate totalCount; nothing here ties that count to
 * data.size().
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 业务员-查询我的反馈 (关于业务员)
 */
public class RSqueryBrokerFeedbackList extends RSBase {

    public List<FeedBackVO> data ;
    public int totalCount;

    @Override
    public String toString() {
        return "RSqueryBrokerFeedbackList{" +
                "data=" + data +
                ", totalCount=" + totalCount +
                '}';
    }
}
