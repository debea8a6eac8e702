/*
 * Request bean for a paged statistics query. It adds a sort key, a sort direction and a
 * latitude/longitude pair to the page settings that RQBasePage handles.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBasePage;

public class RQCustomStatistics extends RQBasePage {
    //用户自订的查看方式
    private String orderKey;
    //升序标志
    private boolean isAscending;
    private double latitude;
    private double longitude;

    /**
     * Leaves orderKey null, isAscending false and both coordinates at 0.0.
     */
    public RQCustomStatistics(Context context, int pageSize, int currentPage) {
        super(context, pageSize, currentPage);
    }

    public RQCustomStatistics(Context context, int pageSize, int currentPage, String orderKey, boolean isAscending, double latitude, double longitude) {
        super(context, pageSize, currentPage);
        this.orderKey = orderKey;
        this.isAscending = isAscending;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
