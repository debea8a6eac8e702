/*
 * Plain holder for a city id and paging values. Unlike its neighbors, it takes no Context and has
 * no RQBase fields.
 */
package com.belsalor.common.rqbean;

public class RQmanagerViewSign {

    public int cityId;	//城市Id
    public int currentPage;//	当前页
    public int pageSize;
    public RQmanagerViewSign(int cityId, int currentPage, int pageSize) {
        this.cityId = cityId;
        this.currentPage = currentPage;
        this.pageSize = pageSize;
    }
}
