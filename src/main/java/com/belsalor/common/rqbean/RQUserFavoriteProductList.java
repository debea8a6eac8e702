/*
 * Holds a paged favourite-product query scoped by the user's class id, display class, user id and
 * level.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQUserFavoriteProductList extends RQBase {
    public int currentPage;
    public int pageSize;
    public int userClassId;
    public int userDisplayClass;
    public int userId;
    public int userLevel;

    /**
     * All six ints are copied in parameter order, with the paging pair first and then the four
     * user attributes.
     */
    public RQUserFavoriteProductList(Context mContext, int currentPage, int pageSize, int userClassId, int userDisplayClass, int userId, int userLevel) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userId = userId;
        this.userLevel = userLevel;
    }
}
