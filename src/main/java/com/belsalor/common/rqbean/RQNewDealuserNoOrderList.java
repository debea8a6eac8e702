/*
 * Paged, sortable request filtered by display class and label, with the caller's latitude and
 * longitude. The two full constructors differ only in the time filter. One sets userAuditTimeStart
 * and userAuditTimeEnd, the other sets lastOrderCreateTime, and any time field a constructor skips
 * stays null.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQNewDealuserNoOrderList extends RQBase {
    public String orderKey;
    public boolean isAscending;
    public int pageSize;
    public int currentPage;
    public int bizUserDisplayClass;
    public String lastOrderCreateTime;
    public double latitude;
    public double longitude;
    public int labelId;
    public String userAuditTimeStart;
    public String userAuditTimeEnd;

    /**
     * Leaves every field at its default, so the caller can fill in only the fields a query needs.
     */
    public RQNewDealuserNoOrderList(Context context) {
        super(context);
    }

    /**
     * This overload takes eleven parameters and the other takes ten, so the argument count selects
     * the audit-range version. The arguments queryKey, pageRowCount and pageIndex go into
     * orderKey, pageSize and currentPage.
     */
    public RQNewDealuserNoOrderList(Context context, int bizUserDisplayClass, String userAuditTimeStart, String userAuditTimeEnd,
                                    double latitude, double longitude, String queryKey, boolean isAscending,
                                    int pageRowCount, int pageIndex,int labelId) {
        super(context);
        this.bizUserDisplayClass = bizUserDisplayClass;
        this.userAuditTimeStart = userAuditTimeStart;
        this.userAuditTimeEnd = userAuditTimeEnd;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orderKey = queryKey;
        this.isAscending = isAscending;
        this.pageSize = pageRowCount;
        this.currentPage = pageIndex;
        this.labelId = labelId;
    }

    /**
     * Sets lastOrderCreateTime in place of the audit range, so both audit-time fields stay null.
     */
    public RQNewDealuserNoOrderList(Context context, int bizUserDisplayClass, String lastOrderCreateTime,
                                    double latitude, double longitude, String queryKey, boolean isAscending,
                                    int pageRowCount, int pageIndex, int labelId) {
        super(context);
        this.bizUserDisplayClass = bizUserDisplayClass;
        this.lastOrderCreateTime = lastOrderCreateTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orderKey = queryKey;
        this.isAscending = isAscending;
        this.pageSize = pageRowCount;
        this.currentPage = pageIndex;
        this.labelId = labelId;
    }
}
