/*
 * Lists recommended clients, either for a visit or for a purchase depending on the classtype
 * extra, loading one page at a time. Every request carries the device's latitude and longitude.
 * RecommendClientPresenter sends each request and reports back through onSuccess, onError and
 * onDialogShow. onSuccess replaces or appends rows in the same way as the other paged lists, and
 * setNoDataShow rolls back the page counter on a failed later page. Tapping a row opens
 * ClientDetailActivity with that client's terminal id and distance.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.ClienteleAdapter;
import com.belsalor.clientele.presenter.RecommendClientPresenter;
import com.belsalor.clientele.viewmodel.RecommendClientViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQRecommendClient;
import com.belsalor.common.rsbean.RecommendClientVO;
import com.belsalor.common.widgets.LocationService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐客户 1.拜访 2.购买
 */

public class RecommendClientActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RecommendClientPresenter.OnRecommendClientListener, LocationService.onLocationServiceListener {

    private Context context;
    /**
     * These start at 0.0 and change only in onLocationSucceed, so later pages reuse the last fix.
     */
    public double latitude;
    public double longitude;
    private LocationService locationService;//定位
    private RecommendClientViewModel viewModel;
    private RecommendClientPresenter presenter;
    private List<RecommendClientVO> datas = new ArrayList<>();
    private ClienteleAdapter adapter;
    public int currentPage = 1;//当前第几页
    public int pageSize = 20;//默认每页显示的数据
    public int classtype;
    public int recommendType;
    public static final String CLASS_TYPE = "classtype";
    /**
     * This keeps the handle returned by the presenter for the most recent request; each reload
     * overwrites it.
     */
    private RequestCall recommendClientRequestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A classtype of 1 selects visit. Any other value, including 0 when the extra is missing,
        // selects buy.
        classtype = getIntent().getIntExtra(CLASS_TYPE, 0);
        setContentView(R.layout.activity_recommend_client);
        if (classtype == 1) {
            init("推荐拜访客户");
            recommendType = ClienteleFragment.RecommendState.推荐拜访.state;
        } else {
            init("推荐购买客户");
            recommendType = ClienteleFragment.RecommendState.推荐购买.state;
        }
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new RecommendClientViewModel(context);
        viewModel.setListener(this);
        //请求逻辑处理类
        presenter = new RecommendClientPresenter();
        // The adapter receives classtype as well as the shared datas list, which is changed in
        // place on every response.
        adapter = new ClienteleAdapter(context, datas,classtype);
        viewModel.listView.setAdapter(adapter);
        //定位
        locationService = new LocationService(context, this);
        // The first request waits for the location result, because every request carries latitude
        // and longitude. onLocationSucceed starts it, or onLocationError with 0.0 coordinates.
        locationService.reLocation();
    }

    @Override
    public void reload() {
        RQRecommendClient rq = new RQRecommendClient(context, currentPage, latitude, longitude, pageSize, recommendType);
        recommendClientRequestCall = presenter.loadRecommendClient(context, rq, this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // The tapped position is one row ahead of the data index, so position 1 maps to
        // datas.get(0).
        intent.putExtra("terminalId", datas.get(position - 1).terminalId);
        intent.putExtra("distance", datas.get(position - 1).distance);
        context.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage++;
        reload();
    }

    /**
     * The parameter hides the field of the same name; this.datas is the list the adapter is bound
     * to.
     */
    @Override
    public void onSuccess(List<RecommendClientVO> datas) {
        if (datas != null && datas.size() > 0) {
            viewModel.refreshlistview.setVisibility(View.VISIBLE);
            // On page 1 the list is cleared so a refresh replaces rows; later pages are appended.
            if (currentPage == 1) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
            adapter.notifyDataSetChanged();
        } else {
            setNoDataShow(2, R.string.no_terminal);
        }
    }

    /**
     * 全局无数据显示：1 网络不可用; 2 接口调用成功，但是没有数据; 3 服务异常
     */
    public void setNoDataShow(int callBackType, int messageRes) {
        // Example: page 2 returns nothing, so currentPage goes back to 1 and a toast appears while
        // the list stays visible. On page 1 the list is hidden and the empty view is shown
        // instead.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, "没有更多数据了");
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageRes, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.shortToast(context, message);
        // On a later page this shows two toasts, the error text and then the no-more-data message,
        // and it also rolls the page back.
        setNoDataShow(3, R.string.servicerr);
    }

    @Override
    public void onDialogShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
        // Hiding the dialog marks the end of a request, so that is also when the pull animation is
        // stopped.
        if (!isShow && viewModel != null && viewModel.refreshlistview != null) {
            viewModel.refreshlistview.onRefreshComplete();
        }
    }

    @Override
    public void onLocationSucceed(TencentLocation location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        // A new fix restarts the list from the first page, so onSuccess clears the rows that were
        // loaded with the old coordinates.
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }
}
