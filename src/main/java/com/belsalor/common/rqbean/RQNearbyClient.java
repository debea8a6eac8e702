/*
 * Request bean for nearby clients around a latitude/longitude point, filtered by a terminal type
 * code.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

public class RQNearbyClient extends RQBase {
    public double latitude;
    public double longitude;
    public int nearTerminalType;

    /**
     * All three values are stored as given, with no range checks.
     */
    public RQNearbyClient(Context context, double latitude, double longitude, int nearTerminalType) {
        super(context);
        this.latitude = latitude;
        this.longitude = longitude;
        this.nearTerminalType = nearTerminalType;
    }
}
