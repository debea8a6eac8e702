/*
 * Shows one paged list of customers who are valid or invalid for the current month, chosen by the
 * integer extra under CLASS_SOURCE, which is also sent with every request. onCreate starts one
 * location request; its success or failure callback triggers reload, which posts paging,
 * coordinates and that type. Pull-down reloads page 1 and pull-up the next page, with
 * setNoDataShow undoing the page step when a later page is empty or fails. Tapping a row opens
 * ClientDetailActivity with that customer's terminal fields.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.MyClientAdapter;
import com.belsalor.clientele.viewmodel.TakeEffectClientViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindValidTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.LocationService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 当月有效/无效客户
 */

public class TakeEffectClientActivity extends BaseActivity implements AdapterView.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener2<ListView>, LocationService.onLocationServiceListener {
    /**
     * Intent extra key under which the caller passes the list type.
     */
    public static final String CLASS_SOURCE = "recommendType";
    //列表
    private TakeEffectClientViewModel viewModel;
    //Context
    private Context context;
    //数据
    private List<TerminalInfo> terminalInfos = new ArrayList<>();
    private MyClientAdapter adapter;
    //当前页
    public int currentPage = 1;
    public int pageSize = 20;
    //定位
    private LocationService locationService;
    //recommendType
    public int recommendType;
    //定位坐标
    public double latitude;
    public double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0; only 3 picks the valid-customer title, and any other value
        // shows the invalid-customer title.
        recommendType = getIntent().getIntExtra(CLASS_SOURCE, 0);
        setContentView(R.layout.activity_take_effect_client);
        init(recommendType == 3 ? "当月有效客户" : "当月无效客户");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new TakeEffectClientViewModel(context);
        viewModel.setListener(this);
        adapter = new MyClientAdapter(context, terminalInfos);
        viewModel.listView.setAdapter(adapter);
        //定位
        locationService = new LocationService(context, this);
        // Location is requested once here, so later returns to this screen do not refetch the
        // list.
        locationService.reLocation();
    }

    @Override
    public void reload() {
        // Sends the current page, coordinates (0 until a fix arrives), page size and
        // recommendType.
        RQfindValidTerminalsByFilterCondition rq = new RQfindValidTerminalsByFilterCondition(context, currentPage, latitude,
                longitude, pageSize, recommendType);
        ApiUtils.post(context, ApiUrls.有效和无效客户.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSQueryTerminalInfo.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    // Ends the pull-to-refresh animation so the list can be pulled again.
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSQueryTerminalInfo rs = (RSQueryTerminalInfo) response;
                // A null response, null data or an empty list are all handled as no rows.
                if (rs != null && rs.data != null && rs.data.size() > 0) {

                    // The count comes from totalCount for the whole result, not the size of this
                    // page.
                    viewModel.tv_client_num.setText("客户数：" + String.valueOf(rs.totalCount));
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        terminalInfos.clear();
                    }
                    terminalInfos.addAll(TerminalInfo.getTerminalInfo(rs.data));
                    adapter.notifyDataSetChanged();
                } else {
                    //没有更多数据了
                    if (currentPage > 1) {
                        ToastUtils.shortToast(context, getString(R.string.nomoredata));
                    }
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase response) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }


    /**
     * 手动设置listview空信息，如果当前页大于1，就让当前页自动减1，
     * 否则清空客户数、隐藏列表并显示无数据视图
     */
    public void setNoDataShow(int callBackType, int stringRes) {
        if (currentPage > 1) {
            currentPage -= 1;
        } else {
            viewModel.tv_client_num.setText("客户数：" + 0);
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, stringRes, R.mipmap.ic_kehu);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        //跳转
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // Position is offset by 1 for the list's leading row, so position 1 opens
        // terminalInfos[0].
        intent.putExtra("terminalId", terminalInfos.get(position - 1).terminalId);
        intent.putExtra("distance", terminalInfos.get(position - 1).distance);
        intent.putExtra("lastVisitedTime", terminalInfos.get(position - 1).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName", terminalInfos.get(position - 1).bizUserDisplayClassName);

        context.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Raises the page before the request; setNoDataShow undoes it if that page is empty.
        currentPage += 1;
        reload();
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        LatLng latLng = new LatLng(tencentLocation.getLatitude(),
                tencentLocation.getLongitude());
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        // A new fix restarts from page 1 so rows reflect distances from the new coordinates.
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }
}
