// Part of the location stand-ins (Tencent location, AMap location, Tencent LBS search): the
// device's position, given by a setting instead of a GPS. System properties broker.location.lat,
// broker.location.lng and broker.location.address (read at each fix) name the point and its
// address; province, city, district, street and number are read off the address text; the town
// (街道/乡镇) is broker.location.town (none by default).
package com.tencent.map.geolocation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceLocationSetting {

    private static final Pattern ADDRESS = Pattern.compile(
            "^(.+?(?:省|自治区))?(.+?市)?(.+?(?:区|县))?(.*?(?:路|街|道|巷)(?:[一二三四五六七八九十]+段)?)?(.*)$");

    public final double latitude;
    public final double longitude;
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String town = System.getProperty("broker.location.town", "");

    private DeviceLocationSetting(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        Matcher matcher = ADDRESS.matcher(address);
        matcher.matches();
        city = text(matcher.group(2));
        // A city that is its own province (北京市, 上海市, ...) names no province.
        province = matcher.group(1) == null ? city : matcher.group(1);
        district = text(matcher.group(3));
        street = text(matcher.group(4));
        streetNumber = text(matcher.group(5));
    }

    private static String text(String group) {
        return group == null ? "" : group;
    }

    /**
     * The position the settings give now.
     */
    public static DeviceLocationSetting read() {
        return new DeviceLocationSetting(
                Double.parseDouble(System.getProperty("broker.location.lat", "30.5728")),
                Double.parseDouble(System.getProperty("broker.location.lng", "104.0668")),
                System.getProperty("broker.location.address", "四川省成都市锦江区人民南路一段86号"));
    }

    /**
     * Distance in metres between two points on the earth (haversine).
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
