/*
 * Request bean keyed by activityId plus the user's class, display class and level.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQGetCompositeProduct extends RQBase {
    public String activityId;
    /**
     * The constructor does not set userId, so it keeps its default of 1; the arguments replace the
     * other defaults.
     */
    public int userId = 1;
    public int userClassId = 1;
    public int userDisplayClass = 0;
    public int userLevel = 1;

    public RQGetCompositeProduct(Context context, String activityId, int userClassId, int userDisplayClass, int userLevel) {
        super(context);
        this.activityId = activityId;
        this.userClassId = userClassId;
        this.userDisplayClass = userDisplayClass;
        this.userLevel = userLevel;
    }
}
