/*
 * Shows order notices in a paged list with pull-to-refresh, fetching 20 per page from the server.
 * onCreateView wires the list and loads page 1. Pull-down resets currentPage to 1 and pull-up
 * increments it, then both call reload. Its callback replaces or appends rows in the orders list
 * behind the adapter, or passes failures to setNoDataShow, which steps the page number back.
 * Tapping a row opens one of two order detail screens, chosen by the notice's order type.
 */
package com.belsalor.personinfo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryOrderNotice;
import com.belsalor.common.rsbean.OrderNoticeVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryOrderNotice;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.adapter.OrderNoticeListAdapter;
import com.belsalor.placeorder.activity.SupplierOrderDetailActivity;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OrderNoticeFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {


    private Context context;
    /**
     * initview replaces this list with a new one before building the adapter. The adapter and all
     * later updates use that second instance.
     */
    private List<OrderNoticeVO> orders = new ArrayList<>();
    private int pageSize = 20;
    /**
     * currentPage counts from 1. It is changed by the refresh handlers and rolled back by
     * setNoDataShow.
     */
    private int currentPage = 1;
    private ListView listView;
    private OrderNoticeListAdapter adapter;
    private PullToRefreshListView refreshlistview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_notice, container, false);
        super.init(view, "");

        initview(view);
        return view;
    }

    private void initview(View view) {
        context = getActivity();
        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Both gestures are on: pull-down refreshes and pull-up loads the next page.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(this);
        refreshlistview.setOnRefreshListener(this);

        orders = new ArrayList<>();
        adapter = new OrderNoticeListAdapter(context, orders);
        listView.setAdapter(adapter);

        reload();

    }

    @Override
    public void reload() {
        // The current page is read here, so the handlers update it before calling reload.
        RQQueryOrderNotice rqQueryOrderNotice = new RQQueryOrderNotice(context, pageSize, currentPage);
        ApiUtils.post(context, ApiUrls.订单通知.getUrl(context), rqQueryOrderNotice, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSQueryOrderNotice.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // This ends the pull animation so another refresh or page load can start.
                if (refreshlistview != null)
                    refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSQueryOrderNotice rs = (RSQueryOrderNotice) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {

                    refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows; later pages append. For example, pages 1 to 3 with
                    // 20 rows each give 60 rows.
                    if (currentPage == 1)
                        orders.clear();
                    orders.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    //没数据并且不是第一页提示
                    if (currentPage > 1)
                        ToastUtils.shortToast(context, getString(R.string.nomoredata));
                    // On a later page the rows already shown stay, and only the counter is
                    // decremented.
                    setNoDataShow(2, R.string.no_message);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.longToast(context, t.desc);
                // The server's own description is shown, then the empty view is set up with type
                // 4.
                setNoDataShow(4, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.longToast(context, "网络异常");
                setNoDataShow(4, R.string.servicerr);
            }
        });
    }

    /**
     * After a failed or empty later page, this undoes the pull-up increment. For example, a
     * request for page 4 drops the counter back to 3, so the next pull-up asks for 4 again. On
     * page 1 the list is hidden and the empty view appears with the given type, message and icon.
     */
    public void setNoDataShow(int callBackType, int msgResId) {
        if (currentPage > 1)
            currentPage--;
        else {
            refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, msgResId, R.mipmap.ic_tongzhi);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Position minus one skips the list's header row. A jiupiOrderType of 4 opens the supplier
        // order detail, passing orderId as "jiupiOrderNo".
        if(orders.get(position -1).jiupiOrderType==4) {
            intent = new Intent(context, SupplierOrderDetailActivity.class);
            intent.putExtra("jiupiOrderNo", orders.get(position -1).orderId);
        }else{
            // Any other type opens the order detail, passing orderNo and the notice's userId as
            // "terminalId".
            intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderNo", orders.get(position -1).orderNo);
            intent.putExtra("terminalId",orders.get(position -1).userId);
        }
        // The activity is started through the hosting activity's context rather than through the
        // fragment.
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
}
