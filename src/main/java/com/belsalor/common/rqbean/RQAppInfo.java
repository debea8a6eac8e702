/*
 * Device and app identity sent with requests. The constructor reads the stored device id and fixes
 * the app code, version, device type and OS label.
 */
package com.belsalor.common.rqbean;

import android.content.Context;

import com.belsalor.common.tools.SPStorage;

public class RQAppInfo {
    public static boolean debug = false;

    public String deviceId;

    public String appCode;

    public int  appVersion;

    /**
     * Android 5.0
     */

    public String  deviceOS;

    /**
     * (1,Android;2,IOS;3,其他)
     */
    public String deviceType;

    public RQAppInfo(Context activity){

        deviceId = SPStorage.getDeviceId(activity);
        appCode = "Broker_Android";
        // The version is fixed at 43 rather than read from the package, and deviceOS below is the
        // same fixed label on every device.
        appVersion = 43;
        deviceType = "1";
        deviceOS = "Android 5.0";
    }

    @Override
    public String toString() {
        return "RQAppInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", appCode='" + appCode + '\'' +
                ", appVersion=" + appVersion +
                ", deviceOS='" + deviceOS + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }

}
