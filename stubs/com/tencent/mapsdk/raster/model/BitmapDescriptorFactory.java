// A stand-in for the Tencent map SDK's BitmapDescriptorFactory: marker icons from resources.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
