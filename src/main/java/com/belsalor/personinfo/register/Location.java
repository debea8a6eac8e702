/*
 * Serializable holder for a coordinate pair and its administrative names, passed between screens
 * as an intent extra. The street, town and village getters run the raw value through
 * excludeUnknown, so callers get an empty string instead of a placeholder. toString prints the raw
 * fields unfiltered.
 */
package com.belsalor.personinfo.register;

import android.text.TextUtils;

import com.alvovo.tools.utils.StringUtil;

import java.io.Serializable;

/**
 * 经纬度和行政区域的对象
 */
public class Location implements Serializable {

    public double latitude;
    public double longitude;
    /**
     * Province, city, county and street start as empty strings, while town, village and cityCode
     * start as null.
     */
    public String province = "";
    public String city = "";
    public String county = "";
    public String street = "";
    public String town;
    public String village;

    public String cityCode;

    public String getStreet() {
        return excludeUnknown(street);
    }

    public String getTown() {
        return excludeUnknown(town);
    }

    public String getVillage() {
        return excludeUnknown(village);
    }

    /**
     * Returns "" for anything StringUtil.IsNull rejects, or for any case of "unknown" after
     * trimming, so " Unknown " gives "". Any other value comes back untrimmed.
     */
    private String excludeUnknown(String msg) {
        if (StringUtil.IsNull(msg)) {
            return "";
        } else {
            if (TextUtils.equals(msg.trim().toUpperCase(), "Unknown".toUpperCase())) {
                return "";
            } else {
                return msg;
            }
        }
    }

    public Location() {

    }

    /**
     * Assigns every argument as given, so a null province here replaces the "" default.
     */
    public Location(double latitude, double longitude, String province, String city, String county, String street, String town, String village, String cityCode) {
        super();
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.county = county;
        this.street = street;
        this.town = town;
        this.village = village;
        this.cityCode = cityCode;
    }

    @Override
    public String toString() {
        return "Location{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", street='" + street + '\'' +
                ", town='" + town + '\'' +
                ", village='" + village + '\'' +
                ", cityCode=" + cityCode +
                '}';
    }

}
