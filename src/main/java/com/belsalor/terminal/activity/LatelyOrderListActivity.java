/*
 * Lists a terminal's recent orders page by page, with a horizontal row of status tabs above the
 * list. A tab tap or a pull gesture updates currentPage and state, then asks
 * LatelyOrderListPersenter for either ordinary orders (reload) or return orders (reloadReturn).
 * Both kinds end up as OrderVO entries in the orders list shown by adaptre. Page 1 replaces the
 * list and later pages append, while an empty or failed later page steps currentPage back so the
 * next pull-up retries it. The two pending request calls are kept so onDestroy can cancel them.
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
import com.belsalor.common.rqbean.RQqueryOrdersToday;
import com.belsalor.common.rqbean.RQqueryReturnOrdersToday;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.RSGetReturnOrder;
import com.belsalor.common.rsbean.ReturnOrderVO;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.terminal.adapter.RecyclerviewAdapter;
import com.belsalor.terminal.adapter.TerminalOrderListAdapter;
import com.belsalor.terminal.model.SortVO;
import com.belsalor.terminal.presenter.LatelyOrderListPersenter;
import com.belsalor.terminal.viewmodel.LatelyOrderListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LatelyOrderListActivity extends BaseActivity implements AdapterView.OnItemClickListener, LatelyOrderListPersenter.OnLatelyOrderListListener, PullToRefreshBase.OnRefreshListener2<ListView>, RecyclerviewAdapter.OnItemClickListener {
    public static final String TERMINAL_DETAIL_RO = "TerminalDetailRO";
    public Context context;
    public LatelyOrderListView view;
    public TerminalDetailRO terminalDetailRO;
    public LatelyOrderListPersenter persenter = new LatelyOrderListPersenter();
    public List<OrderVO> orders = new ArrayList<>();
    public TerminalOrderListAdapter adaptre;
    public RequestCall requestCall;
    public RequestCall returnRequestCall;
    /**
     * Selected tab state. reload sends it as the filter, and comparing it with the return tab's
     * state decides which request and which detail screen are used.
     */
    public int state = ApiConstants.LatelyOrderTabState.全部.state;
    public int pageSize = 20;
    public int totalCount;
    /**
     * 1-based page number. It is raised before a pull-up request and lowered again when that page
     * turns out empty or fails.
     */
    public int currentPage = 1;
    public int orderTabState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // reload and reloadReturn read terminalDetailRO.terminalBasicInfo, so the intent must
        // carry this extra.
        terminalDetailRO = (TerminalDetailRO) getIntent().getSerializableExtra(TERMINAL_DETAIL_RO);
        setContentView(R.layout.activity_lately_order_list);
        initviews();
        init("最近订单");
    }

    private RecyclerviewAdapter recyclerviewAdapter;
    public List<SortVO> sortVOs = new ArrayList<>();
    private void initviews() {
        context = this;
        this.view = new LatelyOrderListView(context);
        view.setListener(this);

        // Fills sortVOs with position 0 highlighted before the adapter that displays them is
        // created.
        setData(0);
        //横向
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.mRecyclerview.setLayoutManager(manager);

        recyclerviewAdapter = new RecyclerviewAdapter(context, sortVOs);
        recyclerviewAdapter.setOnItemClickListener(this);
        view.mRecyclerview.setAdapter(recyclerviewAdapter);

        adaptre = new TerminalOrderListAdapter(context, orders, terminalDetailRO);
        view.listView.setAdapter(adaptre);

        reload();
    }

    /**
     * Rebuilds all six tabs on each call and sets isHeightShow true only at the given index; for
     * example, setData(2) highlights the third tab. An index outside 0 to 5 leaves no tab
     * highlighted.
     */
    public void setData(int position) {
        sortVOs.clear();
        sortVOs.add(new SortVO("全部", false, ApiConstants.OrderTabState.全部.state));
        sortVOs.add(new SortVO("待付款", false, ApiConstants.OrderTabState.待付款.state));
        sortVOs.add(new SortVO("待发货", false, ApiConstants.OrderTabState.待发货.state));
        sortVOs.add(new SortVO("已发货", false, ApiConstants.OrderTabState.已发货.state));
        sortVOs.add(new SortVO("已完成", false, ApiConstants.OrderTabState.已完成.state));
        sortVOs.add(new SortVO("退货", false, ApiConstants.OrderTabState.退货.state));
        for (int i = 0; i < sortVOs.size(); i++) {
            if (i == position) {
                sortVOs.get(i).isHeightShow = true;
            } else {
                sortVOs.get(i).isHeightShow = false;
            }
        }
    }

    @Override
    public void reload() {
        RQqueryOrdersToday rq = new RQqueryOrdersToday(context, terminalDetailRO.terminalBasicInfo.terminalId, pageSize, currentPage,  state);
        requestCall = persenter.loadOrderList(context, rq, this);
    }

    public void reloadReturn() {
        RQqueryReturnOrdersToday rq = new RQqueryReturnOrdersToday(context, terminalDetailRO.terminalBasicInfo.terminalId, pageSize, currentPage);
        returnRequestCall = persenter.loadReturnOrderList(context, rq, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (returnRequestCall != null) {
            returnRequestCall.cancel();
        }
        if (requestCall != null) {
            requestCall.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of orders: a tap at position 1 opens orders.get(0).
        OrderVO orderVO = orders.get(position - 1);
        // Return orders open their own detail screen with plain extra keys; every other tab goes
        // to OrderDetailActivity.
        if (state == ApiConstants.OrderTabState.退货.state) {
            Intent intent = new Intent(this, ReturnOrderDetailActivity.class);
            intent.putExtra("orderNo", orderVO.orderNO);
            intent.putExtra("terminalId", terminalDetailRO.terminalBasicInfo.terminalId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra(OrderDetailActivity.ORDER_NO, orderVO.orderNO);
            intent.putExtra(OrderDetailActivity.TERMINAL_ID, terminalDetailRO.terminalBasicInfo.terminalId);
            startActivity(intent);
        }

    }

    @Override
    public void onSuccess(QueryOrdersResult data) {
        if (data != null && data.data != null && data.data.size() > 0) {
            view.refreshlistview.setVisibility(View.VISIBLE);
            // Page 1 replaces the old rows; any later page is appended to them.
            if (currentPage == 1) {
                orders.clear();
            }
            orders.addAll(data.data);
            adaptre.notifyDataSetChanged();
        } else {
            // An empty later page undoes the pull-up increment. If a pull-up to page 3 returns
            // nothing, currentPage goes back to 2 and the next pull-up asks for 3 again.
            if (currentPage == 1) {
                setNoDataShow(2);
            } else {
                currentPage--;
                ToastUtils.shortToast(context, "没有更多数据了");
            }
        }
    }

    @Override
    public void onReturnOrderSuccess(RSGetReturnOrder data) {
        if (data != null && data.returnOrders != null && data.returnOrders.size() > 0) {
            view.refreshlistview.setVisibility(View.VISIBLE);
            if (currentPage == 1) {
                orders.clear();
            }
            // Each return order is converted with OrderVO.setOrderVO, so the same list and adapter
            // serve both kinds.
            for (ReturnOrderVO itemVO : data.returnOrders) {
                orders.add(OrderVO.setOrderVO(itemVO));
            }
            adaptre.notifyDataSetChanged();
        } else {
            if (currentPage == 1) {
                setNoDataShow(2);
            } else {
                currentPage--;
                ToastUtils.shortToast(context, "没有更多数据了");
            }
        }
    }

    /**
     * Only page 1 swaps the list for the no-data view; on a later page this just steps currentPage
     * back. onSuccess calls it only when currentPage is 1, while onError can reach either branch.
     */
    public void setNoDataShow(int callBackType) {
        if (currentPage > 1) {
            currentPage--;
        } else {
            view.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, null,  R.mipmap.ic_no_retrun_order);
        }
    }

    @Override
    public void onError(String s) {
        ToastUtils.shortToast(context, s);
        setNoDataShow(3);

    }

    /**
     * When the dialog is hidden, onRefreshComplete also ends the pull-to-refresh state, so a pull
     * gesture does not stay active after the request.
     */
    @Override
    public void onDialogShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
        if (!isShow) {
            view.refreshlistview.onRefreshComplete();
        }
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        if (state == ApiConstants.OrderTabState.退货.state) {
            reloadReturn();
        } else {
            reload();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advanced before the request; onSuccess, onReturnOrderSuccess or setNoDataShow step it
        // back if nothing comes.
        currentPage++;
        if (state == ApiConstants.OrderTabState.退货.state) {
            reloadReturn();
        } else {
            reload();
        }
    }

    @Override
    public void onItemClickListener(SortVO sortVO, int position) {
        view.MoveToPosition(position);

        // Switching tabs restarts at page 1 with the new filter. The highlight moves only after
        // the request is sent, through setData and a refresh of the tab adapter.
        currentPage = 1;
        state = sortVO.state;
        if (sortVO.state == ApiConstants.OrderTabState.退货.state) {
            reloadReturn();
        } else {
            reload();
        }

        setData(position);
        recyclerviewAdapter.notifyDataSetChanged();
    }

}
