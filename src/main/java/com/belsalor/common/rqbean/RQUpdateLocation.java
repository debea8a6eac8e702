package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.rqbean.base.RQBase;

//after updating location. request location information to update terminal location
public class RQUpdateLocation extends RQBase {
    public String terminalId;
    public double longitude;//经度
    public double latitude;//纬度

    /**
     * Longitude precedes latitude in the arguments, and terminalId is a String here, not an int.
     */
    public RQUpdateLocation(Context mContext,String  terminalId,double longitude, double latitude) {
        super(mContext);
        this.terminalId = terminalId;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
