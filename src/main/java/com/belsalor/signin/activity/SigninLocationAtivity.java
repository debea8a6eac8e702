/*
 * Lets the user pick a sign-in place near their current position and hands it back to the screen
 * that opened this one. Startup asks for a location fix. On success the map centres on it, a
 * draggable marker is placed, and keyword searches around the point fill a shared list that backs
 * the list view. Dragging the marker clears the list and repeats the searches around the new
 * point. The search box filters the list in place, and emptying it reloads the list. Tapping an
 * entry packs its address and coordinates, with the fix's region names, into a result and closes
 * the screen.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.signin.adapter.SigninLocationAdapter;
import com.belsalor.signin.viewmodel.SigninLocationView;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

public class SigninLocationAtivity extends BaseActivity implements LocationService.onLocationServiceListener, AdapterView.OnItemClickListener, TextWatcher, TencentMap.OnMarkerDraggedListener {

    private static final int ZOOM_SIZE = 18;
    private TencentMap tencentMap;
    public SigninLocationView view;
    public Context context;
    public SigninLocationAdapter adapter;
    /**
     * The adapter is built on this same list object, so in-place edits followed by
     * notifyDataSetChanged refresh the view. Search callbacks append to it as their replies
     * arrive.
     */
    private List<SearchResultObject.SearchResultData> datas = new ArrayList();
    private TencentSearch search;
    private Marker marker;
    /**
     * The device fix is set only in onLocationSucceed and stays null until the first fix, hence
     * the null check before recentring.
     */
    private LatLng latlng;
    private String province, city, county;
    /**
     * This is the last search area, kept so that an emptied search box can rerun the same
     * searches.
     */
    private SearchParam.Nearby nearBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_location);
        init("地点微调");
        initview();
    }

    private void initview() {
        context = this;
        view = new SigninLocationView(context);
        view.setShow();
        view.setListener(this);
        view.productSearchView.et_search.addTextChangedListener(this);
        adapter = new SigninLocationAdapter(datas);
        view.lvterminaladdress.setAdapter(adapter);
        view.mapview.removeViewAt(2);
        tencentMap = view.mapview.getMap();
        tencentMap.setZoom(ZOOM_SIZE);
        tencentMap.setOnMarkerDraggedListener(this);

        search = new TencentSearch(context);
        // reLocation starts a fix, whose outcome comes back to this activity through
        // onLocationSucceed or onLocationError.
        LocationService locationService = new LocationService(context, this);
        locationService.reLocation();
    }


    @Override
    public void reload() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_screen:
                screen();
                break;
            case R.id.img_location:
                // This recentres on the device fix, not on where the marker was dragged.
                if (latlng != null) {
                    tencentMap.setCenter(latlng);
                }
                break;
        }
    }

    /**
     * Keeps only entries whose title contains the key as a case-sensitive substring. For example,
     * the key "Mall" keeps "City Mall" and drops "Hotel". Dropped entries are gone from the list
     * until the box is emptied and afterTextChanged reloads it. An empty key changes nothing.
     */
    private void screen() {
        String searchkey = view.productSearchView.et_search.getText().toString();
        if (!StringUtil.IsNull(searchkey)) {
            List<SearchResultObject.SearchResultData> searchData = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).title.indexOf(searchkey) != -1) {
                    searchData.add(datas.get(i));
                }
            }
            datas.clear();
            datas.addAll(searchData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call adds a new marker and points the field at it. setMarkerTitle's reply later writes
     * to whatever the field holds at that time.
     */
    public void setMarker(LatLng latLng) {
        marker = tencentMap.addMarker(new MarkerOptions()
                .position(latLng)
                .draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_positions)));
        setMarkerTitle(latLng);
    }

    public void setMarkerTitle(LatLng latLng) {
        float lat = (float) latLng.getLatitude();
        float lng = (float) latLng.getLongitude();
        // Reverse geocoding is asked to include nearby places, though only the address is read
        // from the reply.
        Geo2AddressParam param = new Geo2AddressParam().location(new Location().lat(lat).lng(lng));
        param.get_poi(true);
        TencentSearch search = new TencentSearch(context);
        search.geo2address(param, new HttpResponseListener() {

            @Override
            public void onSuccess(int arg0, BaseObject arg1) {
                Geo2AddressResultObject object = (Geo2AddressResultObject) arg1;
        /* 解析获取的检索结果 */
                if (object.result != null) {
                    String markerTitle = "";
                    markerTitle = markerTitle + object.result.address;
                    marker.setTitle(markerTitle);
                }
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
            }
        });
    }

    public void setLocationData(LatLng latlng) {
        float lat = (float) latlng.getLatitude();
        float lng = (float) latlng.getLongitude();
        Location location = new Location().lat(lat).lng(lng);
        // The search area is a circle of radius 100 around the point.
        nearBy = new SearchParam.Nearby().point(location).r(100);
        setData(nearBy);
        setMarkerTitle(latlng);
    }

    /**
     * Starts six independent searches, and each one appends up to 10 results when it returns. The
     * list can therefore reach 60 entries in reply order, and a place matching several keywords
     * may appear more than once. Nothing is cleared here, so callers clear the list first.
     */
    public void setData(SearchParam.Nearby nearby) {
        List<String> addresstitle = new ArrayList<String>();
        addresstitle.add("超市");
        addresstitle.add("街道");
        addresstitle.add("酒店");
        addresstitle.add("饭店");
        addresstitle.add("便利店");
        addresstitle.add("购物中心");
        for (int i = 0; i < addresstitle.size(); i++) {
            setSearch(nearby, addresstitle.get(i));
        }
    }

    public void setSearch(SearchParam.Nearby nearby, String title) {
        SearchParam param = new SearchParam()
                .keyword(title).boundary(nearby).page_size(10);
        search.search(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject arg1) {
               /* 如果请求失败arg1为空  */
                if (null != arg1) {
                    SearchResultObject result = (SearchResultObject) arg1;
                    // Results are appended rather than replacing the list, which lets the six
                    // keyword searches accumulate.
                    datas.addAll(result.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                ToastUtils.shortToast(context, responseString);
            }
        });
    }

    @Override
    public void onLocationSucceed(TencentLocation location) {
        ToastUtils.shortToast(context, "定位成功");
        province = location.getProvince();
        city = location.getCity();
        county = location.getDistrict();
        // The region names stored here go out with whichever entry is picked, even if the marker
        // was dragged elsewhere.
        latlng = new LatLng(location.getLatitude(), location.getLongitude());

        tencentMap.setCenter(latlng);
        // The marker has to exist before setLocationData, because the reverse-geocode reply sets
        // its title through the field.
        setMarker(latlng);
        setLocationData(latlng);
    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the shared list directly, which matches what the adapter shows.
        String addressstr = datas.get(position).address;
        double longtitude = datas.get(position).location.lng;
        double latitude = datas.get(position).location.lat;
        setResult(addressstr, longtitude, latitude);
    }

    /**
     * The extra key is spelled "longtitude", so the receiving screen must read it under that exact
     * key.
     */
    void setResult(String address, double longtitude, double latitude) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("longtitude", longtitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("county", county);
        // Result code 100 carries the extras above, and finish returns control to the caller.
        setResult(100, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchkey = view.productSearchView.et_search.getText().toString();
        // Only an emptied box triggers anything here. Non-empty text filters the list only when
        // tv_screen is tapped.
        if (StringUtil.IsNull(searchkey)) {
            datas.clear();
            adapter.notifyDataSetChanged();
            setData(nearBy);
        }
    }

    @Override
    public void onMarkerDragStart(Marker marker) {


    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The list is emptied before new searches start around the drop point. The view refreshes
        // only when the first search reply calls notifyDataSetChanged.
        datas.clear();
        setLocationData(marker.getPosition());
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }
}
