/*
 * Binds the street-picking screen's views and drives its map. The constructor looks up the back
 * button, title, map, list and locate button in the Activity's layout, sets the title and a fixed
 * zoom. The caller attaches one click handler to both buttons and calls setMapView on each new
 * position. That method reuses one marker and one circle and pans the map to the point.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class ActivityLocation {

    public  MapView mMapView;

    public View  myLocation;
    private View    backBtn;

    public ListView mListView;

    /**
     * 大头针
     */
    private Marker           mLocationMarker;
    /**
     * 定位点周围的圆
     */
    private Circle           mAccuracyCircle;
    private TextView         title;
    private TencentMap mTencentMap;

    public ActivityLocation(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;


        backBtn = activity.findViewById(R.id.layout_back);
        title = (TextView) activity.findViewById(R.id.tv_title);
        title.setText("请选择所在街道乡镇");

        mMapView = (MapView) activity.findViewById(R.id.mapviewOverlay);
        mTencentMap = mMapView.getMap();
        mTencentMap.setZoom(15);

        mListView = (ListView) activity.findViewById(R.id.list);

        myLocation = activity.findViewById(R.id.my_location);

    }

    public void setOnClickListener(View.OnClickListener listener) {
        backBtn.setOnClickListener(listener);
        myLocation.setOnClickListener(listener);
    }

    /**
     * Can be called many times; it moves the existing map objects instead of adding new ones.
     */
    public void setMapView(double latitude, double longitude, String street) {
        LatLng latLngLocation = new LatLng(latitude, longitude);
        // The marker is created once. Later calls move it and update its street title.
        if (mLocationMarker == null) {
            // The marker is draggable, so the user can move it on the map.
            mLocationMarker = mTencentMap.addMarker(new MarkerOptions()
                    .position(latLngLocation).draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_positions))
                    .title(street));
        } else {
            mLocationMarker.setPosition(latLngLocation);
            mLocationMarker.setTitle(street);
        }
        if (mAccuracyCircle == null) {
            // The circle is only centred and coloured here; no radius is set in this code.
            mAccuracyCircle = mTencentMap.addCircle(new CircleOptions()
                    .center(latLngLocation).fillColor(0x884433FF)
                    .strokeColor(0xAA1122EE).strokeWidth(1));
        } else {
            mAccuracyCircle.setCenter(latLngLocation);
        }
        // GeoPoint takes microdegrees, so latitude 31.2304 becomes 31230400 after multiplying by
        // 1E6 and truncating to int.
        mMapView.getController().animateTo(new GeoPoint((int) (latitude
                * 1E6), (int) (longitude * 1E6)));
    }
}
