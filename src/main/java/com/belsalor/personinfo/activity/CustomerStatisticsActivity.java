/*
 * Shows the broker's daily customer lists under four tabs. Each tab is backed by its own
 * CustomerStatisticsList, which caches the rows, page, page size, total count and endpoint.
 * onCreate picks the starting tab from the intent, wires the adapter to showList and starts a
 * location lookup; the view model is shown on that tab only once the lookup succeeds or fails.
 * Switching tabs reuses cached rows or fetches them, and every request gets a callback bound to
 * the tab that sent it. showList is the adapter's list and is refilled from the current tab's
 * cache.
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
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQCustomStatistics;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCustomStatistics;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.LocationService;
import com.belsalor.personinfo.model.CustomerStatisticsList;
import com.belsalor.personinfo.viewmodel.CustomerStatisticsActivityViewModel;
import com.belsalor.terminal.adapter.TerminalFragmentAdapter;
import com.belsalor.terminal.viewmodel.TermnalTypePop;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 客户统计
 *
 */
public class CustomerStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LocationService.onLocationServiceListener, TermnalTypePop.onTermnalTypePopListener {
    private Context mContext;
    private CustomerStatisticsActivityViewModel viewmodel;
    private double lat;
    private double lng;
    public CustomerStatisticsList tabList1;
    public CustomerStatisticsList tabList2;
    public CustomerStatisticsList tabList3;
    public CustomerStatisticsList tabList4;
    /**
     * Index of the visible tab. It starts at the subTitle extra (default 1), and in this file it
     * changes only in setShowDataList.
     */
    private int tabIndex;
    /**
     * Holds the same TerminalInfo objects as the current tab's cache, because addAll copies
     * references and not the objects themselves.
     */
    private List<TerminalInfo> showList = new ArrayList<TerminalInfo>();
    private TerminalFragmentAdapter adapter;
    private ArrayList<String> subTitles = new ArrayList<String>();
    private int subTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_statistics);
        subTitle = this.getIntent().getIntExtra("subTitle", 1);
        tabIndex = subTitle;
        mContext = this;
        init("当天成交客户");
        // Runs before the view model is built, because subTitles is handed to the view model's
        // constructor.
        initListBean();
        viewmodel = new CustomerStatisticsActivityViewModel(this, subTitles);
        viewmodel.setListener(this);
        adapter = new TerminalFragmentAdapter(mContext, showList, this);
        RSqueryTerminalDisplayClass rs = SPStorage.getRSqueryTerminalDisplayClass(mContext);
        if (null != rs) {
            adapter.setDisplayClassList(rs.data);
        }
        viewmodel.listView.setAdapter(adapter);
        LocationService service = new LocationService(mContext, this);
        // lat and lng stay 0.0 until this lookup reports back. The view model is shown only from
        // the location callbacks, after the coordinates have been set.
        service.reLocation();
    }

    private void initListBean() {
        tabList1 = new CustomerStatisticsList(ApiUrls.获取经纪人名下当日新增用户终端信息);
        tabList2 = new CustomerStatisticsList(ApiUrls.获取经纪人名下当日激活用户终端信息);
        tabList3 = new CustomerStatisticsList(ApiUrls.获取经纪人名下当日复购用户终端信息);
        // The fourth tab uses the same endpoint constant as the first, but it keeps its own cache
        // and paging state.
        tabList4 = new CustomerStatisticsList(ApiUrls.获取经纪人名下当日新增用户终端信息);
        subTitles.add("新增客户");
        subTitles.add("激活客户");
        subTitles.add("复购客户");
        subTitles.add("累计成交");
    }

    @Override
    public void reload() {

    }

    /**
     * Binding the callback to the requesting tab keeps late replies in the right cache. For
     * example, if tab 2's request returns after the user has moved to tab 3, the rows are added to
     * tabList2 only and the screen is left unchanged.
     */
    private ModelCallback newCallBack(final CustomerStatisticsList bean) {
        return new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSCustomStatistics.class;
        }

        @Override
        public void after() {
            viewmodel.refreshListView.onRefreshComplete();
        }

        @Override
        public void before(Request request) {
        }

        @Override
        public void onNetworknotvalide() {
            setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(mContext, getString(R.string.serviceexp));
            setNoDataShow(4, R.string.servicerr);
        }

        @Override
        public void onSericeErr(RSBase rsb) {
            ToastUtils.shortToast(mContext, getString(R.string.serviceexp));
            setNoDataShow(4, R.string.servicerr);
        }

        @Override
        public void onSuccess(RSBase rst) {
            RSCustomStatistics rSCustomStatistics = (RSCustomStatistics) rst;
            if (null != rSCustomStatistics.data && rSCustomStatistics.data.size() != 0) {
                viewmodel.refreshListView.setVisibility(View.VISIBLE);
                List<TerminalInfo> list = TerminalInfo.transDailyReportTernimal(rSCustomStatistics.data);
                // Rows are appended, so a pull-down has to clear dataList first, which
                // onPullDownToRefresh does before fetching.
                bean.dataList.addAll(list);
                bean.totalCount = rSCustomStatistics.totalCount;
                // Reference comparison with the tab visible now; only in that case is showList
                // refilled from the whole cache.
                if (bean == getCurrentDataListBean()) {
                    showList.clear();
                    showList.addAll(bean.dataList);
                    adapter.notifyDataSetChanged();
                }
            } else {
                setNoDataShow(2, R.string.no_terminal);
            }
        }
        };
    }

    public void setNoDataShow(int callBackType, int messageId) {
        viewmodel.refreshListView.setVisibility(View.GONE);
        setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
    }

    public void setShowDataList(int index) {
        tabIndex = index;
        // An empty cache means the tab has not loaded yet, or its last load returned nothing, so a
        // request is sent. Otherwise the cached rows are shown with no network call.
        if (getCurrentDataListBean().dataList.size() == 0) {
            getDataFromNetwork();
        } else {
            viewmodel.refreshListView.setVisibility(View.VISIBLE);
            setNoDataViewVisible(false);
            showList.clear();
            showList.addAll(getCurrentDataListBean().dataList);
            adapter.notifyDataSetChanged();
        }
    }

    private void getDataFromNetwork() {
        // The endpoint, the paging values in the request and the callback's target all come from
        // the tab selected at this moment.
        ApiUtils.post(mContext, getCurrentDataListBean().url.getUrl(mContext), getCurrentRequestBean(), newCallBack(getCurrentDataListBean()));
    }

    private CustomerStatisticsList getCurrentDataListBean() {
        // Index 1 selects tabList1, 2 selects tabList2, 3 selects tabList3, and any other index selects tabList4.
        return (tabIndex == 1) ? tabList1 : ((tabIndex == 2) ? tabList2 : ((tabIndex == 3) ? tabList3 : tabList4));
    }

    private RQCustomStatistics getCurrentRequestBean() {
        // Sends the current tab's page size and page, the "LastCompleteOrderTime" field name with
        // true, and the last known position.
        return new RQCustomStatistics(mContext, getCurrentDataListBean().pageSize, getCurrentDataListBean().currentPage, "LastCompleteOrderTime", true, lat, lng);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getCurrentDataListBean().currentPage = 1;
        // The cache is cleared at once, but showList keeps the old rows on screen until the
        // response replaces them.
        getCurrentDataListBean().dataList.clear();
        getDataFromNetwork();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Compares the server total with the rows held. With totalCount 45 and 45 rows cached it
        // only shows a toast; with 40 cached it requests the next page.
        if (getCurrentDataListBean().totalCount <= getCurrentDataListBean().dataList.size()) {
            ToastUtils.shortToast(mContext, "没有更多数据");
        } else {
            getCurrentDataListBean().currentPage++;
            getDataFromNetwork();
        }
    }

    @Override
    public void onLocationSucceed(TencentLocation location) {
        lat = location.getLatitude();
        lng = location.getLongitude();
        viewmodel.setShow(subTitle);
    }

    @Override
    public void onLocationError() {
        // Without a fix the starting tab still opens, with lat and lng at 0.0.
        viewmodel.setShow(subTitle);
    }

    @Override
    public void onConfirmPop(String terminalType, int bizUserDisplayClass, int position) {
        // position indexes showList directly. Because showList shares its objects with the tab
        // cache, the new class also shows when the cache is displayed again.
        showList.get(position).bizUserDisplayClass = bizUserDisplayClass;
        showList.get(position).bizUserDisplayClassName = terminalType;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        Intent intent = new Intent(mContext, ClientDetailActivity.class);
        // The list position is one past the row index, so position 1 opens showList[0].
        intent.putExtra("terminalId", showList.get(position - 1).terminalId);
        intent.putExtra("distance", showList.get(position - 1).distance);
        intent.putExtra("lastVisitedTime", showList.get(position - 1).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName", showList.get(position - 1).bizUserDisplayClassName);
        mContext.startActivity(intent);
    }
}
