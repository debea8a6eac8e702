// A stand-in for the Tencent LBS search SDK's TencentSearch: answers worked out from the request
// and the stand-in device's position setting (com.tencent.map.geolocation.DeviceLocationSetting),
// no network. Places by keyword: a few places spread inside the circle, named after the keyword.
// Address of a point: the set address, with direction and distance when the point lies away from
// it. Walking route: a straight line from start to end, its length by haversine. Answers reach the
// listener on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.DeviceLocationSetting;

public class TencentSearch {

    /**
     * At most this many places per keyword.
     */
    private static final int PLACES = 5;
    private static final double METRES_PER_DEGREE = 111320;
    private static final String[] DIRECTIONS = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, HttpResponseListener listener) {
        SearchParam.Nearby nearby = param.boundary;
        int count = Math.min(param.pageSize, PLACES);
        // Each keyword gets its own starting angle, so the places of different keywords differ.
        int firstAngle = Math.abs(param.keyword.hashCode() % 360);
        SearchResultObject result = new SearchResultObject();
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(firstAngle + i * 360.0 / count);
            double metres = nearby.r * (i + 1.0) / (count + 1);
            double lat = nearby.point.lat + metres * Math.cos(angle) / METRES_PER_DEGREE;
            double lng = nearby.point.lng + metres * Math.sin(angle)
                    / (METRES_PER_DEGREE * Math.cos(Math.toRadians(nearby.point.lat)));
            SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
            data.title = param.keyword + (i + 1) + "号店";
            data.location = new Location((float) lat, (float) lng);
            data.address = addressOf(data.location);
            result.data.add(data);
        }
        result.count = result.data.size();
        deliver(listener, result);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        DeviceLocationSetting setting = DeviceLocationSetting.read();
        Geo2AddressResultObject object = new Geo2AddressResultObject();
        object.result = new Geo2AddressResultObject.ReverseAddressResult();
        object.result.address = addressOf(param.location);
        Geo2AddressResultObject.AddressComponent component = new Geo2AddressResultObject.AddressComponent();
        component.province = setting.province;
        component.city = setting.city;
        component.district = setting.district;
        component.street = setting.street;
        component.street_number = object.result.address.equals(setting.address) ? setting.streetNumber : "";
        object.result.address_component = component;
        deliver(listener, object);
    }

    public void getDirection(WalkingParam param, HttpResponseListener listener) {
        WalkingResultObject object = new WalkingResultObject();
        WalkingResultObject.Route route = new WalkingResultObject.Route();
        route.polyline.add(param.from);
        route.polyline.add(param.to);
        route.distance = (float) DeviceLocationSetting.distance(param.from.lat, param.from.lng, param.to.lat, param.to.lng);
        object.result.routes.add(route);
        deliver(listener, object);
    }

    /**
     * The set address; for a point more than 30 m from the set point, followed by the direction
     * and distance from it, e.g. "...86号东北方向约320米".
     */
    private String addressOf(Location location) {
        DeviceLocationSetting setting = DeviceLocationSetting.read();
        double metres = DeviceLocationSetting.distance(setting.latitude, setting.longitude, location.lat, location.lng);
        if (metres <= 30) {
            return setting.address;
        }
        double north = (location.lat - setting.latitude) * METRES_PER_DEGREE;
        double east = (location.lng - setting.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(setting.latitude));
        double bearing = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        String direction = DIRECTIONS[(int) Math.round(bearing / 45) % 8];
        String distance = metres < 1000 ? Math.round(metres) + "米" : String.format("%.1f公里", metres / 1000);
        return setting.address + direction + "方向约" + distance;
    }

    private void deliver(final HttpResponseListener listener, final BaseObject object) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, object);
            }
        });
    }
}
