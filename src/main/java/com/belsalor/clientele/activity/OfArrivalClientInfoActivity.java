/*
 * Lists the client terminals linked to one arrival notice, paged ten at a time and requested with
 * the device's coordinates. onCreate reads the notice from the launching intent, and initview
 * copies its userIdList, fills the header and starts a location fix. The location callbacks
 * trigger the first reload. Each request carries currentPage, pageSize, latitude, longitude and
 * userIdList. Paging and failure handling match the other list screens: pull-up advances the page
 * and setNoDataShow rolls it back on an empty or failed reply.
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
import com.belsalor.clientele.viewmodel.OfArrivalClientInfoViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQclientDetail;
import com.belsalor.common.rsbean.ArrivalNoticeVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSclientDetail;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.LocationService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 到货通知客户明细
 */
public class OfArrivalClientInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,LocationService.onLocationServiceListener {

    /**
     * Intent extra key; NotificationOfArrivalActivity stores the tapped notice under it.
     */
    public static final String ARRIVAL_NOTICEVO = "ArrivalNoticeVO";
    private OfArrivalClientInfoViewModel viewModel;
    private Context context;
    private ArrivalNoticeVO arrivalNoticeVO;
    public List<TerminalInfo> terminalInfos = new ArrayList<>();
    public MyClientAdapter adapter;
    private int currentPage = 1;
    private int pageSize = 10;
    private LocationService locationService;
    /**
     * Coordinates sent with each request; both stay 0.0 until a fix succeeds, and a failed fix
     * leaves the last values in place.
     */
    private double latitude;
    private double longitude;
    /**
     * User ids from the notice, sent with every request; they stay empty when no notice was
     * passed.
     */
    private List<Integer> userIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initview, which needs it; it is null when the activity is started without
        // this extra, and initview then skips the header and id copy.
        arrivalNoticeVO = (ArrivalNoticeVO) getIntent().getSerializableExtra(ARRIVAL_NOTICEVO);
        setContentView(R.layout.activity_of_arriva_clientinfo);
        init("客户明细");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new OfArrivalClientInfoViewModel(context);
        viewModel.setListener(this);
        if (arrivalNoticeVO != null) {
            // Clearing first leaves only this notice's ids in the list.
            userIdList.clear();
            userIdList.addAll(arrivalNoticeVO.userIdList);
            viewModel.setShow(arrivalNoticeVO);
        }

        adapter = new MyClientAdapter(context, terminalInfos);
        viewModel.listView.setAdapter(adapter);
        locationService = new LocationService(context, this);
        // No request is made here. The list first loads from onLocationSucceed, or from
        // onLocationError with the coordinates left at 0.0.
        locationService.reLocation();
    }


    @Override
    public void reload() {
        // Captures the page, coordinates and ids as they are at call time.
        RQclientDetail rq = new RQclientDetail(context, currentPage, pageSize, latitude, longitude,userIdList);
        ApiUtils.post(context, ApiUrls.到货通知客户明细.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSclientDetail.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSclientDetail rs = (RSclientDetail) response;
                if (rs.data != null && rs.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the terminals and later pages append, so a pull-up after a
                    // full first page leaves 10 plus the new rows.
                    if (currentPage == 1) {
                        terminalInfos.clear();
                    }
                    terminalInfos.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2, R.string.no_terminal);
                }

            }

            @Override
            public void onSericeErr(RSBase response) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception exception) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * @param callBackType //请求回调失败类型
     * @param messageResId //页面显示提示信息id
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        // Unlike the notice lists, this screen has no count label to reset; it only steps the page
        // back or hides the list.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageResId));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // The row is read at position - 1, since position 1 maps to terminalInfos index 0; four of
        // its fields go to ClientDetailActivity as separate extras.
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
        currentPage++;
        reload();
    }

    @Override
    public void onLocationSucceed(TencentLocation location) {
        // Each fix reloads from page 1 with the new coordinates; currentPage is reset
        // here.
        latitude=  location.getLatitude();
        longitude =  location.getLongitude();
        // A new fix reloads from the first page, so the list is rebuilt with the new coordinates.
        currentPage = 1;
        reload();
    }

    /**
     * Unlike onLocationSucceed, this leaves currentPage unchanged, so the request uses whatever
     * page is currently held.
     */
    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }
}
