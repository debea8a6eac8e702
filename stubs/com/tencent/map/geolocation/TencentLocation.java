// A stand-in for the Tencent location SDK's TencentLocation: one fix of the stand-in device
// (see DeviceLocationSetting), with the parts of its address.
package com.tencent.map.geolocation;

public class TencentLocation {

    private final DeviceLocationSetting setting;

    TencentLocation(DeviceLocationSetting setting) {
        this.setting = setting;
    }

    public double getLatitude() {
        return setting.latitude;
    }

    public double getLongitude() {
        return setting.longitude;
    }

    public String getProvince() {
        return setting.province;
    }

    public String getCity() {
        return setting.city;
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return setting.district;
    }

    public String getTown() {
        return setting.town;
    }

    public String getVillage() {
        return "";
    }

    public String getStreet() {
        return setting.street;
    }

    public String getStreetNo() {
        return setting.streetNumber;
    }
}
