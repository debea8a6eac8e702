/*
 * Shows one day's team sign-in footprint as two paged views: a pull-to-refresh list of signed-in
 * records and a swipe-to-load grid of members not signed in. Two request objects carry the date,
 * page and scope filters, and each is posted by its own method. That method's callbacks clear or
 * append to the backing list and then notify its adapter. Picking a date or a scope resets both
 * requests to page 1 and reloads both views. When a later page fails or comes back empty, the page
 * counter is stepped back, so the next attempt asks for that same page again.
 */
package com.belsalor.signin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.zenderix.broker.R;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQteemprint;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSteemprint;
import com.belsalor.common.rsbean.RSteemprintUnSingIn;
import com.belsalor.common.rsbean.TeemprintVO;
import com.belsalor.common.rsbean.VisitUnSignInRecordVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.calendarWatch.CalendarWatchPop;
import com.belsalor.signin.adapter.FootprintGridAdapter;
import com.belsalor.signin.adapter.FootprintListAdapter;
import com.belsalor.signin.viewmodel.TeamFootprintViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 签到足迹
 * 
 */
public class TeamFootprintFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener, CalendarWatchPop.OnCalendarWatchPopListener,
		TeamFootprintViewModel.OnGridItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, OnRefreshListener, OnLoadMoreListener {

	private Context context;

	public static final String SCOPE_SELECT = "ScopeSelect";
	public static final int SCOPE_SELECT_OK = 100;

	/**
	 * Handed to the list adapter in initview and only changed in place through clear and addAll,
	 * never reassigned, so notifyDataSetChanged is enough to refresh the list.
	 */
	public List<TeemprintVO> datas = new ArrayList<TeemprintVO>(); // 已签到数据集合
	public List<VisitUnSignInRecordVO> unSingInNames = new ArrayList<VisitUnSignInRecordVO>();

	private RQteemprint rQteemprint;
	private RQteemprint unSingInRQteemprint; // 未签到
	/**
	 * These page fields only seed the request objects when they are built; after that, paging is
	 * tracked on rQteemprint.currentPage and unSingInRQteemprint.currentPage.
	 */
	public int currentPage = 1;
	public int pageSize = 20;

	public int unSingInCurrentPage = 1;
	public int unSingInPageSize = 100;
	private TeamFootprintViewModel viewModel;
	private FootprintListAdapter listAdapter;

	private FootprintGridAdapter gridAdapter;

	private String date;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_footprint, container, false);
		super.init(view, "团队足迹");
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initview(getView());
	}

	/**
	 * Order matters: the view model must exist before the adapters are attached to its views, and
	 * both requests need date set before they are built and sent.
	 */
	private void initview(View view) {
		context = getActivity();
		viewModel = new TeamFootprintViewModel(view);
		viewModel.setListener(this);
		viewModel.setSelected(0);
		viewModel.getRoleType(context);
		listAdapter = new FootprintListAdapter(context, datas);
		viewModel.listView.setAdapter(listAdapter);

		gridAdapter = new FootprintGridAdapter(unSingInNames);
		viewModel.swipe_target.setAdapter(gridAdapter);

		date = StringUtil.getData();
		viewModel.cancel_layout.setShow(StringUtil.dateToWeek(date) + " " + date);
		rQteemprint = new RQteemprint(context, date, currentPage, pageSize);
		reload();

		unSingInRQteemprint = new RQteemprint(context, date, unSingInCurrentPage, unSingInPageSize);
		// Type 0 is passed for this first load, so setRefres only stops a swipe indicator if 0
		// equals one of the two refresh types.
		reloadUnSingInName(0);
	}

	@Override
	public void reload() {
		// The signed-in list always shows the progress dialog, and after() ends the list's pull
		// animation whatever the outcome.
		ApiUtils.post(context, ApiUrls.团队足迹.getUrl(context), rQteemprint, new ModelCallback() {

			@Override
			protected Class<?> getModleClass() {
				return RSteemprint.class;
			}

			@Override
			public void before(Request request) {
				setProgersssDialogVisible(true);
			}

			@Override
			public void after() {
				setProgersssDialogVisible(false);
				if (viewModel != null) {
					viewModel.refreshlistview.onRefreshComplete();
				}
			}

			@Override
			public void onNetworknotvalide() {
				// Pull-up increments the page before this call, so a failed request steps it back;
				// the check keeps the page at 1 or more.
				if (rQteemprint.currentPage > 1) {
					rQteemprint.currentPage--;
				}
			}

			@Override
			public void onSuccess(RSBase t) {
				RSteemprint rs = (RSteemprint) t;
				if (rs != null) {
					// The signed and unsigned totals are updated from every non-null response,
					// even when the page holds no rows.
					viewModel.setShow(rs.signInNum, rs.unSignInNum);
					if (rs.data != null && rs.data.size() > 0) {
						// Page 1 replaces the list and later pages append; with pageSize 20, a
						// successful page 2 grows datas from 20 to 40 rows.
						if (rQteemprint.currentPage == 1) {
							datas.clear();
						}
						datas.addAll(rs.data);
						listAdapter.notifyDataSetChanged();
					} else {
						// An empty page 1, such as a date with no sign-ins, empties the list. An
						// empty later page undoes the increment, say from 3 back to 2, so the next
						// pull-up asks for page 3 again.
						if (rQteemprint.currentPage == 1) {
							datas.clear();
						} else {
							rQteemprint.currentPage--;
							ToastUtils.shortToast(context, "没有更多数据了");
						}
						listAdapter.notifyDataSetChanged();
					}
				}
			}

			@Override
			public void onSericeErr(RSBase t) {
				if (rQteemprint.currentPage > 1) {
					rQteemprint.currentPage--;
				}
				ToastUtils.shortToast(context, t.desc);
			}

			@Override
			public void onSericeExp(Exception e) {
				if (rQteemprint.currentPage > 1) {
					rQteemprint.currentPage--;
				}
				ToastUtils.shortToast(context, e.getMessage());
			}
		});
	}

	public void reloadUnSingInName(final int type) {
		// Evaluated once before posting: the dialog is shown only for pages after the first, so a
		// first-page load relies on the swipe indicator alone.
		final boolean showDialog = unSingInRQteemprint.currentPage != 1;
		ApiUtils.post(context, ApiUrls.团队足迹未签到.getUrl(context), unSingInRQteemprint, new ModelCallback() {

			@Override
			protected Class<?> getModleClass() {
				return RSteemprintUnSingIn.class;
			}

			@Override
			public void before(Request request) {
				if (showDialog) {
					setProgersssDialogVisible(true);
				}
			}

			@Override
			public void after() {
				if (showDialog) {
					setProgersssDialogVisible(false);
				}
			}

			@Override
			public void onNetworknotvalide() {
				// Every outcome calls setRefres with the caller's type, so the matching swipe
				// indicator stops even on failure.
				setRefres(type);
				if (unSingInRQteemprint.currentPage > 1) {
					unSingInRQteemprint.currentPage--;
				}
			}

			@Override
			public void onSuccess(RSBase t) {
				setRefres(type);
				RSteemprintUnSingIn rSteemprintUnSingIn = (RSteemprintUnSingIn) t;
				if (rSteemprintUnSingIn != null && rSteemprintUnSingIn.data != null && rSteemprintUnSingIn.data.size() > 0) {
					if (unSingInRQteemprint.currentPage == 1) {
						unSingInNames.clear();
					}
					unSingInNames.addAll(rSteemprintUnSingIn.data);
					gridAdapter.notifyDataSetChanged();
				} else {
					// Unlike the signed-in list, an empty first page here also shows a no-data
					// toast.
					if (unSingInRQteemprint.currentPage == 1) {
						unSingInNames.clear();
						gridAdapter.notifyDataSetChanged();
						ToastUtils.shortToast(context, "暂无数据！");
					} else {
						unSingInRQteemprint.currentPage--;
						ToastUtils.shortToast(context, "没有更多数据了！");
					}
				}

			}

			@Override
			public void onSericeErr(RSBase t) {
				setRefres(type);
				if (unSingInRQteemprint.currentPage > 1) {
					unSingInRQteemprint.currentPage--;
				}
				ToastUtils.shortToast(context, t.desc);
			}

			@Override
			public void onSericeExp(Exception e) {
				setRefres(type);
				if (unSingInRQteemprint.currentPage > 1) {
					unSingInRQteemprint.currentPage--;
				}
				ToastUtils.shortToast(context, e.getMessage());
			}
		});
	}

	/**
	 * Type values that match neither refresh type leave both indicators untouched.
	 */
	public void setRefres(int type) {
		if (type == ApiConstants.RefreshType.下拉刷新.type) {
			viewModel.swipetoloadlayout.setRefreshing(false);
		} else if (type == ApiConstants.RefreshType.上拉加载.type) {
			viewModel.swipetoloadlayout.setLoadingMore(false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		switch (id) {
		case R.id.cancel_layout:
			CalendarWatchPop pop = new CalendarWatchPop(context, false);
			pop.setOnCalendarWatchPopListener(this);
			// Choosing a day in the pop reaches onConfirm, which reloads both views for that day.
			pop.showAtLocation(viewModel.cancel_layout);

			break;
		case R.id.tv_footprint_distribute:
			Intent intent = new Intent(getActivity(), FootprintDistributeActivity.class);
			intent.putExtra("isTeamFootprint", true);
			intent.putExtra("date", date);
			// The current request, with its date and scope id lists, travels under the same key
			// that onActivityResult reads back.
			intent.putExtra("ScopeSelect", rQteemprint);
			startActivity(intent);
			break;
		// The two tabs switch between the same two views: the signed-in list and the unsigned
		// grid.
		case R.id.layout_signin:
			viewModel.setSelected(0);
			viewModel.refreshlistview.setVisibility(View.VISIBLE);
			viewModel.swipetoloadlayout.setVisibility(View.GONE);
			break;
		case R.id.layout_no_signin:
			viewModel.setSelected(1);
			viewModel.refreshlistview.setVisibility(View.GONE);
			viewModel.swipetoloadlayout.setVisibility(View.VISIBLE);
			break;
		case R.id.layout_back:
			getActivity().finish();
			break;
		case R.id.tv_wode:
			Intent myintent = new Intent(getActivity(), MyFootprintActivity.class);
			myintent.putExtra("date", date);
			startActivity(myintent);

			break;
		case R.id.layout_scope:
			Intent scopeIntent = new Intent(getActivity(), ScopeSelectActivity.class);
			startActivityForResult(scopeIntent, SCOPE_SELECT_OK);

			break;
		default:
			break;
		}
	}

	/**
	 * 范围选择回调函数
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so any return with a data Intent for this request code is
		// processed.
		if (requestCode == SCOPE_SELECT_OK && data != null) {
			RQteemprint rq = (RQteemprint) data.getSerializableExtra(SCOPE_SELECT);
			// The new scope is applied only when at least one of the region, city or broker id
			// lists is non-empty; otherwise the current filters stay in place.
			if ((rq.regionIdList != null && rq.regionIdList.size() > 0) || (rq.cityIdList != null && rq.cityIdList.size() > 0)
					|| (rq.brokerIdList != null && rq.brokerIdList.size() > 0)) {
				rQteemprint.setIdList(rq);
				rQteemprint.currentPage = 1;
				reload();
				unSingInRQteemprint.setIdList(rq);
				unSingInRQteemprint.currentPage = 1;
				reloadUnSingInName(0);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Positions are shifted by one because index 0 is a row ahead of the data, so position 1
		// maps to datas.get(0).
		TeemprintVO teemprintVO = datas.get(i - 1);
		Intent intent = new Intent(getActivity(), MyFootprintActivity.class);
		intent.putExtra("name", teemprintVO.visitRecordSingleInfoVO.brokerName);
		intent.putExtra("brokerid", teemprintVO.visitRecordSingleInfoVO.brokerId);
		intent.putExtra("date", date);
		startActivity(intent);
	}

	@Override
	public void onGridItemClickListener(int position) {
		// Grid positions map straight onto unSingInNames with no offset, unlike the signed-in
		// list.
		VisitUnSignInRecordVO unSingInNameVO = unSingInNames.get(position);

		Intent intent = new Intent(getActivity(), MyFootprintActivity.class);
		intent.putExtra("name", unSingInNameVO.brokerName);
		intent.putExtra("brokerid", unSingInNameVO.brokerId);
		intent.putExtra("date", date);
		startActivity(intent);
	}

	@Override
	public void onConfirm(String day) {
		viewModel.cancel_layout.setShow(StringUtil.dateToWeek(day) + " " + day);
		// date is stored as well, because the intents from onClick and the item clicks pass it on
		// to the next screen.
		date = day;
		rQteemprint.date = day;
		rQteemprint.currentPage = 1;
		reload();

		unSingInRQteemprint.date = day;
		unSingInRQteemprint.currentPage = 1;
		reloadUnSingInName(0);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		rQteemprint.currentPage = 1;
		reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is incremented before posting; reload's failure and empty-page branches undo
		// the increment.
		rQteemprint.currentPage += 1;
		reload();
	}

	@Override
	public void onRefresh() {
		unSingInRQteemprint.currentPage = 1;
		reloadUnSingInName(ApiConstants.RefreshType.下拉刷新.type);
	}

	@Override
	public void onLoadMore() {
		// Same pattern for the unsigned grid: the increment is rolled back in reloadUnSingInName
		// if the page fails or comes back empty.
		unSingInRQteemprint.currentPage++;
		reloadUnSingInName(ApiConstants.RefreshType.上拉加载.type);
	}

}
