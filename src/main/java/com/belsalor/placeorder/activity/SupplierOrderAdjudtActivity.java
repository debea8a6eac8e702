/*
 * Lists the orders of the broker's customers on two tabs, pending audit and audited, chosen by
 * auditState, with pull-to-refresh and pages of 20. onResume resets to page 1 and loads, and it
 * also runs after onCreate. A tab click sets auditState, redraws the tabs and reloads from page 1.
 * A pull-up advances currentPage so that the next page is appended. When a later page fails or
 * comes back empty, currentPage is stepped back so the next pull-up asks for the same page again.
 * Tapping an order opens SupplierOrderDetailActivity with its orderNo.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQBizuserOrderList;
import com.belsalor.common.rsbean.BizuserOrderListVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizuserOrderList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.placeorder.adapter.BringTogetherOrdersAdapter;
import com.belsalor.placeorder.viewmodel.SupplierOrderAdjudtViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 描述：----供货订单审核----
 */
public class SupplierOrderAdjudtActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
    private Context context;
    private SupplierOrderAdjudtViewModel viewModel;
	private List<BizuserOrderListVO>datas=new ArrayList<>();
	private BringTogetherOrdersAdapter adapter;
    /**
     * The page number starts at 1. Page 1 replaces datas and higher pages append to it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
	/**
	 * This and state are not assigned in this class, so each request sends 0 for both.
	 */
	private int orderAddTimePeriod; /*起止时间*/
	private int auditState=1; /*审核状态:1待审核 2已审核*/
	private int state;/*订单状态*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_order_djudt);
        init("撮合订单审核");
        initview();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// onResume also runs right after onCreate, so this is the first load. It also refreshes
    	// the list on return from the detail screen, keeping the current tab and starting from page 1.
    	currentPage = 1;
    	reload();
    }

    private void initview() {
        context = this;
        viewModel = new SupplierOrderAdjudtViewModel(context);
        viewModel.setListener(this);
        viewModel.setTabShow(auditState);
        // auditState is passed by value here, so the adapter keeps the 1 it gets at construction
        // even after a tab switch.
        adapter = new BringTogetherOrdersAdapter(context, datas, auditState);
        viewModel.listView.setAdapter(adapter);
    }

    /**
     * 查询数据
     */
    @Override
    public void reload() {
        RQBizuserOrderList rq = new RQBizuserOrderList(context,currentPage,pageSize,orderAddTimePeriod,state,auditState);
        ApiUtils.post(context, ApiUrls.查询该经纪人名下客户订单列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBizuserOrderList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Runs after success and after failure alike, so the pull indicator always stops.
                viewModel.refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1);
            }

            @Override
            public void onSuccess(RSBase t) {
            	RSBizuserOrderList data = (RSBizuserOrderList) t;
                if (data != null&&data.data!=null&&data.data.size()>0) {
                	// Shows the list again, since an earlier empty load may have hidden it.
                	viewModel.refreshlistview.setVisibility(View.VISIBLE);
                	// For example, on page 3 the 20 new rows are appended after the first 40. On
                	// page 1 the old rows go first.
                	if(currentPage==1) datas.clear();
                	datas.addAll(data.data);
                	adapter.notifyDataSetChanged(); 
                } else {
                    if (currentPage == 1) {
                        setNoDataShow(2);
                    } else {
                        // For example, a pull-up from page 2 to page 3 that returns nothing sets
                        // currentPage back to 2. The next pull-up then asks for page 3 again. This
                        // branch steps back itself rather than through setNoDataShow, so the page
                        // is decremented only once.
                        currentPage--;
                        ToastUtils.shortToast(context, "没有更多数据了");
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
     * 无数据显示
     */
    public void setNoDataShow(int callBackType) {
        // On a later page a failure only rolls the page back and keeps the rows already shown.
        // Only a failure on page 1 hides the list.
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
        switch (v.getId()) {
            case R.id.tv_wait_adjudt:/*待审核*/
            	// Both tabs restart at page 1, so reload replaces the rows of the other tab.
            	currentPage = 1;
            	auditState=1;
            	viewModel.setTabShow(auditState);
            	reload();
                break;
            case R.id.tv_adjudt:/*已审核*/
            	currentPage = 1;
            	auditState=2;
            	viewModel.setTabShow(auditState);
            	reload();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, SupplierOrderDetailActivity.class);
        // The row index is i minus 1. For example, tapping i=1 opens datas.get(0).
        intent.putExtra("orderNo", datas.get(i-1).orderNo);
        intent.putExtra("classType", 1);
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
