/*
 * Paged request for recommended clients around a latitude/longitude point, with a recommendType
 * code.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQRecommendClient extends RQBase {
    public int currentPage;
    public double latitude;
    public double longitude;
    public int pageSize;
    public int recommendType;

    /**
     * The argument order mixes paging and location: page, latitude, longitude, then page size and
     * type.
     */
    public RQRecommendClient(Context context, int currentPage, double latitude, double longitude, int pageSize, int recommendType) {
        super(context);
        this.currentPage = currentPage;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pageSize = pageSize;
        this.recommendType = recommendType;
    }
}
