/*
 * Bundles home data: a month info block, a today info block, and two lists of the same element
 * type.
 */
package com.belsalor.common.rsbean;

import java.util.List;

public class RSHomeInfo extends RSBase {
    public MonthInfo homeMonthInfo;
    /**
     * Both lists hold RecommendClienteleVO, so only the field they sit in tells the two groups
     * apart.
     */
    public List<RecommendClienteleVO> recommendBuyer;//推荐新客户
    public List<RecommendClienteleVO> recommendVister;//推荐回访客户
    public TodayInfo homeTodayInfo;

    @Override
    public String toString() {
        return "RSHomeInfo{" +
                "homeMonthInfo=" + homeMonthInfo +
                ", recommendBuyer=" + recommendBuyer +
                ", recommendVister=" + recommendVister +
                ", homeTodayInfo=" + homeTodayInfo +
                '}';
    }
}
