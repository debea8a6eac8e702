/*
 * Fragment that shows the user's sign-in footprint records for one selected date, as a list and as
 * a map marker. The selected date lives in the `date` field: it starts from StringUtil.getData(),
 * the calendar popup replaces it through onConfirm, and each reload posts it to the footprint
 * endpoint. A successful response refills the `datas` list that the adapter shows and pins its
 * first record on the map. Tapping a row opens that record's details, and the distribution button
 * opens a map screen for the same date.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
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
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyFootprintFragment extends BaseFragment implements AdapterView.OnItemClickListener, CalendarWatchPop.OnCalendarWatchPopListener {
    /**
     * Applied once in initview when the map is obtained.
     */
    private static final int ZOOM_SIZE = 18;//地图放大的级别
    private Context context;
    private MyFootprintViewModel viewModel;
    /**
     * Given to the adapter at creation and refilled in place by reload; onItemClick reads it by
     * row position.
     */
    private List<MyprintVO> datas = new ArrayList<>();
    private MyFootprintAdapter adapter;
    private TencentMap tencentMap;
    /**
     * Date string sent with every request and passed to the distribution screen.
     */
    private String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfootprint, container, false);
        super.init(view, "我的足迹");
        initview(view);
        return view;
    }

    private void initview(View view) {
        context = getActivity();
        viewModel = new MyFootprintViewModel(view);
        viewModel.setListener(this);
        adapter = new MyFootprintAdapter(context, datas);
        viewModel.listview.setAdapter(adapter);
        date = StringUtil.getData();
        viewModel.cancel_layout.setShow(StringUtil.dateToWeek(date) + " " + date);
        reload();
        viewModel.map_view.removeViewAt(2);
        tencentMap = viewModel.map_view.getMap();
        tencentMap.setZoom(ZOOM_SIZE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//fragment隐藏、显示 监听
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads whenever the fragment becomes visible to the user, so the records are fetched
        // again for the current date.
        if (this.getUserVisibleHint()) {
            reload();
        }
    }

    /**
     * 设置地图marker
     */
    public void setMarker(MyprintVO vo) {
        LatLng latlng = new LatLng(vo.latitude, vo.longitude);
        // Removes earlier overlays first, so at most one marker is on the map after each call.
        tencentMap.clearAllOverlays();
        tencentMap.addMarker(new MarkerOptions().position(latlng)
                .draggable(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_ditudingwei)));
        tencentMap.setCenter(latlng);
    }

    @Override
    public void reload() {
        // The request reads the `date` field, so callers must update that field before calling
        // reload.
        RQteemprint rQteemprint = new RQteemprint(context, date);
        ApiUtils.post(context, ApiUrls.我的足迹.getUrl(context), rQteemprint, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSmyprint.class;
            }

            @Override
            public void before(Request request) {
                // The progress dialog is shown here before the request and hidden again in
                // after().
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
            public void onSuccess(RSBase t) {
                RSmyprint rs = (RSmyprint) t;
                // A null response leaves the list, count and map as they were.
                if (rs != null) {
                    viewModel.setShow(context, null, rs.signInNum);
                    // A null or empty list clears the previous rows and shows a toast, while
                    // the sign-in count above is still updated.
                    if (rs.data != null && rs.data.size() > 0) {
                        datas.clear();
                        datas.addAll(rs.data);
                        adapter.notifyDataSetChanged();
                        // Only the first record is pinned; for example, with three records the
                        // marker and map centre go to datas.get(0).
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
                // On a server error the sign-in count drops to 0, but the list and marker from the
                // previous load stay on screen.
                viewModel.setShow(context, null, 0);
            }

            @Override
            public void onSericeExp(Exception e) {
                // An exception is handled the same way as a server error.
                viewModel.setShow(context, null, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.cancel_layout) {
            // The picked day comes back through onConfirm.
            CalendarWatchPop pop = new CalendarWatchPop(context, false);
            pop.setOnCalendarWatchPopListener(this);
            pop.showAtLocation(viewModel.cancel_layout);
        } else if (id == R.id.tv_footprint_distribute) {
            //足迹分布地图
            Intent intent = new Intent(getActivity(), FootprintDistributeActivity.class);
            // Hands over the currently selected date, so the distribution map covers the same day
            // as this list.
            intent.putExtra("date", date);
            startActivity(intent);
        } else if (id == R.id.layout_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), SigninDetailActivity.class);
        // The record at the tapped row is passed under the key "VisitRecordVO".
        intent.putExtra("VisitRecordVO", datas.get(position));
        startActivity(intent);
    }

    /**
     * @discription 选择日期后调用的方法，重新加载数据
     */
    @Override
    public void onConfirm(String day) {
        // Header shows the weekday followed by the chosen day; the two text views below get the
        // day part and the month part with a "月" suffix.
        viewModel.cancel_layout.setShow(StringUtil.dateToWeek(day) + " " + day);
        viewModel.tv_date.setText(StringUtil.getDay(day));
        viewModel.tv_mother.setText(StringUtil.getMouth(day) + "月");
        // Assigned before reload because the request is built from this field.
        date = day;
        reload();
    }
}
