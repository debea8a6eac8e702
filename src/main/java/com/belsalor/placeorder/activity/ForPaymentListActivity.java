/*
 * Shows the broker's matched-order payments for one month, split into a pending tab and a received
 * tab, with the response summary shown in a list header. The tab buttons, a second set of tab
 * controls reporting through onClickType, the month picker and pull gestures each set
 * receiveState, orderReceiveCompleteMonth or currentPage and then call reload. reload fills the
 * header and replaces or appends rows. onScroll toggles layout_sort by the first visible row.
 */
package com.belsalor.placeorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQOrderReceiveList;
import com.belsalor.common.rsbean.OrderReceiveList;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSOrderReceiveList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.DateSelectPop;
import com.belsalor.placeorder.adapter.ForPaymentListAdapter;
import com.belsalor.placeorder.viewmodel.ForPaymentListHeaderviewSort;
import com.belsalor.placeorder.viewmodel.ForPaymentListViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ForPaymentListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2<ListView>, AbsListView.OnScrollListener,
		ForPaymentListHeaderviewSort.OnHeaderviewSortListener, DateSelectPop.OnDateSelectPopListener {
	private ForPaymentListViewModel viewModel;
	private Context context;
	private List<OrderReceiveList> datas = new ArrayList<>();
	private ForPaymentListAdapter adapter;
	private DateSelectPop dateSelectPop;

	/** 当前页数 */
	public int currentPage = 1;
	/** 每页大小 */
	public int pageSize = 20;
	/** 收款状态：1.待收款，2.已收款 */
	public int receiveState = 1;
	/** 收款完成月份（年-月） */
	public String orderReceiveCompleteMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_for_payment);
		init("待缴款金额查询");
		initview();
	}

	private void initview() {
		context = this;
		viewModel = new ForPaymentListViewModel(context, this, this);
		viewModel.setListener(this);
		viewModel.setTabShow(0);
		dateSelectPop = new DateSelectPop(context, this);
		adapter = new ForPaymentListAdapter(context, datas);
		viewModel.listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Starts on the current month. The first load runs here in onCreate, not on resume.
		orderReceiveCompleteMonth = StringUtil.getYearMoutht(StringUtil.getData());
		reload();
	}

	@Override
	public void reload() {
		RQOrderReceiveList rq = new RQOrderReceiveList(context, currentPage, pageSize, receiveState,
				orderReceiveCompleteMonth);
		ApiUtils.post(context, ApiUrls.查询撮合订单缴款情况.getUrl(context), rq, new ModelCallback() {

			@Override
			protected Class<?> getModleClass() {
				return RSOrderReceiveList.class;
			}

			@Override
			public void before(Request request) {
				setProgersssDialogVisible(true);
			}

			@Override
			public void after() {
				setProgersssDialogVisible(false);
				viewModel.refreshlistview.onRefreshComplete();
			}

			@Override
			public void onNetworknotvalide() {
				setNoDataShow("网络好像出小差了");
			}

			@Override
			public void onSuccess(RSBase t) {
				RSOrderReceiveList rs = (RSOrderReceiveList) t;
				// The header summary is updated whenever data is present, even when the page has
				// no rows.
				if (rs != null && rs.data != null) {
					viewModel.header.setShow(rs.data);

					if (rs.data.dataList != null && rs.data.dataList.size() > 0) {
						viewModel.refreshlistview.setVisibility(View.VISIBLE);
						if (currentPage == 1) {
							datas.clear();
						}
						datas.addAll(rs.data.dataList);
						adapter.setReceiveState(receiveState);
						// The sort bar is hidden after new rows are bound; onScroll shows it again
						// once the list scrolls past the second row.
						viewModel.layout_sort.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					} else {
						if (currentPage == 1) {
							setNoDataShow("暂时没有数据信息呢");
						} else {
							// Pull-up already advanced the page, so stepping back makes the next
							// pull-up request the same page again.
							currentPage--;
							ToastUtils.shortToast(context, "没有更多数据了");
						}
					}
				} else {
					if (currentPage == 1) {
						setNoDataShow("暂时没有数据信息呢");
					} else {
						currentPage--;
						ToastUtils.shortToast(context, "没有更多数据了");
					}
				}
			}

			@Override
			public void onSericeErr(RSBase t) {
				// Server errors show the server's desc text, and exceptions show their message,
				// both through setNoDataShow.
				setNoDataShow(t.desc);
			}

			@Override
			public void onSericeExp(Exception e) {
				setNoDataShow(e.getMessage());
			}
		});
	}

	/**
	 * Every failure toasts errStr. On a later page only the counter steps back and the rows
	 * already shown remain. On page 1 the rows are replaced by a single OrderReceiveList(true)
	 * item and the sort bar is hidden.
	 */
	public void setNoDataShow(String errStr) {
		ToastUtils.shortToast(context, errStr);
		if (currentPage > 1) {
			currentPage--;
		} else {
			datas.clear();
			datas.add(new OrderReceiveList(true));
			viewModel.layout_sort.setVisibility(View.GONE);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.tv_for_payment) {//待收款

			viewModel.setTabShow(0);
			currentPage = 1;
			receiveState = 1;
			reload();
		} else if (id == R.id.tv_payment) {//已收款

			viewModel.setTabShow(1);
			currentPage = 1;
			receiveState = 2;
			reload();
		} else if (id == R.id.layout_select_month) {
			dateSelectPop.setShow();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(this, SupplierOrderDetailActivity.class);
		// The first three list rows are not data rows, so a row maps to index position minus 3 in
		// datas. Rows above that, and items without an orderNo, open nothing; classType 2 goes to
		// the detail screen with the order number.
		if(position>=3 && !StringUtil.IsNull(datas.get(position-3).orderNo)){
			intent.putExtra("orderNo", datas.get(position - 3).orderNo);
			intent.putExtra("classType",2);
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
		// The page advances before loading; empty or failed results step it back.
		currentPage++;
		reload();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With the first visible row at index 0 or 1, layout_sort is hidden; from index 2 on it is
		// shown.
		if (firstVisibleItem <= 1) {
			viewModel.layout_sort.setVisibility(View.GONE);
		}
		if (firstVisibleItem >= 2) {
			viewModel.layout_sort.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickType(int type) {
		if (type == 0) {
			viewModel.setTabShow(0);
			currentPage = 1;
			receiveState = 1;
			reload();
		} else if (type == 1) {
			viewModel.setTabShow(1);
			currentPage = 1;
			receiveState = 2;
			reload();
		}
	}

	@Override
	public void onConfirm(String year, String month) {
		// 选择时间
		viewModel.tv_month.setText(StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month) + "  ");
		viewModel.headerSort.tv_month.setText(StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month) + "  ");
		// The request value has no trailing spaces, unlike both labels, and changing the month
		// restarts at page 1.
		orderReceiveCompleteMonth = StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month);
		currentPage = 1;
		reload();
	}
}
