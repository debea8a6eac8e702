// A stand-in for the Tencent map SDK's Circle: a circle kept on the stand-in map.
package com.tencent.mapsdk.raster.model;

import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class Circle {

    private final TencentMap map;
    private LatLng center;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    /**
     * Keeps no radius, unlike the SDK's Circle; MapView draws every circle at one fixed screen
     * size.
     */
    public Circle(TencentMap map, CircleOptions options) {
        this.map = map;
        this.center = options.center;
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        map.refresh();
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
