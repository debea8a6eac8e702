/*
 * Shows sign-in footprints for one day on a map, in team or personal mode as chosen by a boolean
 * Intent extra. In team mode the RQteemprint request passed in the Intent is posted page by page
 * into a horizontal list; one broker entry is highlighted at a time and only that broker's points
 * are drawn on the map. In personal mode a new request is built from the date and an optional
 * broker id, and every returned point is drawn. brokerName and brokerId are shared state: loads
 * and item taps update them, and a tap on the name label reads them to open MyFootprintActivity.
 * Picking a day in the calendar pop-up stores the date and reloads whichever mode is active.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQteemprint;
import com.belsalor.common.rsbean.LatitudeLontitude;
import com.belsalor.common.rsbean.MyprintVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSmyprint;
import com.belsalor.common.rsbean.RSteemprint;
import com.belsalor.common.rsbean.TeemprintVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.calendarWatch.CalendarWatchPop;
import com.belsalor.signin.adapter.FootprintDistributeAdapter;
import com.belsalor.signin.viewmodel.FootprintDistributeViewModel;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 足迹分布（包括团队和我的）
 */

public class FootprintDistributeActivity extends BaseActivity implements CalendarWatchPop.OnCalendarWatchPopListener, FootprintDistributeAdapter.OnItemClickListener {

    /**
     * Team results gathered across pages. The adapter is built on this same list, so every clear
     * or append must be followed by notifyDataSetChanged.
     */
    public List<TeemprintVO> datas = new ArrayList<>();
    //true:团队足迹 false:我的足迹
    private boolean isTeamFootprint;
    /**
     * These start from the Intent. In team mode they are overwritten by the highlighted entry, so
     * the tv_name tap always passes on the broker currently shown.
     */
    private String brokerName, brokerId, date;
    private Context context;
    private FootprintDistributeViewModel viewModel;
    private FootprintDistributeAdapter adapter;
    private CalendarWatchPop pop;
    /**
     * Team request read from the "ScopeSelect" extra. Paging and date picks change its currentPage
     * and date in place. If it is null, team mode never sends a request.
     */
    private RQteemprint rQteemprint;
    private TencentMap tencentMap;
    private static final int ZOOM_SIZE = 18;
    //传一个boolean 看是我的还是团队
    public static final String IS_TEAM_FOOTPRINT = "isTeamFootprint";
    public static final String DATE = "date";
    /**
     * Personal-mode points, replaced as a whole on each non-empty load.
     */
    private List<MyprintVO> myprintVOs = new ArrayList<>();

    public int currentPage = 1;
    public int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the extra absent the screen opens in personal mode.
        isTeamFootprint = getIntent().getBooleanExtra(IS_TEAM_FOOTPRINT, false);
        brokerName = getIntent().getStringExtra(MyFootprintActivity.NAME);
        brokerId = getIntent().getStringExtra(MyFootprintActivity.BROKER_ID);
        date = getIntent().getStringExtra(DATE);
        rQteemprint = (RQteemprint) getIntent().getSerializableExtra("ScopeSelect");

        setContentView(R.layout.activity_footprint_distribut);

