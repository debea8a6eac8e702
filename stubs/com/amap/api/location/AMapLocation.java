// A stand-in for the AMap location SDK's AMapLocation: one fix of the stand-in device (the
// position the setting gives, see com.tencent.map.geolocation.DeviceLocationSetting).
package com.amap.api.location;

import com.tencent.map.geolocation.DeviceLocationSetting;

public class AMapLocation {

    private final DeviceLocationSetting setting;
    private final boolean needAddress;

    AMapLocation(DeviceLocationSetting setting, boolean needAddress) {
        this.setting = setting;
        this.needAddress = needAddress;
    }

    public double getLatitude() {
        return setting.latitude;
    }

    public double getLongitude() {
        return setting.longitude;
    }

    public String getProvince() {
        return needAddress ? setting.province : "";
    }

    public String getCity() {
        return needAddress ? setting.city : "";
    }

    public String getDistrict() {
        return needAddress ? setting.district : "";
    }

    public String getStreet() {
        return needAddress ? setting.street : "";
    }

    public String getStreetNum() {
        return needAddress ? setting.streetNumber : "";
    }

    /**
     * 0: success.
     */
    public int getErrorCode() {
        // This stub always gives 0, so every fix counts as a success. The real AMapLocation gives
        // a nonzero code when locating fails.
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }
}
