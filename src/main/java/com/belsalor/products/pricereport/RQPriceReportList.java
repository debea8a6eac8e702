/*
 * Paging request for the price-report list: the constructor fills city and userId from the stored
 * login result, and the caller sets pageSize and currentPage before sending.
 */
package com.belsalor.products.pricereport;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.SPStorage;

public class RQPriceReportList extends RQBase {
    public int pageSize;
    public int currentPage;
    public String city;
    /**
     * Defaults to an empty search key and userClassId 1 unless the caller changes them; toString
     * prints every field.
     */
    public String searchKey = "";
    public int userClassId =1;
    public String userId;

    public RQPriceReportList(Context context) {
        super(context, true);
        BizUserLoginResult userResult = SPStorage.getBizUserResult(context);
        if (userResult != null) {
            city = userResult.brokerRO.city;
            userId = userResult.brokerRO.userId_v2;
        }

    }

    @Override
    public String toString() {
        return "RQPriceReportList{" +
                "pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                ", city='" + city + '\'' +
                ", searchKey='" + searchKey + '\'' +
                ", userClassId=" + userClassId +
                ", userId='" + userId + '\'' +
                '}';
    }
}
