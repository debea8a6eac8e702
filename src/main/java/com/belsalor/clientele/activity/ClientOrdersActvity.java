/*
 * Shows a paged, filterable list of one client's orders and opens a detail screen for the tapped
 * order. Three popups each change one filter: order state, time offset or remark flag. Each choice
 * resets currentPage to 1, marks the chosen entry in that popup's list, updates the header label
 * and calls reload. reload posts the page and all filters, then replaces the list on page 1 or
 * appends to it on later pages. Pulling down restarts at page 1, pulling up asks for the next
 * page, and an empty or failed later page steps currentPage back.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClientOrdersViewModel;
import com.belsalor.clientele.viewmodel.ClientTypePop;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.clientele.viewmodel.OrderTimePop;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryTotalOrders;
import com.belsalor.common.rsbean.LabelManagementVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.ReturnOrderItemVO;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.belsalor.terminal.activity.ReturnOrderDetailActivity;
import com.belsalor.terminal.adapter.TerminalOrderListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 用户 订单
 *
 */
public class ClientOrdersActvity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, OnClientTypeListener, OrderTimePop.OnOrderTimePopListener{
    /**
     * Backing list shared with the adapter; the callbacks change it in place and then call
     * notifyDataSetChanged, so the adapter keeps seeing the same list object.
     */
    public List<OrderVO> orders = new ArrayList<>();
    private ClientTypePop clienTypePop;
    /**
     * orderTimePop serves the time choices and orderTimePop2 the remark choices; both report to
     * onOrderTimeListener, which uses type to tell them apart.
     */
    private OrderTimePop orderTimePop,orderTimePop2;
    /**
     * Option lists for the state popup, the time popup and the remark popup, in that order; each
     * entry's isDefault flag marks the current choice.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>(),bizUserClassVOs2 = new ArrayList<>(),bizUserClassVOs3 = new ArrayList<>();//订单状态集合
    private Context context;
    private ClientOrdersViewModel viewModel;
    /**
     * Page number, starting at 1; paging moves it up or down by one, and a value of 1 means the
     * next result replaces the list instead of extending it.
     */
    public int currentPage = 1;
    public String searchContent = "";//搜索内容
    public TerminalOrderListAdapter adaptre;
    public int offsetKey;//相对当前时间的日期
    public int state = ApiConstants.OrderTabState.全部.state;//订单状态 全部，待付款，待发货，已发货，已完成，退货
    public TerminalDetailRO terminalDetailRO;
    public int remarkUser = -1;// 是否有备注 -1表示全部
    /**
     * Set in onClick just before a popup is shown, and read back when that popup reports a choice;
     * it keeps its default of 0 until the first click.
     */
    private int type;// 1为时间 ，2为备注

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_order);
        init("客户订单");
        initview();


    }

    /**
     * The list view is given the adapter over orders before the first reload, so the first page
     * lands in an adapter that is already attached.
     */
    private void initview() {
        context = this;
        viewModel = new ClientOrdersViewModel(context);
        viewModel.setListener(ClientOrdersActvity.this);
        viewModel.setShowTime(offsetKey);
        setData();
        clienTypePop = new ClientTypePop(context,bizUserClassVOs, this);
        setData2();
        orderTimePop = new OrderTimePop( context, bizUserClassVOs2, this);
        setData3();
        orderTimePop2 = new OrderTimePop(context,bizUserClassVOs3, this);
        adaptre = new TerminalOrderListAdapter(context, orders, terminalDetailRO);
        adaptre.setShowTerminalInfo(false);
        viewModel.listView.setAdapter(adaptre);
        reload();
    }

    private void setData() {
        // Only the first entry is flagged as default, which matches the starting value of state.
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.全部.state, "全部", true));
        bizUserClassVOs.add(new MyBizUserClassVO( ApiConstants.OrderTabState.待付款.state, "待付款", false));
        bizUserClassVOs.add(new MyBizUserClassVO(ApiConstants.OrderTabState.待发货.state, "待发货", false));
        bizUserClassVOs.add(new MyBizUserClassVO( ApiConstants.OrderTabState.已发货.state, "已发货", false));
        bizUserClassVOs.add(new MyBizUserClassVO( ApiConstants.OrderTabState.已完成.state, "已完成", false));
        bizUserClassVOs.add(new MyBizUserClassVO( ApiConstants.OrderTabState.退货.state, "退货", false));
    }
    private void setData2() {//订单时间选择列表
        bizUserClassVOs2.add(new MyBizUserClassVO(ApiConstants.OrderTimeState.今天.state, "今天", true));
        bizUserClassVOs2.add(new MyBizUserClassVO( ApiConstants.OrderTimeState.昨天.state, "昨天", false));
        bizUserClassVOs2.add(new MyBizUserClassVO(ApiConstants.OrderTimeState.近30天.state, "近30天", false));
    }

    private void setData3() {//订单备注选择列表
        bizUserClassVOs3.add(new MyBizUserClassVO(ApiConstants.OrderMerkerState.全部.state, "全部", true));
        bizUserClassVOs3.add(new MyBizUserClassVO( ApiConstants.OrderMerkerState.有备注.state, "有备注", false));
        bizUserClassVOs3.add(new MyBizUserClassVO(ApiConstants.OrderMerkerState.无备注.state, "无备注", false));
    }

    @Override
    public void reload() {
        // Every filter change and every paging step goes through this request, which carries the
        // page number together with all three filters.
        RQQueryTotalOrders rq = new RQQueryTotalOrders(context, currentPage,offsetKey,searchContent,state,remarkUser);
        ApiUtils.post(context, ApiUrls.客户订单.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return QueryOrdersResult.class;
            }

            @Override
            public void before(Request request) {
               setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull-to-refresh animation, which was started by onPullDownToRefresh or
                // onPullUpToRefresh.
                viewModel.refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                // The codes passed to setNoDataShow are 1 for no network, 2 for an empty first
                // page and 3 for a server error or exception.
                setNoDataShow(1);
            }

            @Override
            public void onSuccess(RSBase t) {
                QueryOrdersResult data = (QueryOrdersResult) t;
                if (data != null && data.data != null && data.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // On page 1 the old rows are cleared so the new page replaces them; on later
                    // pages the rows are appended.
                    if (currentPage == 1) {
                        orders.clear();
                    }
                    orders.addAll(data.data);
                    // setReturnData rewrites the whole list, including rows converted on an
                    // earlier page; it reads only from returnOrderVO, so converting a row again
                    // gives the same values.
                    if(state == ApiConstants.OrderTabState.退货.state){
                        setReturnData();
                    }
                    adaptre.notifyDataSetChanged();
                } else {
                    // If page 3 comes back empty, currentPage drops from 3 to 2 and a toast
                    // appears, so the next pull-up asks for page 3 again.
                    if(currentPage == 1) {
                        setNoDataShow(2);
                    }else {
                        currentPage--;
                        ToastUtils.shortToast(context,"没有更多数据了");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3);
            }
        });
    }

    /**
     * 退货订单变普通订单
     */
    public void setReturnData() {
        // Each order must carry a returnOrderVO with an itemList. The order's own number, time,
        // amount, state and items are overwritten from it, and the order is flagged isReturnOrder.
        for (int i = 0; i < orders.size(); i++) {// 退货订单变为普通订单
            orders.get(i).orderNO = orders.get(i).returnOrderVO.orderNO;
            orders.get(i).createTime = orders.get(i).returnOrderVO.createTime;
            orders.get(i).payableAmount = orders.get(i).returnOrderVO.orderAmount;
            orders.get(i).state = orders.get(i).returnOrderVO.state;
            // A fresh list is built on each pass, so running this again does not add the items
            // twice.
            orders.get(i).orderItems = new ArrayList<>();

            for (ReturnOrderItemVO itemVo : orders.get(i).returnOrderVO.itemList) {
                orders.get(i).orderItems.add(OrderVO.setOrderItemVO(itemVo));
            }
            orders.get(i).isReturnOrder = true;
        }

    }

    public void setNoDataShow(int callBackType ) {
        // Failures on a later page only step currentPage back, which keeps the rows already shown.
        // Only on page 1 is the list hidden and the no-data view shown.
        if (currentPage > 1) {
            currentPage--;
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, null, R.mipmap.ic_no_retrun_order);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.layout_order_type) {//订单状态
            // The arrow switches to ic_huishang while the popup is open; onDismiss and
            // onOrderTimePopDismiss switch it back to ic_huixia.
            viewModel.img_order_type.setImageResource(R.mipmap.ic_huishang);
            clienTypePop.setPopShow(viewModel.layout);
        }else if(i == R.id.layout_order_time){// 时间
            type = 1;
            viewModel.img_order_time.setImageResource(R.mipmap.ic_huishang);
            orderTimePop.setPopShow(viewModel.layout);
        }else if(i == R.id.layout_order_remark){//备注
            type = 2;
            viewModel.img_order_remark.setImageResource(R.mipmap.ic_huishang);
            orderTimePop2.setPopShow(viewModel.layout);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The detail screen is chosen by the current state filter, not by each order's
        // isReturnOrder flag.
        if(state == ApiConstants.OrderTabState.退货.state){// 退货订单
            Intent intent = new Intent(this, ReturnOrderDetailActivity.class);
            // The list position is one ahead of orders, so the row at position 1 maps to
            // orders.get(0).
            intent.putExtra("orderNo", orders.get(position-1).orderNO);
            intent.putExtra("terminalId", orders.get(position-1).terminalId);
            startActivity(intent);

        }else {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderNo", orders.get(position-1).orderNO);
            intent.putExtra("terminalId", orders.get(position-1).terminalId);
            startActivity(intent);
        }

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
    public void onClientTypeListener(MyBizUserClassVO bizUserClassVO,int posotion) {
        // The page goes back to 1 so the reload below replaces the list with results for the new
        // filter.
        currentPage = 1;
        state = bizUserClassVO.id;
        // Only the chosen position keeps isDefault, so the popup shows a single checked entry.
        for(int i=0;i<bizUserClassVOs.size();i++) {
            if (i ==posotion) {
                bizUserClassVOs.get(i).isDefault = true;
            } else {
                bizUserClassVOs.get(i).isDefault = false;
            }
        }

        // The "全部" choice shows the generic label "订单状态" instead of its own name.
        if(bizUserClassVO.name.equals("全部")){
            viewModel.tv_order_type.setText("订单状态");
        }else {
            viewModel.tv_order_type.setText(bizUserClassVO.name);
        }
        reload();
    }

    @Override
    public void onDismiss() {
        viewModel.img_order_type.setImageResource(R.mipmap.ic_huixia);
    }

    @Override
    public void onOrderTimeListener(MyBizUserClassVO bizUserClassVO, int posotion) {
        currentPage = 1;
        // type is 1 when the time popup was opened and 2 when the remark popup was opened; any
        // other value also falls through to the remark branch.
        if(type == 1){ // 时间
            offsetKey = bizUserClassVO.id;
            // The view model is told about the new offset as well, alongside the filter value that
            // is sent with the request.
            viewModel.setShowTime(offsetKey);
            for (int i = 0; i < bizUserClassVOs2.size(); i++) {
                if (i == posotion) {
                    bizUserClassVOs2.get(i).isDefault = true;
                } else {
                    bizUserClassVOs2.get(i).isDefault = false;
                }
            }
            viewModel.tv_order_time.setText(bizUserClassVO.name);
        }else {// 备注
            remarkUser = bizUserClassVO.id;
            for (int i = 0; i < bizUserClassVOs3.size(); i++) {
                if (i == posotion) {
                    bizUserClassVOs3.get(i).isDefault = true;
                } else {
                    bizUserClassVOs3.get(i).isDefault = false;
                }
            }
            viewModel.tv_order_remark.setText(bizUserClassVO.name);
        }
        reload();
    }

    @Override
    public void onOrderTimePopDismiss() {
        // Both arrows are reset because the two popups share this single dismiss callback, which
        // does not say which one closed.
        viewModel.img_order_time.setImageResource(R.mipmap.ic_huixia);
        viewModel.img_order_remark.setImageResource(R.mipmap.ic_huixia);
    }

    @Override
    public void onKnockdownTypeListener(String keyword, boolean isAscending, String text) {

    }

    @Override
    public void onKnockdownTypeDismiss() {

    }

    @Override
    public void onLabelPopListener(LabelManagementVO labelManagementVO) {

    }
}
