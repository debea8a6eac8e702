/*
 * Shows today's orders under four state tabs, loaded page by page from the server either for one
 * terminal or for the broker, depending on the source given in the launching intent. onCreate
 * reads the state, source and terminal from the intent, initviews builds the tab strip and the
 * list, and reload posts a request whose callback fills either orders or brokerOrders. The fields
 * state and currentPage are shared by every path: tab clicks and pull-down reset the page to 1,
 * pull-up advances it, and the empty-result handler steps it back. Each successful response also
 * writes the server's total count into the selected tab's label.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQqueryOrdersToday;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rqbean.base.RQBrokerOrdersToday;
import com.belsalor.common.rsbean.BrokerOrderVO;
import com.belsalor.common.rsbean.BrokerOrdersVO;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.adapter.BrokerOrderListAdapter;
import com.belsalor.terminal.adapter.RecyclerviewAdapter;
import com.belsalor.terminal.adapter.TerminalOrderListAdapter;
import com.belsalor.terminal.model.SortVO;
import com.belsalor.terminal.viewmodel.TodayOrderListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Function: 当日订单
 */

public class TodayOrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RecyclerviewAdapter.OnItemClickListener {

    //RecyclerView状态标签适配器
    private RecyclerviewAdapter recyclerviewAdapter;
    //列表适配器
    private TerminalOrderListAdapter terminalAdapter;
    /**
     * Only one of the two list adapters is attached to the list, chosen by source in initviews;
     * the other is built but never attached.
     */
    private BrokerOrderListAdapter brokerAdapter;
    //订单列表
    private List<OrderVO> orders = new ArrayList<>();
    /**
     * Filled only in broker mode, so it stays empty in terminal mode, and orders stays empty in
     * broker mode; onItemClick relies on this to choose which list to read.
     */
    private List<BrokerOrderVO> brokerOrders = new ArrayList<>();
    //订单来源
    private int source;
    //订单数据状态
    private int state;
    /**
     * Set to the activity itself in initviews and used for requests, adapters and toasts; it is
     * null until initviews runs.
     */
    private Context context;
    //页面视图
    private TodayOrderListView view;
    //分页查询，页大小
    private int pageSize = 20;
    //初始当前页码
    private int currentPage = 1;
    //传递终端信息
    public static final String TERMINAL_DETAIL_RO = "TerminalDetailRO";
    //订单来源
    public static final String ORDER_SOURCE = "orderSource";
    //订单状态
    public static final String ORDER_STATE = "orderState";
    //终端实体类对象
    private TerminalDetailRO terminalDetailRO;
    //Recyclerview 的新增，配送中，配送完成，截至未配送实体类列表
    public List<SortVO> sortVOs = new ArrayList<>();
    /**
     * A missing state extra falls back to the new-orders state and a missing source to the
     * terminal source; the terminal extra has no default and may be null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = getIntent().getIntExtra(ORDER_STATE, ApiConstants.OrderState.当天新增订单.state);
        source = getIntent().getIntExtra(ORDER_SOURCE, ApiConstants.OrderSource.终端当日.state);
        terminalDetailRO = (TerminalDetailRO) getIntent().getSerializableExtra(TERMINAL_DETAIL_RO);
        // The layout is set before initviews, which builds the view wrapper and starts the first
        // load.
        setContentView(R.layout.activity_order_list);
        initviews();
        init("当日订单");
    }

    private void initviews() {
        context = this;
        view = new TodayOrderListView(context);
        view.setListener(this);
        // The state value is passed as the tab position to highlight, so state values are expected
        // to equal the tab indices 0 to 3, in the order setData adds the tabs; setTabStr relies on
        // the same match.
        setData(state);
        //Recyclerview横向布局
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.mRecyclerview.setLayoutManager(manager);
        recyclerviewAdapter = new RecyclerviewAdapter(context, sortVOs);
        //设置点击事件接口
        recyclerviewAdapter.setOnItemClickListener(this);
        //绑定适配器
        view.mRecyclerview.setAdapter(recyclerviewAdapter);
        terminalAdapter = new TerminalOrderListAdapter(context, orders, terminalDetailRO);
        brokerAdapter = new BrokerOrderListAdapter(context, brokerOrders);
        if(source == ApiConstants.OrderSource.终端当日.state) {
            view.listView.setAdapter(terminalAdapter);
        }else {
            view.listView.setAdapter(brokerAdapter);
        }
        reload();
    }
    /**
     * Rebuilds all four tabs from scratch, which also drops any count text setTabStr added
     * earlier, and highlights only the tab at position; a position outside 0 to 3 leaves no tab
     * highlighted.
     */
    public void setData(int position){
        sortVOs.clear();
        sortVOs.add(new SortVO("新增",false, ApiConstants.OrderState.当天新增订单.state));
        sortVOs.add(new SortVO("配送中",false, ApiConstants.OrderState.当天正在配送中订单.state));
        sortVOs.add(new SortVO("配送完成",false, ApiConstants.OrderState.当天配送完成订单.state));
        sortVOs.add(new SortVO("截止未配送",false, ApiConstants.OrderState.截至当天未配送订单.state));
        for(int i = 0; i < sortVOs.size(); i++) {
            if(i == position) {
                sortVOs.get(i).isHeightShow = true;
            }else {
                sortVOs.get(i).isHeightShow = false;
            }
        }
    }
    /**
     * In terminal mode the state travels in the request body along with the terminal id; in broker
     * mode the body carries the paging and a fixed sort by order creation time, and the state goes
     * into the URL instead.
     */
    @Override
    public void reload() {
        RQBase rq;
        if(source == ApiConstants.OrderSource.终端当日.state) {
            // Reads terminalDetailRO, so the terminal source needs the TerminalDetailRO extra to
            // have been passed in.
            rq = new RQqueryOrdersToday(context, terminalDetailRO.terminalBasicInfo.terminalId, pageSize, currentPage, state);
        }else {
            rq = new RQBrokerOrdersToday(context, pageSize, currentPage, "OrderCreateTime", true);
        }
        String url;
        if(source == ApiConstants.OrderSource.终端当日.state) {
            url = ApiUrls.分类获取单个终端今天订单信息列表.getUrl(context);
        }else {
            url = ApiUrls.getBrokerOrdersUrl(context, state);
        }
        if(source == ApiConstants.OrderSource.终端当日.state) {
            ApiUtils.post(context, url, rq, modelCallback);
        }else {
            ApiUtils.post(context, url, rq, brokerOrderCallback);
        }
    }
    /**
     * Handles terminal-mode responses: before shows the progress dialog, and after hides it and
     * ends the pull-to-refresh animation. Network failures, server errors and empty results all go
     * to setNoDataShow, each with its own type code and message.
     */
    ModelCallback modelCallback = new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return QueryOrdersResult.class;
        }

        @Override
        public void before(Request request) {
            TodayOrderListActivity.this.setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            TodayOrderListActivity.this.setProgersssDialogVisible(false);
            view.refreshlistview.onRefreshComplete();
        }

        @Override
        public void onNetworknotvalide() {
            TodayOrderListActivity.this.setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase t) {
            QueryOrdersResult data = (QueryOrdersResult) t;
            // A null result, a missing list or an empty list all count as no data; on page 1 this
            // shows the empty view, and on later pages it only rolls the page number back.
            if (data == null || data.data == null || data.data.size() <= 0) {
                TodayOrderListActivity.this.setNoDataShow(2, R.string.no_order);
            }else {
                view.refreshlistview.setVisibility(View.VISIBLE);
                // Page 1 replaces the list, as after a tab switch or pull-down; later pages
                // append, so page 2 adds up to 20 more rows below the first 20.
                if (currentPage == 1) {
                    orders.clear();
                }
                orders.addAll(data.data);
                terminalAdapter.notifyDataSetChanged();
                TodayOrderListActivity.this.setTabStr(state, data.totalCount);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            TodayOrderListActivity.this.setNoDataShow(4, R.string.servicerr);
            ToastUtils.shortToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            TodayOrderListActivity.this.setNoDataShow(4, R.string.servicerr);
            ToastUtils.shortToast(context, e.getMessage());
        }
    };

    /**
     * Broker-mode counterpart of modelCallback; it differs only in the result type, the list it
     * fills and the adapter it refreshes.
     */
    ModelCallback brokerOrderCallback = new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return BrokerOrdersVO.class;
        }

        @Override
        public void before(Request request) {
            TodayOrderListActivity.this.setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            TodayOrderListActivity.this.setProgersssDialogVisible(false);
            view.refreshlistview.onRefreshComplete();
        }

        @Override
        public void onNetworknotvalide() {
            TodayOrderListActivity.this.setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase t) {
            BrokerOrdersVO data = (BrokerOrdersVO) t;
            if (data == null || data.data == null || data.data.size() <= 0) {
                TodayOrderListActivity.this.setNoDataShow(2, R.string.no_order);
            }else {
                view.refreshlistview.setVisibility(View.VISIBLE);
                if (currentPage == 1) {
                    brokerOrders.clear();
                }
                brokerOrders.addAll(data.data);
                brokerAdapter.notifyDataSetChanged();
                TodayOrderListActivity.this.setTabStr(state, data.totalCount);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            TodayOrderListActivity.this.setNoDataShow(4, R.string.servicerr);
            ToastUtils.shortToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            TodayOrderListActivity.this.setNoDataShow(4, R.string.servicerr);
            ToastUtils.shortToast(context, e.getMessage());
        }
    };

    /**
     * onPullUpToRefresh increments currentPage before loading, so an empty or failed later page is
     * undone here. For example, if page 3 returns nothing, currentPage goes back to 2 and a
     * no-more-data toast appears while the loaded rows stay. Only on page 1 is the tab count set
     * to zero and the list replaced by the empty view.
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        if(currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, "没有更多数据了！");
        }else {
            setTabStr(state, 0);
            view.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_dingdan);
        }
    }

    /**
     * Each of the four tab text views reloads its own state from page 1; any other id gets only
     * the base class handling.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if(id == R.id.tv_newadd) {
            setOnClickReload(ApiConstants.OrderState.当天新增订单.state);
        }else if(id == R.id.tv_delivery_ing) {
            setOnClickReload(ApiConstants.OrderState.当天正在配送中订单.state);
        }else if(id == R.id.tv_delivery_end) {
            setOnClickReload(ApiConstants.OrderState.当天配送完成订单.state);
        }else if(id == R.id.tv_delivery_no) {
            setOnClickReload(ApiConstants.OrderState.截至当天未配送订单.state);
        }
    }

    /**
     * Resetting to page 1 before loading makes the callback clear the list instead of appending to
     * it.
     */
    public void setOnClickReload(int orderState) {
        currentPage = 1;
        state = orderState;
        reload();
    }
    /**
     * The list position is reduced by one before indexing, so position 1 opens the first order.
     * Terminal orders are checked first, and the broker list is used only when orders is empty.
     * The terminal id is added only when a terminal was passed in.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        if(orders != null && orders.size() > 0) {
            intent.putExtra("orderNo", orders.get(position-1).orderNO);
        }else if(brokerOrders != null && brokerOrders.size() > 0) {
            intent.putExtra("orderNo", brokerOrders.get(position-1).orderNO);
        }
        if(terminalDetailRO != null) {
            intent.putExtra("terminalId", terminalDetailRO.terminalBasicInfo.terminalId);
        }
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances the page before loading; setNoDataShow steps it back if that page comes back
        // empty.
        currentPage++;
        reload();
    }

    /**
     * Scrolls the strip to the tapped tab, reloads that tab's state from page 1, then rebuilds the
     * tabs with the new highlight and redraws them.
     */
    @Override
    public void onItemClickListener(SortVO sortVO, int position) {
        view.MoveToPosition(position);
        currentPage = 1;
        state = sortVO.state;
        reload();
        setData(position);
        recyclerviewAdapter.notifyDataSetChanged();
    }
    /**
     * Formats the total with StringUtil.getAdd99 and appends it in parentheses to the tab's plain
     * name. The tab is found by using the state as an index into sortVOs, while each branch picks
     * the label by comparing against a state constant; a state that matches none changes no label,
     * but the strip is still redrawn.
     */
    public void setTabStr(int OrderTabState, int totalCount) {
        String str = StringUtil.getAdd99(totalCount);
        if(OrderTabState == ApiConstants.OrderState.当天新增订单.state) {
            sortVOs.get(OrderTabState).sortName = "新增" + "(" + str + ")";
        }else if(OrderTabState == ApiConstants.OrderState.当天正在配送中订单.state) {
            sortVOs.get(OrderTabState).sortName = "配送中" + "(" + str + ")";
        }else if(OrderTabState == ApiConstants.OrderState.当天配送完成订单.state) {
            sortVOs.get(OrderTabState).sortName = "配送完成" + "(" + str + ")";
        }else if(OrderTabState == ApiConstants.OrderState.截至当天未配送订单.state) {
            sortVOs.get(OrderTabState).sortName = "截止未配送" + "(" + str + ")";
        }
        recyclerviewAdapter.notifyDataSetChanged();
    }
}
