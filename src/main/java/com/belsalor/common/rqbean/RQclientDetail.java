/*
 * Holds a paged, location-based client lookup limited to a list of user ids.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

import java.util.List;

public class RQclientDetail extends RQBase {
    public int pageSize;
    public int currentPage;
    public double latitude;
    public double longitude;
    public List<Integer> userIdList;

    public RQclientDetail(Context mContext, int currentPage, int pageSize, double latitude, double longitude, List<Integer> userIdList) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.latitude = latitude;
        this.longitude = longitude;
        // The list is stored by reference, not copied, so later changes to the caller's list show
        // up here.
        this.userIdList = userIdList;
    }
}
