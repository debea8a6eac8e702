/*
 * Shows a map with the user's located position and one terminal's position, draws a walking route
 * between them, and lets the user open a map-choice popup for navigation. The terminal arrives as
 * a serialized intent extra. onCreate builds the views, starts a location request and places the
 * terminal marker. When the location callback fires, it stores latLngForm, adds a draggable start
 * marker titled by reverse geocoding, centres the map, and asks the search service for a walking
 * route whose first polyline is drawn. latLngForm and latLngTo are shared state, and the popup
 * needs both to be non-null.
 */
package com.belsalor.terminal.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.terminal.viewmodel.SelectMapPop;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.WalkingParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.WalkingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

public class PathPlanningActivity extends BaseActivity implements LocationService.onLocationServiceListener,
        TencentMap.OnMarkerDraggedListener {
    /**
     * Intent extra key under which callers put the serializable TerminalInfo read in onCreate.
     */
    public static final String TERMINAL_INFO = "terminalInfo";
    private ImageView img_more;//更多
    private ImageView img_fangda;
    private ImageView img_suoxiao;
    private ImageView img_location;//定位我的位置
    public Context context;
    public MapView mapView;
    private TencentMap tencentMap;
    private TerminalInfo terminalInfo;
    /**
     * Stays null until the first location success, so the more and locate buttons check it before
     * use.
     */
    public LatLng latLngForm;
    public LatLng latLngTo;//目的地
    private Marker myMarker;//我的定位marker
    /**
     * Local zoom counter starting at 14; the zoom buttons step this value instead of reading the
     * map's current zoom.
     */
    private int zoomSize = 14;
    /**
     * Shared tag object given to the start marker; the info-window adapter and click listener
     * compare tags by reference against this exact object to tell the start marker from the
     * terminal marker.
     */
    private Object tag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView because the terminal name is passed to init right after.
        terminalInfo = (TerminalInfo) getIntent().getSerializableExtra(TERMINAL_INFO);
        setContentView(R.layout.activity_path_planning);
        init(terminalInfo.terminalName);
        // Must follow setContentView, since it looks up views in the inflated layout.
        initview();
    }

    private void initview() {
        context = this;

        img_more = (ImageView) findViewById(R.id.img_more);
        img_more.setOnClickListener(this);
        img_fangda = (ImageView) findViewById(R.id.img_fangda);
        img_fangda.setOnClickListener(this);
        img_suoxiao = (ImageView) findViewById(R.id.img_suoxiao);
        img_suoxiao.setOnClickListener(this);
        img_location = (ImageView) findViewById(R.id.img_location);
        img_location.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.removeViewAt(2);
        tencentMap = mapView.getMap();
        tencentMap.setZoom(zoomSize);
        tencentMap.setOnMarkerDraggedListener(this);
        // The location result comes back through onLocationSucceed or onLocationError on this
        // activity, so the start marker and route appear only once a position arrives.
        LocationService locationService = new LocationService(context, this);
        locationService.reLocation();

        // The value -1 in either coordinate marks a terminal without a position; latLngTo is then
        // null and no terminal marker is added.
        if (terminalInfo.latitude != -1 && terminalInfo.longitude != -1) {
            latLngTo = new LatLng(terminalInfo.latitude, terminalInfo.longitude);
        } else {
            latLngTo = null;
        }
        setTerminalMarker(latLngTo);
        // Installs the info-window adapter and its click listener; both read terminalInfo and the
        // shared points when the event happens, not now.
        setInfoWind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_more:
                // The popup needs both ends; if either is missing (no fix yet, or a terminal
                // without coordinates), the error dialog is shown instead.
                if (latLngForm == null || latLngTo == null) {
                    LocationErrorDialog();
                } else {
                    SelectMapPop pop = new SelectMapPop(context, latLngForm, latLngTo, terminalInfo.terminalName);
                }
                break;
            case R.id.img_fangda:
                // Each tap changes the level by one, e.g. 14 becomes 15, and the map is set to the
                // new value.
                zoomSize++;
                tencentMap.setZoom(zoomSize);
                break;
            case R.id.img_suoxiao:
                zoomSize--;
                tencentMap.setZoom(zoomSize);
                break;
            case R.id.img_location:
                // Before the first fix there is nothing to centre on, so the tap does nothing.
                if (latLngForm != null) {
                    tencentMap.setCenter(latLngForm);
                }
                break;
        }
    }

    /**
     * Builds a one-button dialog from its own layout; the affirm text cancels it through the final
     * local captured by the listener.
     */
    private void LocationErrorDialog() {
        View view = View.inflate(this, R.layout.dialog_location_error, null);
        TextView contentTV = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_affirm = (TextView) view.findViewById(R.id.tv_affirm);
        contentTV.setText("定位失败或者该终端没有经纬度");
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 终端弹出window
     */
    public void setInfoWind() {
        tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = null;
                // A marker carrying the shared tag object gets a null view; any other marker gets
                // a window with the terminal's name and detail address.
                if (marker.getTag() != tag) {
                    view = View.inflate(context, R.layout.layout_infowind_item, null);
                    TextView tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
                    TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
                    tv_terminal_name.setText(terminalInfo.terminalName);
                    tv_address.setText(terminalInfo.detailAddress);
                }
                return view;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {

            }
        });
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The window is hidden first; the popup then opens only for markers without the
                // start tag.
                marker.hideInfoWindow();
                if (marker.getTag() != tag) {
                    new SelectMapPop(context, latLngForm, latLngTo, terminalInfo.terminalName);
                }
            }
        });
    }

    /**
     * 根据 latlng 设置我的位置marker
     *
     * @param latlng
     */
    public void setMyMarker(LatLng latlng) {
        // Adds a new draggable start marker on each call, and myMarker points at the newest one;
        // its tag keeps the terminal info window off it.
        myMarker = tencentMap.addMarker(new MarkerOptions().position(latlng).draggable(true).icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_position_start)));
        myMarker.setTag(tag);
        setMarkerTitle(latlng);
    }

    /**
     * Reverse-geocodes the point asynchronously, narrowing the coordinates to float; on success
     * with a result, it sets the address as myMarker's title, whatever marker the point came from,
     * while failures leave the title unchanged.
     */
    public void setMarkerTitle(LatLng latlng) {
        float latitude = (float) latlng.getLatitude(); //纬度
        float longitude = (float) latlng.getLongitude(); //经度
        Geo2AddressParam param = new Geo2AddressParam().location(new Location().lat(latitude).lng(longitude));
        param.get_poi(true);

        TencentSearch tencentSearch = new TencentSearch(context);
        tencentSearch.geo2address(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                String address = "";
                if (obj.result != null) {
                    address += obj.result.address;
                    myMarker.setTitle(address);
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }

    /**
     * 根据 latlng 设置终端markers
     *
     * @param latlng
     */
    public void setTerminalMarker(LatLng latlng) {
        // 终端没有经纬度时不添加marker
        if (latlng == null) {
            return;
        }
        // The terminal marker is added without a tag, so the info-window adapter and click
        // listener treat it as the terminal.
        tencentMap.addMarker(new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_position_end)));
    }

    @Override
    public void reload() {

    }

    //路径规划
    public void setPathLine(LatLng latLng, TerminalInfo terminalInfo) {
        if (terminalInfo.latitude == -1 || terminalInfo.longitude == -1) {
            return;
        }
        TencentSearch tencentSearch = new TencentSearch(this);
        WalkingParam walkingParam = new WalkingParam();
        // Both ends are narrowed to float for the search Location type; the destination is read
        // from terminalInfo, not from latLngTo.
        Location locationFrom = new Location((float) latLng.getLatitude(), (float) latLng.getLongitude());//起点
        Location locationTo = new Location((float) terminalInfo.latitude,
                (float) terminalInfo.longitude);
        walkingParam.from(locationFrom);
        walkingParam.to(locationTo);

        tencentSearch.getDirection(walkingParam, new HttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, BaseObject response) {
                if (response != null) {
                    WalkingResultObject walkObj = (WalkingResultObject) response;
                    // Only the first returned route is drawn; an empty route list draws nothing.
                    if (walkObj.result.routes.isEmpty()) {
                        return;
                    }
                    WalkingResultObject.Route route = walkObj.result.routes.get(0);
                    //划线
                    drawSolidLine(route.polyline);
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                // Failures are reported as a toast carrying the service's message, and no line is
                // drawn.
                ToastUtils.shortToast(context, "绘制路线失败：" + message);
            }
        });
    }

    //划线
    protected void drawSolidLine(List<Location> ps) {
        // Converts the route points and adds them as one polyline in a fixed ARGB colour.
        tencentMap.addPolyline(new PolylineOptions().addAll(getLatLngs(ps)).color(0xff1183ff));
    }

    /**
     * Maps each search Location to a map LatLng in the same order; an empty input yields an empty
     * list.
     */
    protected List<LatLng> getLatLngs(List<Location> ps) {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < ps.size(); i++) {
            points.add(new LatLng(ps.get(i).lat, ps.get(i).lng));
        }
        return points;
    }


    @Override
    public void onLocationSucceed(TencentLocation location) {
        ToastUtils.shortToast(context, "定位成功");
        // latLngForm is stored first so the buttons and popup can use the fix; the start marker,
        // map centre and route request all follow from it.
        latLngForm = new LatLng(location.getLatitude(), location.getLongitude());
        setMyMarker(latLngForm);//我的位置
        tencentMap.setCenter(latLngForm);
        setPathLine(latLngForm, terminalInfo);
    }


    @Override
    public void onLocationError() {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The drop point is reverse-geocoded to refresh the start marker's title; latLngForm is
        // not updated, so the route and popup keep the original fix.
        setMarkerTitle(marker.getPosition());//我的位置

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }
}
