/*
 * Lists a terminal's orders with paging, pull-to-refresh and a status filter popup. reload and
 * reloadReturn request one page through the presenter, and the return-order query is used when
 * state equals the return tab. The presenter reports back to this fragment through onSuccess,
 * onReturnOrderSuccess, onError and onDialogShow. Both kinds of result go into the shared orders
 * list behind the adapter, so one list view shows either kind. currentPage and state are shared by
 * every request, and the callbacks reset or roll them back.
 */
package com.belsalor.clientele.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClientTypePop;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.clientele.viewmodel.OrderRecordViewModel;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.rqbean.RQqueryOrdersToday;
import com.belsalor.common.rqbean.RQqueryReturnOrdersToday;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.RSGetReturnOrder;
import com.belsalor.common.rsbean.ReturnOrderVO;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.belsalor.terminal.activity.ReturnOrderDetailActivity;
import com.belsalor.terminal.adapter.TerminalOrderListAdapter;
import com.belsalor.terminal.presenter.LatelyOrderListPersenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, LatelyOrderListPersenter.OnLatelyOrderListListener, OnClientTypeListener {
    private OrderRecordViewModel viewModel;
    private Context context;
    private ClientTypePop clienTypePop;
    /**
     * Filter options shown in the popup; onClientTypeListener keeps isDefault true on only the
     * selected entry.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    public TerminalOrderListAdapter adaptre;
    public LatelyOrderListPersenter persenter = new LatelyOrderListPersenter();
    public RequestCall requestCall, returnRequestCall;
    /**
     * Backing list of the adapter; it is cleared only when page 1 returns rows and is appended to
     * for later pages.
     */
    public List<OrderVO> orders = new ArrayList<>();
    public int terminalId;
    public TerminalDetailRO terminalDetailRO;
    public int state = ApiConstants.LatelyOrderTabState.全部.state;
    public int totalCount;
    public int pageSize = 20;
    /**
     * currentPage is 1-based; with pageSize 20, page 3 asks for rows 41 to 60.
     */
    public int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_record, container, false);
        super.init(view, "");
        initview(view);
        return view;
    }


    private void initview(View view) {
        context = getActivity();
        viewModel = new OrderRecordViewModel(view);
        viewModel.setListener(this);
        setData();
        // The popup is created after setData so it receives the six filled options.
        clienTypePop = new ClientTypePop(context, bizUserClassVOs, this);
        // The adapter shares the orders list itself, so adding rows and calling
        // notifyDataSetChanged is enough to refresh it; it gets terminalDetailRO as held when
        // initview runs.
        adaptre = new TerminalOrderListAdapter(context, orders, terminalDetailRO);
        adaptre.setShowTerminalInfo(true);
        viewModel.listView.setAdapter(adaptre);

        reload();
    }


    private void setData() {
        // Six options, with only the first marked as selected at start, matching the initial state
        // value.
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.全部.state, "全部", true));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.待付款.state, "待付款", false));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.待发货.state, "待发货", false));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.已发货.state, "已发货", false));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.已完成.state, "已完成", false));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.退货.state, "退货", false));
    }


    public void reload() {
        // The normal query includes state, so the server filters by status.
        RQqueryOrdersToday rq = new RQqueryOrdersToday(context, terminalId, pageSize, currentPage, state);
        requestCall = persenter.loadOrderList(context, rq, this);
    }

    public void reloadReturn() {
        // The return-order query has no state parameter because the return tab is the only filter
        // it serves.
        RQqueryReturnOrdersToday rq = new RQqueryReturnOrdersToday(context, terminalId, pageSize, currentPage);
        returnRequestCall = persenter.loadReturnOrderList(context, rq, this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.layout_order_state) {
            // The arrow icon is switched while the popup is open; onDismiss switches it back.
            viewModel.img_order_state.setImageResource(R.mipmap.ic_huishang);
            clienTypePop.setPopShow(viewModel.layout);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position is shifted down by one, so list position 1 reads orders[0] and position 0 is
        // treated as not being an order.
        OrderVO orderVO = orders.get(position - 1);
        // The detail screen is chosen from the current filter, not from the row, because return
        // rows are stored as OrderVO too.
        if (state == ApiConstants.OrderTabState.退货.state) {
            Intent intent = new Intent(context, ReturnOrderDetailActivity.class);
            intent.putExtra("orderNo", orderVO.orderNO);
            intent.putExtra("terminalId", orderVO.terminalId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderVO.orderNO);
            intent.putExtra("terminalId", orderVO.terminalId);
            startActivity(intent);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1; the old rows stay visible until page 1 returns rows
        // and clears them.
        currentPage = 1;
        if (state == ApiConstants.OrderTabState.退货.state) {
            reloadReturn();
        } else {
            reload();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page counter is increased before the request; if that page is empty or fails, the
        // callbacks step it back, so a failed request for page 4 leaves currentPage at 3.
        currentPage++;
        if (state == ApiConstants.OrderTabState.退货.state) {
            reloadReturn();
        } else {
            reload();
        }
    }


    public void onSuccess(QueryOrdersResult data) {
        if (data != null && data.data != null && data.data.size() > 0) {
            viewModel.tv_lately_order_num.setText("近6个月订单数：" + data.totalCount);
            // The count of today's orders comes from local storage; nullToEmpty turns a missing
            // stored value into blank text.
            viewModel.tv_today_order_num.setText("今日成交订单：" + StringUtil.nullToEmpty(SPStorage.getCompleteDeliveryOrderNum(context)));
            viewModel.refreshlistview.setVisibility(View.VISIBLE);
            // Only a first-page result replaces the list; later pages are added to the end.
            if (currentPage == 1) {
                orders.clear();
            }
            orders.addAll(data.data);
            adaptre.notifyDataSetChanged();
        } else if (currentPage == 1) {
            setNoDataShow(2);
        } else {
            --currentPage;
            ToastUtils.shortToast(context, "没有更多数据了");
        }
    }

    @Override
    public void onReturnOrderSuccess(RSGetReturnOrder data) {
        if ((data != null) && (data.returnOrders != null) && (data.returnOrders.size() > 0)) {
            // The header shows the size of the returned page, not a total from the server.
            viewModel.tv_lately_order_num.setText("近6个月退货单数：" + data.returnOrders.size());
            viewModel.refreshlistview.setVisibility(View.VISIBLE);
            if (currentPage == 1) {
                orders.clear();
            }
            for (ReturnOrderVO itemVO : data.returnOrders) {
                // Each return order is converted into an OrderVO so the same adapter can show it.
                orders.add(OrderVO.setOrderVO(itemVO));
            }
            adaptre.notifyDataSetChanged();
        } else if (currentPage == 1) {
            setNoDataShow(2);
        } else {
            --currentPage;
            ToastUtils.shortToast(context, "没有更多数据了");
        }
    }

    /**
     * On a later page the counter is stepped back and the current rows stay; on page 1 the list is
     * hidden and the empty view is shown with the given callback type.
     */
    public void setNoDataShow(int callBackType) {
        if (currentPage > 1) {
            --currentPage;
        } else {
            viewModel.tv_lately_order_num.setText("近6个月订单数：" + 0);
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, null, R.mipmap.ic_no_retrun_order);
        }
    }

    @Override
    public void onError(String s) {
        ToastUtils.shortToast(context, s);
        // A failed request is handled like an empty page, so the counter rollback above applies
        // here as well.
        setNoDataShow(3);
    }

    @Override
    public void onDialogShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
        // When loading ends, the pull-to-refresh spinner must also be stopped, or it keeps
        // spinning after the dialog closes.
        if (!isShow) {
            viewModel.refreshlistview.onRefreshComplete();
        }
    }

    @Override
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
        // A new filter restarts at page 1 so the first result replaces rows from the old filter.
        currentPage = 1;
        state = bizUserClassVO.id;
        for (int i = 0; i < bizUserClassVOs.size(); i++) {
            if (i == posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            } else {
                bizUserClassVOs.get(i).isDefault = false;
            }
        }
        // The option named 全部 sets the label back to the generic status title; any other option
        // shows its own name.
        if (bizUserClassVO.name.equals("全部")) {
            viewModel.tv_order_state.setText("订单状态");
        } else {
            viewModel.tv_order_state.setText(bizUserClassVO.name);
        }
        if (state == ApiConstants.OrderTabState.退货.state) {
            reloadReturn();
        } else {
            reload();
        }
    }

    @Override
    public void onDismiss() {
        viewModel.img_order_state.setImageResource(R.mipmap.ic_huixia);
    }

    @Override
    public void onLabelPopListener(LabelManagementVO labelManagementVO) {

    }

    @Override
    public void onKnockdownTypeListener(String keyword, boolean isAscending, String string) {

    }

    @Override
    public void onKnockdownTypeDismiss() {

    }
}
