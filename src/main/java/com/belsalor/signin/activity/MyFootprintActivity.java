/*
 * Lists one broker's sign-ins for a day and marks the first of them on a map. reload builds a
 * request from the date and an optional brokerId, then fills the list, the header count and the
 * map marker. Picking a day in the calendar updates the day and month labels and reloads. Tapping
 * a list row opens SigninDetailActivity. The distribution button opens FootprintDistributeActivity
 * in its default personal mode for the same date.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQteemprint;
import com.belsalor.common.rsbean.MyprintVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSmyprint;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.calendarWatch.CalendarWatchPop;
import com.belsalor.signin.adapter.MyFootprintAdapter;
import com.belsalor.signin.viewmodel.MyFootprintViewModel;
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
 * 我的足迹
 */
public class MyFootprintActivity extends BaseActivity implements AdapterView.OnItemClickListener, CalendarWatchPop.OnCalendarWatchPopListener {
    /**
     * Intent keys that FootprintDistributeActivity also uses, both to read these values and to
     * send them here.
     */
    public static final String NAME = "name";
    public static final String BROKER_ID = "brokerid";

    private MyFootprintViewModel viewModel;
    private Context context;
    private String name;

    /**
     * Shared with the adapter, which is notified after each change.
     */
    private List<MyprintVO> datas = new ArrayList<>();
    private MyFootprintAdapter adapter;
    //定位放大倍数
    private static final int ZOOM_SIZE = 18;
    private TencentMap tencentMap;
    public String brokerId;
    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra(NAME);
        brokerId = getIntent().getStringExtra(BROKER_ID);
        date = getIntent().getStringExtra(FootprintDistributeActivity.DATE);
        setContentView(R.layout.fragment_myfootprint);
        if (StringUtil.IsNull(name)) {
            init("我的");
        } else {
            init(name);
        }
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new MyFootprintViewModel(context);
        viewModel.setListener(this);
        adapter = new MyFootprintAdapter(context, datas);
        viewModel.listview.setAdapter(adapter);
        //没有传日期时用当天
        date = StringUtil.IsNull(date) ? StringUtil.getData() : date;
        viewModel.cancel_layout.setShow(StringUtil.dateToWeek(date) + " " + date);
        // The calendar badge shows the day and month parts of the current date.
        viewModel.tv_date.setText(StringUtil.getDay(date));
        viewModel.tv_mother.setText(StringUtil.getMouth(date) + "月");

        reload();
        viewModel.map_view.removeViewAt(2);
        tencentMap = viewModel.map_view.getMap();
        tencentMap.setZoom(ZOOM_SIZE);
    }

    /**
     * Marks a single record and centres the map on it. A marker tap hides the info window and
     * consumes the click.
     */
    public void setMarker(MyprintVO vo) {
        LatLng latlng = new LatLng(vo.latitude, vo.longitude);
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
        tencentMap.setCenter(latlng);
    }

    @Override
    public void reload() {
        // A new request is built for each load. brokerId is added only when it is non-empty;
        // otherwise the request has none.
        RQteemprint rQteemprint = new RQteemprint(context, date, 0, 0);
        if (!StringUtil.IsNull(brokerId)) {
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

            // With no network nothing changes, so the list, map and header keep what they showed
            // before.
            @Override
            public void onNetworknotvalide() {
            }

            @Override
            public void onSuccess(RSBase t) {
                RSmyprint rs = (RSmyprint) t;
                if (rs != null) {
                    // The header count comes from the response's signInNum, not from the list
                    // size. It is set even when no records come back.
                    viewModel.setShow(context, name, rs.signInNum);
                    if (rs.data != null && rs.data.size() > 0) {
                        datas.clear();
                        datas.addAll(rs.data);
                        adapter.notifyDataSetChanged();
                        tencentMap.clearAllOverlays();
                        // Only the first record gets a marker. The other records appear in the
                        // list only.
                        setMarker(datas.get(0));
                    } else {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                        tencentMap.clearAllOverlays();
                        ToastUtils.shortToast(context, "没有签到记录");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // On error the count shows zero, but the list and map keep their earlier contents.
                viewModel.setShow(context, name, 0);
                ToastUtils.shortToast(context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                viewModel.setShow(context, name, 0);
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cancel_layout:
                // Each tap creates a new calendar pop-up that reports its choice to onConfirm.
                CalendarWatchPop pop = new CalendarWatchPop(context, false);
                pop.setOnCalendarWatchPopListener(this);
                pop.showAtLocation(viewModel.cancel_layout);
                break;
            case R.id.tv_footprint_distribute:
                Intent intent1 = new Intent(MyFootprintActivity.this, FootprintDistributeActivity.class);

                // Name and id are sent only as a pair. If either is empty, neither goes, and the
                // target falls back to the logged-in broker's name with no brokerId. No mode flag
                // is sent, so the target opens in personal mode.
                if (!StringUtil.IsNull(name) && !StringUtil.IsNull(brokerId)) {
                    intent1.putExtra(NAME, name);
                    intent1.putExtra(BROKER_ID, brokerId);
                }

                intent1.putExtra(FootprintDistributeActivity.DATE, date);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //签到详情
        Intent intent = new Intent(MyFootprintActivity.this, SigninDetailActivity.class);
        // Sends the tapped record under the key "VisitRecordVO", together with the display name.
        intent.putExtra("VisitRecordVO", datas.get(position));
        intent.putExtra("name", name);
        startActivity(intent);
    }

    @Override
    public void onConfirm(String day) {
        // Refreshes the header, day and month labels for the picked day, then reloads with that
        // date.
        viewModel.cancel_layout.setShow(StringUtil.dateToWeek(day) + " " + day);
        viewModel.tv_date.setText(StringUtil.getDay(day));
        viewModel.tv_mother.setText(StringUtil.getMouth(day) + "月");
        date = day;
        reload();
    }
}
