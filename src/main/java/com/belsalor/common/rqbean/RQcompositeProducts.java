/*
 * Holds a paged product query with user attributes, some of which start from field initializers.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQcompositeProducts  extends RQBase {
    public int currentPage;
    public int pageSize;
    /**
     * These initializers run before the constructor body, which then overwrites every one of them
     * except userId.
     */
    public int userClassId=1;
    public int userDisplayClass=0;
    /**
     * The constructor has no userId parameter, so this value of 1 remains unless assigned
     * afterwards.
     */
    public int userId=1;
    public int userLevel=1;


    public RQcompositeProducts(Context mContext, int currentPage, int pageSize, int userClassId,int userDisplayClass, int userLevel) {
        super(mContext);
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userLevel = userLevel;
    }
}
