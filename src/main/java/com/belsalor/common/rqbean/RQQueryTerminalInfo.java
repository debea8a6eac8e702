/*
 * Paged, sortable terminal query with location and label filters. The bare constructor leaves
 * every field for the caller to set. The full constructor fixes searchKey to null and isMyTerminal
 * to true, so any request it builds has no search text and has the isMyTerminal flag set.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQQueryTerminalInfo extends RQBase {
    public int bizUserDisplayClass;
    public String orderKey;
    public String searchKey;
    public boolean isAscending;
    public int pageSize;
    public int currentPage;
    public boolean isMyTerminal;      //是否查询我的终端
    public double latitude;
    public double longitude;
    public int labelId;

    public RQQueryTerminalInfo(Context context) {
        super(context);
    }

    /**
     * Latitude and longitude arrive as boxed Double values and are unboxed on assignment, so a
     * null argument throws NullPointerException.
     */
    public RQQueryTerminalInfo(Context context, int bizUserDisplayClass, String orderKey, boolean isAscending, int pageSize, int currentPage
            , Double latitude, Double longitude, int labelId) {
        super(context);
        this.bizUserDisplayClass = bizUserDisplayClass;
        this.orderKey = orderKey;
        this.searchKey = null;
        this.isAscending = isAscending;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        this.isMyTerminal = true;
        this.latitude = latitude;
        this.longitude = longitude;
        this.labelId = labelId;
    }

    /**
     * Lists all ten fields and quotes the two string keys, so a null searchKey prints as 'null'.
     */
    @Override
    public String toString() {
        return "RQQueryTerminalInfo{" +
                "bizUserDisplayClass=" + bizUserDisplayClass +
                ", orderKey='" + orderKey + '\'' +
                ", searchKey='" + searchKey + '\'' +
                ", isAscending=" + isAscending +
                ", pageSize=" + pageSize +
                ", currentPage=" + currentPage +
                ", isMyTerminal=" + isMyTerminal +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", labelId=" + labelId +
                '}';
    }
}
