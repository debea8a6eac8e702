/*
 * Shows a paged list of the broker's client orders, filtered by order state and by how recently
 * they were placed. Tab taps, popup picks, pull gestures and onResume set currentPage and the
 * filter fields, then call reload. reload posts one request and either replaces the list (page 1)
 * or appends to it. Both popups report to the same callbacks, and sortType, set when a popup
 * opens, tells onWhetherAchieveItem and onDismiss which filter the callback belongs to. An empty
 * or failed later page steps currentPage back, so the next pull-up asks for that page again.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.WhetherAchieveStatePop;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQBizuserOrderList;
import com.belsalor.common.rsbean.BizuserOrderListVO;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizuserOrderList;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.placeorder.adapter.BringTogetherOrdersAdapter;
import com.belsalor.placeorder.viewmodel.BringTogetherOrdersViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/** 撮合订单 */
public class BringTogetherOrdersActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, WhetherAchieveStatePop.OnWhetherAchieveStateListener {
	private BringTogetherOrdersViewModel viewModel;
	private Context context;
	private List<BizuserOrderListVO> datas = new ArrayList<>();
	private BringTogetherOrdersAdapter adapter;
	/**
	 * pop lists the order states from bizUserClassVOs and pop2 lists the time periods from
	 * bizUserClassVOs2; the isDefault flag on each entry marks its selected row.
	 */
	private WhetherAchieveStatePop pop, pop2;
	/** 当前页数 */
    private int currentPage = 1;
    /** 每页大小 */
    private int pageSize = 20;
	/** 当前订单状态 */
    private int state;
	private int sortType;
	private int auditState;
	private int orderAddTimePeriod;
	/**
	 * Passed to setHintShow along with state. It is true at start and after the all tab, and false
	 * after any of the three fixed-state tabs.
	 */
	private boolean isShowSort = true;
	private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<MyBizUserClassVO>();
	private List<MyBizUserClassVO> bizUserClassVOs2 = new ArrayList<MyBizUserClassVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bringtogether_orders);
		init("撮合订单");
		initview();
	}
	
	/**
	 * The first load happens here, not in onCreate. Every return to this screen reloads the first
	 * page with the current filters.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		currentPage = 1;
		reload();
	}

	private void initview() {
		context = this;
		viewModel = new BringTogetherOrdersViewModel(context);
		viewModel.setListener(this);
		viewModel.setSelected(0);

		adapter = new BringTogetherOrdersAdapter(context, datas,auditState);
		viewModel.listView.setAdapter(adapter);
		setData();
		pop = new WhetherAchieveStatePop(context, bizUserClassVOs, this);
		pop2 = new WhetherAchieveStatePop(context, bizUserClassVOs2, this);
		// These two lines must follow setData. Its inline assignments leave state at 已缴款 and
		// orderAddTimePeriod at 近3个月, and here they are set back to the entries that start checked
		// (全部, 近30天).
		orderAddTimePeriod = ApiConstants.OrderAddTimePeriod.近30天.type;
		state = ApiConstants.SupplierOrderState.全部.state;
	}
	private void setData() {
		// Each entry carries the filter value sent to the server, its label and whether it starts
		// checked.
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.全部.state, "全部", true));
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.待审核.state, "待审核", false));
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.已发货.state, "已发货", false));
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.确认已完成.state, "确认已完成", false));
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.交易失败.state, "交易失败", false));
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.已取消.state, "已取消", false));
		bizUserClassVOs.add(new MyBizUserClassVO(state = ApiConstants.SupplierOrderState.已缴款.state, "已缴款", false));

		bizUserClassVOs2.add(new MyBizUserClassVO(orderAddTimePeriod = ApiConstants.OrderAddTimePeriod.今天.type, "今天", false));
		bizUserClassVOs2.add(new MyBizUserClassVO(orderAddTimePeriod = ApiConstants.OrderAddTimePeriod.昨天.type, "昨天", false));
		bizUserClassVOs2.add(new MyBizUserClassVO(orderAddTimePeriod = ApiConstants.OrderAddTimePeriod.近30天.type, "近30天", true));
		bizUserClassVOs2.add(new MyBizUserClassVO(orderAddTimePeriod = ApiConstants.OrderAddTimePeriod.近3个月.type, "近3个月", false));
	}
	@Override
	public void reload() {
		RQBizuserOrderList rq = new RQBizuserOrderList(context, currentPage,pageSize,orderAddTimePeriod,state,auditState);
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
				// Completing the refresh stops the pull spinner that began this load.
				viewModel.refreshlistview.onRefreshComplete();
			}

			@Override
			public void onNetworknotvalide() {
				setNoDataShow(1);
			}

			@Override
			public void onSuccess(RSBase t) {
				RSBizuserOrderList data = (RSBizuserOrderList) t;
				if (data != null && data.data != null && data.data.size() > 0) {
					viewModel.refreshlistview.setVisibility(View.VISIBLE);
					// Page 1 replaces the list, so rows from a new filter or a pull-down never mix
					// with earlier rows; later pages append.
					if(currentPage==1){
						datas.clear();
						viewModel.setHintShow(state,isShowSort);
					}
					datas.addAll(data.data);
					adapter.notifyDataSetChanged();
				} else {
					if(currentPage==1){
						setNoDataShow(2);
					}else{
						// Pull-up already advanced the page, so stepping back keeps the next
						// pull-up on the same page. Example: page 2 is shown, pull-up asks for 3,
						// nothing comes back, and currentPage returns to 2.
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
	 * callBackType is passed through to setNoDataViewShow: callers use 1 after a network failure,
	 * 2 for an empty first page, and 3 for a server error or exception. On a later page only the
	 * page counter is rolled back, and the rows already shown stay.
	 */
	public void setNoDataShow(int callBackType) {
		if (currentPage > 1) {
			currentPage--;
		} else {
			viewModel.setHintShow(state,isShowSort);
			viewModel.refreshlistview.setVisibility(View.GONE);
			setNoDataViewShow(callBackType, null, 
					R.mipmap.ic_no_retrun_order);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_place_order) {//我要下单
			Intent intent = new Intent(this, NewPlaceOrderActivity.class);
			startActivity(intent);
		} else if (id == R.id.tv_all) {
			// Resets the state popup so its first entry, 全部, is ticked again, matching this tab
			// and the reset label.
			for (int i = 0; i < bizUserClassVOs.size(); i++) {
				bizUserClassVOs.get(i).isDefault = false;
			}
			bizUserClassVOs.get(0).isDefault = true;
			viewModel.tv_order_state.setText("更多状态");
			viewModel.setSelected(0);
			isShowSort = true;
			state = ApiConstants.SupplierOrderState.全部.state;
			currentPage = 1;
			reload();
		} else if (id == R.id.tv_audit_refuse) {
			// The fixed-state tabs set state directly and leave the popup's ticked entry as it
			// was.
			viewModel.setSelected(1);
			isShowSort = false;
			state = ApiConstants.SupplierOrderState.审核拒绝.state;
			currentPage = 1;
			reload();
		} else if (id == R.id.tv_wait_for_sending) {
			viewModel.setSelected(2);
			isShowSort = false;
			state = ApiConstants.SupplierOrderState.待发货.state;
			currentPage = 1;
			reload();
		} else if (id == R.id.tv_wait_for_confirmation) {
			viewModel.setSelected(3);
			isShowSort = false;
			state = ApiConstants.SupplierOrderState.用户已完成.state;
			currentPage = 1;
			reload();
		} else if (id == R.id.layout_order_state) {
			// sortType records which popup is open, so the shared selection and dismiss callbacks
			// know which filter and arrow to update.
			sortType = 1;
			viewModel.img_order_state.setImageResource(R.mipmap.ic_huishang);
			pop.setPopShow(viewModel.layout_sort);
		} else if (id == R.id.layout_order_time) {
			sortType = 2;
			viewModel.img_order_time.setImageResource(R.mipmap.ic_huishang);
			pop2.setPopShow(viewModel.layout_sort);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this, SupplierOrderDetailActivity.class);
		// Subtracting one maps the list row to its index in datas; row 0 is not a data row.
		intent.putExtra("orderNo", datas.get(position - 1).orderNo);
		startActivity(intent);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 1;
		reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page advances before loading; reload's empty or failed paths step it back.
		currentPage++;
		reload();
	}

	@Override
	public void onWhetherAchieveItem(MyBizUserClassVO bizUserClassVO, int posotion) {
		// Either filter change restarts at page 1. sortType decides whether the picked id becomes
		// the order state or the time period, and the isDefault flags of the matching list move to
		// the picked position.
		currentPage = 1;
		if(sortType==1){
			state = bizUserClassVO.id;
			for (int i = 0; i < bizUserClassVOs.size(); i++) {
				if (i == posotion)
					bizUserClassVOs.get(i).isDefault = true;
				else
					bizUserClassVOs.get(i).isDefault = false;
			}
			viewModel.tv_order_state.setText(bizUserClassVO.name);
		}else{
			orderAddTimePeriod = bizUserClassVO.id;
			for (int i = 0; i < bizUserClassVOs2.size(); i++) {
				if (i == posotion)
					bizUserClassVOs2.get(i).isDefault = true;
				else
					bizUserClassVOs2.get(i).isDefault = false;
			}
			viewModel.tv_order_time.setText(bizUserClassVO.name);
		}
		reload();
	}

	@Override
	public void onDismiss() {
		// Restores the down arrow on whichever filter header opened the popup.
		if(sortType==1)
			viewModel.img_order_state.setImageResource(R.mipmap.ic_huixia);
		else
			viewModel.img_order_time.setImageResource(R.mipmap.ic_huixia);
	}

}
