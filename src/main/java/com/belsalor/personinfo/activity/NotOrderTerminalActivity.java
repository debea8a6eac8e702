/*
 * Shows one list of terminals, picked by the order type int passed in the intent, and pages
 * through them 20 at a time. Location callbacks, pull-to-refresh, the client-type filter and the
 * sort popup all set fields such as currentPage, orderKey and bizUserDisplayClass, then call
 * reload(). reload() builds a request from those fields and sends it through the presenter. The
 * presenter reports back through onSuccess, onError and onSetDialog, which append to or replace
 * terminalInfos, the list that the adapter shows.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.adapter.MyClientAdapter;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQQueryTerminalInfo;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.personinfo.presenter.NotOrderTerminalPersenter;
import com.belsalor.personinfo.viewmodel.NotOrderTerminalView;
import com.belsalor.terminal.activity.SearchTerminalActivity;
import com.belsalor.terminal.viewmodel.TermnalTypePop;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one group of terminals, chosen by the order type passed in the intent, and pages through
 * them. The first load waits for the location result, because onLocationSucceed and
 * onLocationError are what call reload().
 */
public class NotOrderTerminalActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LocationService.onLocationServiceListener, NotOrderTerminalPersenter.onNotOrderTerminalListener,
        TermnalTypePop.onTermnalTypePopListener, OnClientTypeListener {
    public static final String TERMINAL_ORDER_TYPE = "TerminalOrderType";
    public static final String TERMINAL_COUNT = "TerminalCount";
    private Context context;
    private NotOrderTerminalView view;
    private int terminalOrderType;
    private int TerminalCount;
    private NotOrderTerminalPersenter persenter;
    /**
     * Client-type filter sent with each request; -1 matches the "全部" entry that setData puts first
     * and marks as the default.
     */
    private int bizUserDisplayClass = -1;
    /**
     * 排序 默认距离
     */
    private String orderKey = ApiConstants.OrderKey.距离.orderKey;
    private boolean isAscending = true;
    private int pageSize = 20;
    /**
     * Page numbers start at 1; page 1 replaces the list and higher pages append to it.
     */
    private int currentPage = 1;
    private int dealType;

    private RQQueryTerminalInfo rqQueryTerminalInfo;
    private MyClientAdapter adapter;
    private List<TerminalInfo> terminalInfos = new ArrayList<TerminalInfo>();
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<MyBizUserClassVO>();
    private LocationService locationService;
    private double latitude;
    private double longitude;
    public int labelId = -1; // 标签

    /**
     * One handle per order type, each holding the last call of that type, so onDestroy can cancel
     * whatever is still in flight.
     */
    private RequestCall thisMthonRequestCall, towMthonRequestCall,
            neverRequestCall, tongcaiRequestCall, terminalAllRequestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        terminalOrderType = getIntent().getIntExtra(TERMINAL_ORDER_TYPE, 0);
        TerminalCount = getIntent().getIntExtra(TERMINAL_COUNT, 0);
        setContentView(R.layout.activity_notorder_activity);
        setTitle(TerminalCount);
        initview();
    }

    private void setData() {
        // Each entry's id is the value written to bizUserDisplayClass when it is picked; only the
        // first starts selected.
        bizUserClassVOs.add(new MyBizUserClassVO(-1, "全部", true));
        bizUserClassVOs.add(new MyBizUserClassVO(0, "烟酒店", false));
        bizUserClassVOs.add(new MyBizUserClassVO(1, "便利店", false));
        bizUserClassVOs.add(new MyBizUserClassVO(2, "餐饮店", false));
    }

    private void initview() {
        context = this;
        setData();
        view = new NotOrderTerminalView(context, bizUserClassVOs, this);
        view.setShow(terminalOrderType);
        view.setListener(this);
        persenter = new NotOrderTerminalPersenter();
        persenter.setListener(this);
        locationService = new LocationService(context, this);
        // If location fails, onLocationError still loads the list. In that case latitude and
        // longitude are still 0.
        locationService.reLocation();
        // The adapter wraps terminalInfos itself, so later clear and addAll calls on that list
        // show up after notifyDataSetChanged.
        adapter = new MyClientAdapter(context, terminalInfos);
        view.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(int TerminalCount) {
        // The title comes only from terminalOrderType; if none of the five types matches, init is
        // never called.
        if (terminalOrderType == ApiConstants.TerminalOrderType.本月未下单.type) {
            init("本月未下订单终端");
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.两月未下单.type) {
            init("两月未下订单终端");
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.从未下单.type) {
            init("从未下订单终端");
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.统采客户.type) {
            init("统采客户");
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.全部客户.type) {
            init("全部客户");
        }
    }

    @Override
    public void reload() {
        // Rebuilt on every call so the request always carries the current page, sort, filter,
        // label and coordinates.
        rqQueryTerminalInfo = new RQQueryTerminalInfo(context, bizUserDisplayClass, orderKey,
                isAscending, pageSize, currentPage, latitude, longitude, labelId);
        if (terminalOrderType == ApiConstants.TerminalOrderType.本月未下单.type) {
            thisMthonRequestCall = persenter.loadThisMonthTerminal(context, rqQueryTerminalInfo);
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.两月未下单.type) {
            towMthonRequestCall = persenter.loadTowMonthTerminal(context, rqQueryTerminalInfo);
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.从未下单.type) {
            neverRequestCall = persenter.loadNeverTerminal(context, rqQueryTerminalInfo);
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.统采客户.type) {
            tongcaiRequestCall = persenter.loadTongcaiTerminal(context, rqQueryTerminalInfo);
        } else if (terminalOrderType == ApiConstants.TerminalOrderType.全部客户.type) {
            // This branch uses its own request type and sends fixed values: class -1, terminal
            // type -1 and isVisited false, whatever the client-type field holds; dealType is never
            // set here, so it stays 0.
            int bizUserDisplayClass = -1;
            //终端类型
            int TerminalType = -1;
            boolean isVisited = false;
            RQfindTerminalsByFilterCondition rqfindTerminalsByFilterCondition = new RQfindTerminalsByFilterCondition(context, orderKey, isAscending,
                    pageSize, currentPage, latitude, longitude, bizUserDisplayClass, dealType, TerminalType, labelId, isVisited);
            terminalAllRequestCall = persenter.loadAllTerminal(context, rqfindTerminalsByFilterCondition);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.et_search) {
            Intent intent = new Intent(context, SearchTerminalActivity.class);
            // These are still 0 if no location has come in yet.
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            context.startActivity(intent);
            YJPAgent.onEvent(context, "全部客户_搜索框", null);
        }
    }

    public void setOrderKey(boolean isAscending, String orderKey) {
        // A new sort order restarts from page 1 so the new order doesn't get appended after pages
        // that used the old one.
        currentPage = 1;
        this.isAscending = isAscending;
        this.orderKey = orderKey;
        reload();
    }

    @Override
    public void onSuccess(RSQueryTerminalInfo rs) {
        // An empty or null data list goes to the else branch, even on page 1.
        if (rs.data != null && rs.data.size() > 0) {
            view.headerItem.tv_client_num.setText("客户数：" + rs.totalCount);
            view.refreshlistview.setVisibility(View.VISIBLE);
            // Only the first page clears the old rows; for example, pulling up to page 2 keeps
            // page 1 and adds the new rows after it.
            if (currentPage == 1) {
                terminalInfos.clear();
                if (terminalOrderType == ApiConstants.TerminalOrderType.全部客户.type) {
                    initTitleNum("全部客户", rs.totalCount);
                }
            }
            terminalInfos.addAll(TerminalInfo.getTerminalInfo(rs.data));
            adapter.notifyDataSetChanged();
        } else {
            // Asking past the last page, for example page 3 when only 2 exist, shows "no more
            // data" and then setNoDataShow moves currentPage back to 2.
            if (currentPage > 1) {
                ToastUtils.shortToast(context, getString(R.string.nomoredata));
            }
            setNoDataShow(2, R.string.no_terminal);
        }
    }

    /**
     * 无数据时回退页码，首页则显示空布局
     */
    public void setNoDataShow(int callBackType, int strings) {
        // callBackType is passed on to setNoDataViewShow; onSuccess passes 2 and onError passes
        // the type it got from the presenter.
        if (currentPage > 1) {
            currentPage--;
        } else {
            view.headerItem.tv_client_num.setText("客户数：" + 0);
            view.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, strings, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onError(int type, int Strings) {
        ToastUtils.shortToast(context, Strings);
        // A failed page above 1 also steps the page back, so the next pull-up asks for the same
        // page again.
        setNoDataShow(type, R.string.servicerr);
    }

    @Override
    public void onSetDialog(boolean isDiss) {
        setProgersssDialogVisible(isDiss);
        // When the dialog is dismissed, the pull-to-refresh spinner is also ended so the list can
        // be pulled again.
        if (!isDiss) {
            if (view != null && view.refreshlistview != null) {
                view.refreshlistview.onRefreshComplete();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // Positions are one ahead of terminalInfos: the row at position 1 opens terminalInfos[0].
        intent.putExtra("terminalId", terminalInfos.get(position - 1).terminalId);
        intent.putExtra("distance", terminalInfos.get(position - 1).distance);
        intent.putExtra("lastVisitedTime", terminalInfos.get(position - 1).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName", terminalInfos.get(position - 1).bizUserDisplayClassName);
        context.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pulling down always starts over at page 1, which clears the list in onSuccess.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page goes up before the request; if it comes back empty or fails, setNoDataShow
        // steps it back.
        currentPage++;
        reload();
    }

    @Override
    public void onLocationSucceed(TencentLocation tencentLocation) {
        LatLng latLng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
        latitude = latLng.getLatitude();
        longitude = latLng.getLongitude();
        // New coordinates change distances and the distance sort, so the list restarts from the
        // first page.
        currentPage = 1;
        reload();
    }

    @Override
    public void onLocationError() {
        //定位失败时仍拉取列表信息
        reload();
    }

    @Override
    public void onConfirmPop(String strEffectName, int id, int position) {
        // Changes only the local row and redraws; no request is sent here.
        terminalInfos.get(position).bizUserDisplayClass = id;
        terminalInfos.get(position).bizUserDisplayClassName = strEffectName;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLabelPopListener(LabelManagementVO labelpopVO) {
    }

    @Override
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
        // Marks only the tapped position as default and clears every other entry, then reloads
        // page 1 with the new class.
        currentPage = 1;
        bizUserDisplayClass = bizUserClassVO.id;
        for (int i = 0; i < bizUserClassVOs.size(); i++) {
            if (i == posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            } else {
                bizUserClassVOs.get(i).isDefault = false;
            }
        }
        view.headerItem.setClientTypeShow(bizUserClassVO);
        reload();
    }

    @Override
    public void onDismiss() {
        view.headerItem.img_clienttype.setImageResource(R.mipmap.ic_huixia);
    }

    @Override
    public void onKnockdownTypeListener(String strKeyDown, boolean type, String strTypename) {
        currentPage = 1;
        // Sets the sort key and direction from the popup and reloads from page 1, in the same way
        // as setOrderKey.
        orderKey = strKeyDown;
        isAscending = type;
        view.headerItem.setKnockdownTypeShow(strKeyDown, strTypename);
        reload();
    }

    @Override
    public void onKnockdownTypeDismiss() {
        view.headerItem.img_lastType.setImageResource(R.mipmap.ic_disclosure);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the call types this screen started are non-null; cancelling them stops late
        // callbacks from reaching a destroyed activity.
        if (thisMthonRequestCall != null) thisMthonRequestCall.cancel();
        if (towMthonRequestCall != null) towMthonRequestCall.cancel();
        if (neverRequestCall != null) neverRequestCall.cancel();
        if (tongcaiRequestCall != null) tongcaiRequestCall.cancel();
        if (terminalAllRequestCall != null) terminalAllRequestCall.cancel();
    }
}
