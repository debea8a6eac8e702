/*
 * Shows a Tencent map with the user's position and nearby client markers, kept in step with a view
 * pager owned by NearbyClientViewModel. The start point comes from the intent, or, when the
 * latitude is zero or below, from LocationService, whose success callback stores the point and
 * calls reload. reload posts the current type filter to the server and fills nearbyClientVOs; the
 * 全部 and 潜在客户 filters also add places found by keyword search, which are cached in
 * mapNearbyClientVOs. Every redraw clears all overlays, re-adds the my-position marker and adds
 * one marker per list entry. Marker clicks and page changes mark one client as selected through
 * the shared clientVO and the isClickMarker flag.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.NearbyClientViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQNearbyClient;
import com.belsalor.common.rsbean.NearbyClientVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSNearbyClient;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.terminal.viewmodel.SelectMapPop;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 附近的客户
 */
public class NearbyClientAtivity extends BaseActivity implements
        LocationService.onLocationServiceListener, NearbyClientViewModel.onPageSelectedListener {
    //纬度，
    public static final String LATITUDE = "latitude";
    //经度
    public static final String LONGITUDE = "longitude";
    /**
     * Centre of the server request and of the keyword search: read from the intent, or copied from
     * latLng once device location succeeds.
     */
    public double latitude, longitude;
    private Context context;
    private NearbyClientViewModel viewModel;
    private LocationService locationService;
    /**
     * Holds the entries shown right now; the pager and every marker loop index this one list, so
     * it must be filled before any marker click or page change uses an index.
     */
    private List<NearbyClientVO> nearbyClientVOs = new ArrayList<>();
    /**
     * Cache of keyword search results; search callbacks only append to it, so once it is non-empty
     * later views reuse it instead of searching again.
     */
    private List<NearbyClientVO> mapNearbyClientVOs = new ArrayList<>();
    //根据viewPager选择的item传递的客户数据实体
    private NearbyClientVO clientVO = new NearbyClientVO();
    private TencentMap tencentMap;
    /**
     * myMarker is re-created on every redraw; terminalMarker is whichever client marker was added
     * last, which after a selection is the enlarged one.
     */
    private Marker myMarker, terminalMarker;
    //搜索地址
    private TencentSearch search;
    //地图缩放大小
    private int zoomSize = 17;
    /**
     * Stays null until a position is known, either from the intent or from onLocationSucceed.
     */
    public LatLng latLng = null;
    /**
     * The filter sent in each request and used to restyle markers; the first request sends 2.
     */
    public int nearTerminalType = 2;
    private LatLng markLatLng;
    //标识页面切换是否由点击marker引起
    public boolean isClickMarker;
    //我的位置marker的标识
    private Object tag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which sends initview down the device location path.
        latitude = this.getIntent().getDoubleExtra(LATITUDE, 0);
        longitude = this.getIntent().getDoubleExtra(LONGITUDE, 0);
        setContentView(R.layout.activity_nearby_client);
        init("附近的客户");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new NearbyClientViewModel(context, this);
        viewModel.setListener(this);
        viewModel.mapView.removeViewAt(2);
        tencentMap = viewModel.mapView.getMap();
        tencentMap.setZoom(zoomSize);
        // Listeners are registered before any marker exists, so every marker added later uses
        // them.
        setInfoWindowOnClick();

        search = new TencentSearch(context);
        // Zero or below counts as no position: locate the device first, and load once
        // onLocationSucceed calls reload. Otherwise centre on the given point and load at once.
        if (latitude <= 0) {
            locationService = new LocationService(context, this);
            locationService.reLocation();
        } else {
            latLng = new LatLng(latitude, longitude);
            tencentMap.setCenter(latLng);
            reload();
        }
        // The info window adapter is set after loading starts; reload's network reply comes back
        // later through its callback.
        setInfoWind();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_select:
                viewModel.layout_clienttype.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_wode:
                ClientTypeOnClick(ApiConstants.NearbyClientType.我的客户.type);
                break;
            case R.id.layout_qita:
                ClientTypeOnClick(ApiConstants.NearbyClientType.其他经纪人客户.type);
                break;
            case R.id.layout_qianzai:
                ClientTypeOnClick(ApiConstants.NearbyClientType.潜在客户.type);
                break;
            case R.id.layout_sihu:
                ClientTypeOnClick(ApiConstants.NearbyClientType.死户.type);
                break;
            case R.id.layout_all:
                ClientTypeOnClick(ApiConstants.NearbyClientType.全部.type);
                break;
            case R.id.img_fangda:
                // Zoom changes one level per tap with no bounds checked here. For example, two
                // zoom-in taps from 17 reach 19, and the field keeps that level for later taps.
                zoomSize = zoomSize + 1;
                tencentMap.setZoom(zoomSize);
                break;
            case R.id.img_suoxiao:
                zoomSize = zoomSize - 1;
                tencentMap.setZoom(zoomSize);
                break;
            case R.id.img_location:
                // Recentres only when a position is known; before location succeeds the tap does
                // nothing.
                if (latLng != null) tencentMap.setCenter(latLng);
                break;
        }
    }

    /**
     * 客户类型选择
     */
    public void ClientTypeOnClick(int Type) {
        // Each filter except 潜在客户 asks the server again. 潜在客户 shows only keyword search results:
        // it starts a search when the cache is empty, otherwise it redraws from the cache.
        nearTerminalType = Type;
        viewModel.setshow(nearTerminalType);
        if (nearTerminalType != ApiConstants.NearbyClientType.潜在客户.type) {
            reload();
        } else {
            viewModel.viewPager.setVisibility(View.VISIBLE);
            // Cleared first so that the search callbacks started by setData append to an empty
            // list.
            nearbyClientVOs.clear();
            if (mapNearbyClientVOs.size() == 0) {
                setData();
            } else {
                nearbyClientVOs.addAll(mapNearbyClientVOs);
                viewModel.show(setNearbyClientVOs(nearbyClientVOs));
                tencentMap.clearAllOverlays();
                setMyMarker(latLng);
                for (int i = 0; i < nearbyClientVOs.size(); i++) {
                    double latitude = nearbyClientVOs.get(i).latitude;
                    double longitude = nearbyClientVOs.get(i).longitude;
                    int clientType = nearbyClientVOs.get(i).nearTerminalType;
                    setTerminalMarker(latitude, longitude, clientType, false);
                }
            }
        }
    }

    /**
     * 根据点击的客户类型切换相应的数据类型
     */
    public List<NearbyClientVO> setNearbyClientVOs(List<NearbyClientVO> nearbyClientVOs) {
        // Changes the list's items in place. Each item is also in mapNearbyClientVOs, because
        // addAll copies references, so stamping the filter type here also changes the cached
        // entries. Under 全部 each item keeps its own type.
        if (nearTerminalType != ApiConstants.NearbyClientType.全部.type) {
            for (int i = 0; i < nearbyClientVOs.size(); i++) {
                nearbyClientVOs.get(i).nearTerminalType = nearTerminalType;
            }
        }
        return nearbyClientVOs;
    }

    public void setInfoWind() {
        tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = null;
                // The my-position marker gets null instead of the custom view.
                if (marker.getTag() != tag) {
                    view = View.inflate(context, R.layout.layout_infowind_item, null);
                    TextView tv_terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
                    TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
                    // The text comes from clientVO, not from the marker, so it matches only if
                    // clientVO was set for this marker first, as the marker click listener does.
                    tv_terminal_name.setText(clientVO.terminalName);
                    tv_address.setText(clientVO.detailAddress);
                }
                return view;
            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {
            }
        });

        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                marker.hideInfoWindow();
                // Taps on a client's window open SelectMapPop, which is given the user's position,
                // the selected client's position and its name.
                if (marker.getTag() != tag) {
                    LatLng latLngTo = new LatLng(clientVO.latitude, clientVO.longitude);
                    new SelectMapPop(context, latLng, latLngTo, clientVO.terminalName);
                }
            }
        });
    }

    @Override
    public void reload() {
        // Uses the latitude/longitude fields, so it must run only after they hold the start point
        // (intent or location).
        RQNearbyClient rq = new RQNearbyClient(context, latitude, longitude, nearTerminalType);
        ApiUtils.post(context, ApiUrls.附近的客户.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSNearbyClient.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(RSBase response) {
                RSNearbyClient rs = (RSNearbyClient) response;
                // With data under 全部, server results come first and cached search places are
                // appended. If the cache is empty, setData's callbacks append and redraw later,
                // and nothing is drawn here.
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    viewModel.viewPager.setVisibility(View.VISIBLE);
                    nearbyClientVOs.clear();
                    nearbyClientVOs.addAll(rs.data);
                    if (nearTerminalType == ApiConstants.NearbyClientType.全部.type) {
                        if (mapNearbyClientVOs.size() == 0) {
                            setData();
                        } else {
                            nearbyClientVOs.addAll(mapNearbyClientVOs);
                            viewModel.show(setNearbyClientVOs(nearbyClientVOs));
                            tencentMap.clearAllOverlays();
                            setMyMarker(latLng);
                            for (int i = 0; i < nearbyClientVOs.size(); i++) {
                                double latitude = nearbyClientVOs.get(i).latitude;
                                double longitude = nearbyClientVOs.get(i).longitude;
                                int clientType = nearbyClientVOs.get(i).nearTerminalType;
                                setTerminalMarker(latitude, longitude, clientType, false);
                            }
                        }
                    } else {
                        // Any other filter shows only server data, stamped with that filter's
                        // type.
                        viewModel.show(setNearbyClientVOs(nearbyClientVOs));
                        tencentMap.clearAllOverlays();
                        setMyMarker(latLng);
                        for (int i = 0; i < nearbyClientVOs.size(); i++) {
                            double latitude = nearbyClientVOs.get(i).latitude;
                            double longitude = nearbyClientVOs.get(i).longitude;
                            int clientType = nearbyClientVOs.get(i).nearTerminalType;
                            setTerminalMarker(latitude, longitude, clientType, false);
                        }
                    }
                } else {
                    // With no server data, 全部 falls back to the searched places alone; any other
                    // filter leaves only the my-position marker and hides the pager.
                    if (nearTerminalType == ApiConstants.NearbyClientType.全部.type) {
                        if (mapNearbyClientVOs.size() == 0) {
                            nearbyClientVOs.clear();
                            setData();
                        } else {
                            viewModel.viewPager.setVisibility(View.VISIBLE);
                            nearbyClientVOs.clear();
                            nearbyClientVOs.addAll(mapNearbyClientVOs);
                            viewModel.show(setNearbyClientVOs(nearbyClientVOs));
                            tencentMap.clearAllOverlays();
                            setMyMarker(latLng);
                            for (int i = 0; i < nearbyClientVOs.size(); i++) {
                                double latitude = nearbyClientVOs.get(i).latitude;
                                double longitude = nearbyClientVOs.get(i).longitude;
                                int clientType = nearbyClientVOs.get(i).nearTerminalType;
                                setTerminalMarker(latitude, longitude, clientType, false);
                            }
                        }
                    } else {
                        tencentMap.clearAllOverlays();
                        setMyMarker(latLng);
                        viewModel.viewPager.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Server-side errors show their desc text as a toast.
                ToastUtils.shortToast(context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });

    }

    /**
     * 按关键字检索周边地点作为客户数据
     */
    public void setData() {
        // The cast to float keeps about seven significant digits of each coordinate for the search
        // centre.
        Location location = new Location()
                .lat((float) latitude).lng((float) longitude);
        List<String> keywords = new ArrayList<>();
        keywords.add("超市");
        keywords.add("饭店");
        keywords.add("便利店");
        // Starts one asynchronous search per keyword (three in all); their callbacks can return in
        // any order.
        for (int i = 0; i < keywords.size(); i++) {
            getNearbyClient(keywords.get(i), location, i);
        }
    }

    /**
     * 获取周边客户
     */
    public void getNearbyClient(String keyword, Location location, final int position) {
        // Searches within radius 1500 of the given point for the keyword.
        SearchParam.Nearby nearBy = new SearchParam.Nearby().point(location).r(1500);
        SearchParam param = new SearchParam().keyword(keyword).boundary(nearBy);
        search.search(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                if (baseObject != null) {
                    SearchResultObject searchResult = (SearchResultObject) baseObject;
                    List<NearbyClientVO> found = NearbyClientVO.getNearbyClientVOs(searchResult.data);
                    // Results go both to the cache, for later filter switches, and to the shown
                    // list.
                    mapNearbyClientVOs.addAll(found);
                    // Each keyword callback appends its own results and redraws the list and
                    // markers, whatever order the answers arrive in.
                    nearbyClientVOs.addAll(found);
                    //根据点击的客户类型切换相应的数据类型
                    viewModel.show(setNearbyClientVOs(nearbyClientVOs));
                    // A full redraw on each callback, so the three keywords cause up to three
                    // redraws as results arrive.
                    tencentMap.clearAllOverlays();
                    setMyMarker(latLng);
                    for (int i = 0; i < nearbyClientVOs.size(); i++) {
                        double latitude = nearbyClientVOs.get(i).latitude;
                        double longitude = nearbyClientVOs.get(i).longitude;
                        int clientType = nearbyClientVOs.get(i).nearTerminalType;
                        setTerminalMarker(latitude, longitude, clientType, false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                ToastUtils.shortToast(context, message);
            }
        });
    }

    /**
     * 监听地图上定位的图标点击
     */
    public void setInfoWindowOnClick() {
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                //点击的不是我的位置marker时，放大该客户标记并显示自定义的infoWind
                if (marker.getTag() != tag) {
                    // myMarker is always present here, because every redraw adds it before any
                    // client marker.
                    myMarker.hideInfoWindow();
                    isClickMarker = false;
                    tencentMap.clearAllOverlays();
                    setMyMarker(latLng);
                    int mark = 0;
                    // Matches the clicked marker to a list entry by exact coordinate equality. If
                    // several entries share those coordinates, the last one wins for mark, the
                    // pager and clientVO.
                    for (int i = 0; i < nearbyClientVOs.size(); i++) {
                        LatLng lat = new LatLng(nearbyClientVOs.get(i).latitude, nearbyClientVOs.get(i).longitude);
                        LatLng lat2 = marker.getPosition();
                        double latitude = nearbyClientVOs.get(i).latitude;
                        double longitude = nearbyClientVOs.get(i).longitude;
                        int clientType = nearbyClientVOs.get(i).nearTerminalType;
                        if (lat.getLatitude() == lat2.getLatitude() && lat.getLongitude() == lat2.getLongitude()) {
                            // The pager item is one ahead of the list index. isClickMarker is set
                            // first only when the page changes, so the onPageSelected this causes
                            // does not redraw the markers a second time.
                            isClickMarker = viewModel.viewPager.getCurrentItem() != i + 1;
                            // For example, clicking the entry at list index 1 moves the pager to
                            // item 2.
                            viewModel.viewPager.setCurrentItem(i + 1);
                            mark = i;
                            setNearbyClientVOs(mark);
                        } else {
                            setTerminalMarker(latitude, longitude, clientType, false);
                        }
                    }
                    // Draws the selected entry with the large icon on top of the redrawn small
                    // ones. If no entry matched, mark stays 0 and the first entry is enlarged.
                    setTerminalMarker(nearbyClientVOs.get(mark).latitude, nearbyClientVOs.get(mark).longitude, nearbyClientVOs.get(mark).nearTerminalType, true);
                    terminalMarker.showInfoWindow();
                } else {
                    if (terminalMarker != null) terminalMarker.hideInfoWindow();
                    myMarker.showInfoWindow();
                }
                // Returning true consumes the click, so only this listener handles it.
                return true;
            }
        });
    }

    /**
     * 根据点击的客户设置相应的custoMarker的大图
     */
    public int setMarkerBigImg(int clientType) {
        // Large icon for the selected marker: my, other broker's and public types get their own
        // icons, and any other value falls back to ic_dianpuda.
        return clientType == ApiConstants.ClientType.我的.type ? R.mipmap.ic_wodekehuda : clientType == ApiConstants.ClientType.其他人的.type ? R.mipmap.ic_qitarenda : clientType == ApiConstants.ClientType.公共的.type ? R.mipmap.ic_sihuda : R.mipmap.ic_dianpuda;
    }

    /**
     * 设置我的位置marker
     */
    public void setMyMarker(LatLng latlng) {
        myMarker = tencentMap.addMarker(new MarkerOptions().title("我的位置").position(latlng).draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_position_start)));
        myMarker.setTag(tag);
    }

    /**
     * 设置周边客户位置标记
     *
     * @param isShowBig 是否显示大图表
     */
    public void setTerminalMarker(double latitude, double longitude, int clientType, boolean isShowBig) {
        // Under any filter except 全部, the item's type is replaced by the filter, so every marker
        // shares the filter's icon.
        if (nearTerminalType != ApiConstants.NearbyClientType.全部.type) {
            clientType = nearTerminalType;
        }
        markLatLng = new LatLng(latitude, longitude);
        if (isShowBig) {
            terminalMarker = tencentMap.addMarker(new MarkerOptions().position(markLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(setMarkerBigImg(clientType))));
        } else {
            terminalMarker = tencentMap.addMarker(new MarkerOptions().position(markLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(setMarkerImg(clientType))));
        }
    }

    /**
     * 根据数据类型设置自定义标记
     */
    public int setMarkerImg(int clientType) {
        // Small icon per type, with the same order of checks as setMarkerBigImg; unmatched values
        // get ic_weizhuce.
        return clientType == ApiConstants.ClientType.我的.type ? R.mipmap.ic_wodekehuxiao : clientType == ApiConstants.ClientType.其他人的.type ? R.mipmap.ic_qitaren : clientType == ApiConstants.ClientType.公共的.type ? R.mipmap.ic_sihu : R.mipmap.ic_weizhuce;
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        // The marker added here is cleared by the redraw that follows reload's reply, and that
        // redraw adds it again.
        latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        setMyMarker(latLng);
        tencentMap.setCenter(latLng);
        // Copies the point into the fields that reload and setData read.
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        reload();
    }

    @Override
    public void onLocationError() {

    }

    @Override
    public void onPageSelected(int position) {
        // A page change set off by a marker click is consumed once here, because that click has
        // already drawn the markers.
        if (isClickMarker) {
            isClickMarker = false;
        } else {
            // The position from the view model is used here directly as an index into
            // nearbyClientVOs.
            setMarker(position);
        }
    }

    /**
     * 设置Marker的位置
     */
    public void setMarker(int position) {
        // Unlike a marker click, this path does not update clientVO, so an info window shown later
        // reads the last clicked client.
        tencentMap.clearAllOverlays();
        setMyMarker(latLng);
        int mark = 0;
        for (int i = 0; i < nearbyClientVOs.size(); i++) {
            LatLng lat = new LatLng(nearbyClientVOs.get(i).latitude, nearbyClientVOs.get(i).longitude);
            // The selected entry's position does not change inside the loop.
            LatLng lat2 = new LatLng(nearbyClientVOs.get(position).latitude, nearbyClientVOs.get(position).longitude);
            double latitude = nearbyClientVOs.get(i).latitude;
            double longitude = nearbyClientVOs.get(i).longitude;
            int clientType = nearbyClientVOs.get(i).nearTerminalType;
            // Compares by coordinates rather than index, so the last entry at the same point as
            // the selected one is enlarged.
            if (lat.getLatitude() == lat2.getLatitude() && lat.getLongitude() == lat2.getLongitude()) {
                mark = i;
            } else {
                setTerminalMarker(latitude, longitude, clientType, false);
            }
        }
        setTerminalMarker(nearbyClientVOs.get(mark).latitude, nearbyClientVOs.get(mark).longitude, nearbyClientVOs.get(mark).nearTerminalType, true);
    }

    /**
     * 设置选中的客户数据
     */
    public void setNearbyClientVOs(int i) {
        // Copies five fields into the shared clientVO object rather than replacing it, because the
        // listeners read its current contents.
        clientVO.latitude = nearbyClientVOs.get(i).latitude;
        clientVO.longitude = nearbyClientVOs.get(i).longitude;
        clientVO.nearTerminalType = nearbyClientVOs.get(i).nearTerminalType;
        clientVO.terminalName = nearbyClientVOs.get(i).terminalName;
        clientVO.detailAddress = nearbyClientVOs.get(i).detailAddress;
    }
}
