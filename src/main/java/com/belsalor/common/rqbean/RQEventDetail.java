/*
 * Request bean whose public fields the caller sets after construction, since the constructor sets
 * none of them; only userId starts non-zero.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQEventDetail extends RQBase {
    public int userId = 1;
    public int userClassId;
    public int userDisplayClass;
    public int userLevel;
    public String activityId;
    public String data;

    public RQEventDetail(Context context) {
        super(context);
    }

}