        // Team mode has a fixed title. Personal mode shows the passed broker name, or "我的" when
        // none was passed.
        if (isTeamFootprint) {
            init("足迹分布");
        } else {
            if (StringUtil.IsNull(brokerName)) {
                init("我的");

            } else {
                init(brokerName);
            }
        }
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new FootprintDistributeViewModel(context);
        viewModel.setListener(this);
        viewModel.setShow(isTeamFootprint);
        // Load-more is attached only in team mode. Each scroll to the end raises the page number
        // before reloading, and reload's empty-page branch lowers it again, so the number never
        // passes the last page that had data.
        if (isTeamFootprint){
            viewModel.recyclerview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore(){
                    rQteemprint.currentPage++;
                    reload();
                }
            });
        }
        pop = new CalendarWatchPop(context, false);
        pop.setOnCalendarWatchPopListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal layout, so the broker entries scroll sideways above the map.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewModel.recyclerview.setLayoutManager(manager);
        adapter = new FootprintDistributeAdapter(context, datas);
        adapter.setOnItemClickListener(this);
        viewModel.recyclerview.setAdapter(adapter);

        //没有传日期时用当天
        date = StringUtil.IsNull(date) ? StringUtil.getData() : date;
        // The header reads as the weekday of the date followed by the date string.
        viewModel.cancel_layout.setShow(StringUtil.dateToWeek(date) + " " + date);

        if (isTeamFootprint) {
            if (rQteemprint != null) {
                // Starting again from page 1 makes onSuccess replace datas instead of appending to
                // it.
                rQteemprint.currentPage = 1;
                reload();
            }
        } else {
            // The count label falls back to the stored name of the logged-in broker. brokerId
            // keeps its Intent value, so without one the request carries no brokerId.
            brokerName = StringUtil.IsNull(brokerName) ? SPStorage.getBrokerInfo(context).name : brokerName;
            footMyreload();
        }

        viewModel.map_view.removeViewAt(2);
        tencentMap = viewModel.map_view.getMap();
        tencentMap.setZoom(ZOOM_SIZE);
    }

    /**
     * Adds one draggable marker per point and centres the map on the first point, so the list must
     * hold at least one point. It does not remove earlier markers, so callers clear the map first.
     * Each marker tap hides the info window and returns true to consume the click.
     */
    public void setMarker(List<LatitudeLontitude> latitudeLontitude) {
        for (int i = 0; i < latitudeLontitude.size(); i++) {
            LatLng latlng = new LatLng(latitudeLontitude.get(i).latitude, latitudeLontitude.get(i).lontitude);
            tencentMap.addMarker(new MarkerOptions().
                    position(latlng).
                    draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ditudingwei)));
            tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.hideInfoWindow();
                    return true;
                }
            });
        }
        tencentMap.setCenter(new LatLng(latitudeLontitude.get(0).latitude, latitudeLontitude.get(0).lontitude));
    }

    /**
     * Same as setMarker, but takes personal-mode records, which store the longitude in a field
     * named longitude.
     */
    public void setMarker2(List<MyprintVO> myprintVOs) {
        for (int i = 0; i < myprintVOs.size(); i++) {
            LatLng latlng = new LatLng(myprintVOs.get(i).latitude, myprintVOs.get(i).longitude);
            tencentMap.addMarker(new MarkerOptions().
                    position(latlng).
                    draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ditudingwei)));
            tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    marker.hideInfoWindow();
                    return true;
                }
            });
        }
        tencentMap.setCenter(new LatLng(myprintVOs.get(0).latitude, myprintVOs.get(0).longitude));
    }

    @Override
    public void reload() {
        // Posts the team request. before and after show and hide the progress dialog around the
        // call.
        ApiUtils.post(context, ApiUrls.团队足迹.getUrl(context), rQteemprint, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSteemprint.class;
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
                // Hides the list and name label and clears the map, but keeps datas and the page
                // number as they are.
                viewModel.setShow(false);
                viewModel.tv_name.setVisibility(View.GONE);
                tencentMap.clearAllOverlays();
            }

            @Override
            public void onSuccess(RSBase t) {
                RSteemprint rs = (RSteemprint) t;
                if (rs != null) {
                    if (rs.data != null && rs.data.size() > 0) {
                        viewModel.setShow(true);
                        viewModel.tv_name.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list and later pages append to it.
                        if (rQteemprint.currentPage == 1) {
                            datas.clear();
                        }
                        //每次加载进来第一个选中
                        datas.addAll(rs.data);
                        // After any append the highlight goes back to the first entry of the whole
                        // list. For example, with 20 entries loaded, page 2 adds 20 more to make
                        // 40, item 0 is highlighted and the map shows its points.
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).isHighlight = false;
                        }
                        datas.get(0).isHighlight = true;
                        adapter.notifyDataSetChanged();
                        tencentMap.clearAllOverlays();
                        setMarker(datas.get(0).latitudeLontitude);
                        viewModel.tv_name.setText(datas.get(0).visitRecordSingleInfoVO.brokerName + " 签到" + datas.get(0).visitRecordSingleInfoVO.signInNum + "次");
                        //保存下当前的brokerName和id
                        brokerName = datas.get(0).visitRecordSingleInfoVO.brokerName;
                        brokerId = datas.get(0).visitRecordSingleInfoVO.brokerId;
                    } else {
                        // An empty first page clears everything. An empty later page keeps what is
                        // loaded, steps the page back and shows a toast.
                        if (rQteemprint.currentPage == 1) {
                            //第一页没有数据===全清了
                            datas.clear();
                            viewModel.setShow(false);
                            viewModel.tv_name.setVisibility(View.GONE);
                            tencentMap.clearAllOverlays();
                        } else {
                            //加载更多时没有数据了
                            rQteemprint.currentPage--;
                            ToastUtils.shortToast(context, "没有更多数据了！");
                        }
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // A server error is handled like a network failure, and the server's desc text is
                // also shown as a toast.
                viewModel.setShow(false);
                viewModel.tv_name.setVisibility(View.GONE);
                tencentMap.clearAllOverlays();
                ToastUtils.shortToast(context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                viewModel.setShow(false);
                viewModel.tv_name.setVisibility(View.GONE);
                tencentMap.clearAllOverlays();
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }

    //我的足迹
    public void footMyreload() {
        // This local request hides the team field, so personal loads never change rQteemprint.
        RQteemprint rQteemprint = new RQteemprint(context, date, 0, 0);
        if (!StringUtil.IsNull(brokerId)){
            rQteemprint.brokerId = brokerId;
        }
        ApiUtils.post(context, ApiUrls.我的足迹.getUrl(context), rQteemprint, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSmyprint.class;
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
                tencentMap.clearAllOverlays();
                // Any failure leaves the label showing a count of zero for the current name.
                viewModel.tv_name.setText(brokerName + " 签到0次");
            }

            @Override
            public void onSuccess(RSBase t) {
                RSmyprint rs = (RSmyprint) t;
                if (rs != null) {
                    if (rs.data != null && rs.data.size() > 0) {
                        myprintVOs.clear();
                        myprintVOs.addAll(rs.data);
                        tencentMap.clearAllOverlays();
                        setMarker2(myprintVOs);
                        // The count is the number of returned points. For example, three records
                        // give "<name> 签到3次".
                        viewModel.tv_name.setText(brokerName + " 签到" + myprintVOs.size() + "次");
                    } else {
                        // The map is cleared, but myprintVOs keeps its previous records until the
                        // next non-empty load.
                        tencentMap.clearAllOverlays();
                        ToastUtils.shortToast(context, "没有签到记录");
                        viewModel.tv_name.setText(brokerName + " 签到0次");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                tencentMap.clearAllOverlays();
                viewModel.tv_name.setText(brokerName + " 签到0次");
            }

            @Override
            public void onSericeExp(Exception e) {
                tencentMap.clearAllOverlays();
                viewModel.tv_name.setText(brokerName + " 签到0次");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this switch handles the ids of this screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_layout:
                pop.showAtLocation(viewModel.cancel_layout);
                break;
            case R.id.tv_name:
                // Only team mode responds. It opens the personal screen for the highlighted broker
                // on the same date.
                if (isTeamFootprint) {
                    Intent intent = new Intent(FootprintDistributeActivity.this, MyFootprintActivity.class);
                    intent.putExtra(MyFootprintActivity.NAME, brokerName);
                    intent.putExtra(MyFootprintActivity.BROKER_ID, brokerId);
                    intent.putExtra(DATE, date);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Moves the highlight to the tapped entry, redraws only that broker's points, and updates the
     * label and the shared broker fields.
     */
    @Override
    public void onItemClickListener(int position) {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).isHighlight = false;
        }
        datas.get(position).isHighlight = true;
        adapter.notifyDataSetChanged();
        tencentMap.clearAllOverlays();
        setMarker(datas.get(position).latitudeLontitude);

        viewModel.tv_name.setText(datas.get(position).visitRecordSingleInfoVO.brokerName + " 签到" + datas.get(position).visitRecordSingleInfoVO.signInNum + "次");

        brokerName = datas.get(position).visitRecordSingleInfoVO.brokerName;
        brokerId = datas.get(position).visitRecordSingleInfoVO.brokerId;
    }

    @Override
    public void onConfirm(String day) {
        // The header and the stored date change even when team mode has no request to send.
        viewModel.cancel_layout.setShow(StringUtil.dateToWeek(day) + " " + day);
        date = day;
        if (isTeamFootprint) {
            if (rQteemprint == null) {
                return;
            }
            // The team request carries the day and the page, as in TeamFootprintFragment.onConfirm.
            rQteemprint.date = day;
            rQteemprint.currentPage = 1;
            reload();
        } else {
            footMyreload();
        }
    }

}
