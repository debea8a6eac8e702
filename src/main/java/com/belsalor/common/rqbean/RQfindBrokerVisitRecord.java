/*
 * Holds a date, a visit type and paging for a broker visit-record query.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQfindBrokerVisitRecord extends RQBase {//查询终端当天拜访/陌生拜访记录

    /**
     * All four fields are private and this class has no accessors, so within it only the
     * constructor sets them.
     */
    private String day;//日期
    private int visitType;//拜访类型：0全部 1事先确认 2陌生拜访
    private int pageSize;
    private int currentPage;

    public RQfindBrokerVisitRecord(Context mContext, String day, int visitType, int pageSize, int currentPage) {
        super(mContext);
        this.day = day;
        this.visitType = visitType;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }
}
