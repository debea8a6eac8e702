/*
 * Groups visit records into three separate month buckets, one list each, and every list is null
 * until assigned.
 */
package com.belsalor.common.rsbean;

import java.util.List;

/**
 * 到访信息
 */
public class VisitRecordRO {
    /// 本月
    public List<VisitRecordVO> thisMonthList;

    /// 上月
    public List<VisitRecordVO> lastMonthList;

    // 上两月
    public List<VisitRecordVO> last2MonthList;

    /**
     * Prints each list through its own toString, so each record's VisitRecordVO text appears
     * inline.
     */
    @Override
    public String toString() {
        return "VisitRecordRO{" +
                "thisMonthList=" + thisMonthList +
                ", lastMonthList=" + lastMonthList +
                ", last2MonthList=" + last2MonthList +
                '}';
    }
}
