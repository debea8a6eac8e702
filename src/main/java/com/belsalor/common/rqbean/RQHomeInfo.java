/*
 * Request bean that sends the device location together with a period id, all fixed at
 * construction.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQHomeInfo extends RQBase {
    public double latitude;
    public double longitude;
    public int periodId;

    public RQHomeInfo(Context context,double latitude,double longitude,int periodId) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.periodId = periodId;
    }

}
