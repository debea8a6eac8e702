/*
 * Carries one month String for a count-by-date request.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQfindCountByDate extends RQBase {
    public String month;

    public RQfindCountByDate(Context mContext, String month) {
        super(mContext);
        this.month = month;
    }
}
