/*
 * Holds a paged browsing-history query scoped by user class id, display class, user id, level and
 * address id.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

/**
 * 功能描述：浏览记录列表-requestVo
 */

public class RQfindProductVisitHistoryList extends RQBase {
    public int currentPage;
    public int pageSize;
    public int userClassId;
    public int userDisplayClass;
    public int userId;
    public int userLevel;
    public int addressId;

    /**
     * All seven ints are copied in parameter order: paging first, then the user attributes, then
     * addressId.
     */
    public RQfindProductVisitHistoryList(Context mContext, int currentPage, int pageSize, int userClassId, int userDisplayClass, int userId, int userLevel, int addressId) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userId = userId;
        this.userLevel = userLevel;
        this.addressId = addressId;
    }
}
