/*
 * Request for categories filtered by user class, category class and user level, all set once in
 * the constructor.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQQueryCategorys extends RQBase{
    private int userClass;
    private int categoryClass;
    public int userLevel;

    public RQQueryCategorys(Context context, int userClass, int categoryClass, int userLevel) {
        super(context);
        this.userClass = userClass;
        this.categoryClass = categoryClass;
        this.userLevel = userLevel;
    }

    @Override
    public String toString() {
        // Prints all three fields, including the two private ones, which have no other accessor in
        // this class.
        return "RQQueryCategorys{" +
                "userClass=" + userClass +
                ", categoryClass=" + categoryClass +
                ", userLevel=" + userLevel +
                '}';
    }
}
