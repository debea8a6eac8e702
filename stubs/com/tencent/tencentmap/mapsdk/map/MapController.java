// A stand-in for the Tencent map SDK's MapController: moves the map's centre.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;

public class MapController {

    private final TencentMap map;

    MapController(TencentMap map) {
        this.map = map;
    }

    /**
     * Centres the map on the point (micro-degrees) at the present zoom level.
     */
    public void animateTo(GeoPoint point) {
        map.setCenter(new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6));
    }
}
