/*
 * Shows a broker's customer complaints as a paged pull-to-refresh list, split into three
 * reply-state tabs. replyState and brokerId come from the intent. reload() posts a query for the
 * current state and page, and modelCallback fills the shared feedBackVOs list that the adapter
 * renders. The tabs and pull-down reset to page 1, while pull-up moves one page ahead before
 * reloading. Empty or failed later pages move currentPage back, so it always names the last page
 * actually loaded.
 */
package com.belsalor.complain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQqueryBrokerFeedbackList;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSqueryBrokerFeedbackList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.complain.adapter.NewClientComplainAdapter;
import com.belsalor.complain.viewmodel.NewClientComplainView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 客户投诉
 */

public class NewClientComplainActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	public static final String REPLY_STATE = "replyState";
	public static final String BROKER_ID = "brokerId";
	private Context context;
	private int brokerId;
	/**
	 * The default of 1 is overwritten in onCreate by the intent extra, which itself defaults to 0
	 * when absent.
	 */
	private int replyState = 1; //默认为1  待处理
	private int currentPage = 1;  //默认为1
	private int pageSize = 20; //默认为20
	private NewClientComplainView view;
	private List<FeedBackVO> feedBackVOs = new ArrayList<>();  // 投诉列表
	private NewClientComplainAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replyState = getIntent().getIntExtra(REPLY_STATE, 0);
		brokerId = getIntent().getIntExtra(BROKER_ID, 0);

		setContentView(R.layout.activity_new_complaint);
		this.init("客户投诉");
		intiview();
	}

	/**
	 * The adapter is built on the same feedBackVOs instance that the callbacks clear and fill, so
	 * notifyDataSetChanged is enough to refresh the list.
	 */
	private void intiview() {
		context = this;
		view = new NewClientComplainView(context);
		view.setListener(this);
		view.setTabShow(replyState);

		adapter = new NewClientComplainAdapter(context, feedBackVOs);
		view.listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		reload();
	}

	@Override
	public void reload() {
		RQqueryBrokerFeedbackList rq = new RQqueryBrokerFeedbackList(context, replyState, currentPage, pageSize);
		// A nonzero brokerId queries that broker's complaints and sets the city-manager flag; zero
		// leaves both request fields unset.
		if (brokerId != 0) {
			rq.brokerId = "" + brokerId;
			rq.isCityManager = true;
		}
		ApiUtils.post(context, ApiUrls.根据经纪人ID查询当前经纪人所属客户的投诉信息.getUrl(context), rq, modelCallback);
	}


	ModelCallback modelCallback = new ModelCallback() {

		@Override
		protected Class<?> getModleClass() {
			return RSqueryBrokerFeedbackList.class;
		}

		@Override
		public void before(Request request) {
			setProgersssDialogVisible(true);
		}

		@Override
		public void after() {
			setProgersssDialogVisible(false);
			// Clears the pull-to-refresh spinner only if the view still exists.
			if (view == null || view.refreshlistview == null)
				return;
			view.refreshlistview.onRefreshComplete();
		}

		@Override
		public void onNetworknotvalide() {
			setNoDataShow(1, R.string.nonetwork);
		}

		@Override
		public void onSuccess(RSBase response) {
			RSqueryBrokerFeedbackList rs = (RSqueryBrokerFeedbackList) response;
			// Page 1 replaces the list and later pages are appended. An empty later page moves the
			// page back; for example, page 3 returning nothing sets currentPage to 2 and shows a
			// toast.
			if (rs != null && rs.data != null && rs.data.size() > 0) {
				view.refreshlistview.setVisibility(View.VISIBLE);
				setNoDataViewVisible(false);
				if (currentPage == 1)
					feedBackVOs.clear();
				feedBackVOs.addAll(rs.data);
				adapter.notifyDataSetChanged();
			} else if (currentPage > 1) {
				currentPage = currentPage - 1;
				ToastUtils.shortToast(context, getString(R.string.nomoredata));
			} else {
				setNoDataShow(2, R.string.no_complaint);
			}
		}

		@Override
		public void onSericeErr(RSBase response) {
			setNoDataShow(3, R.string.servicerr);
		}

		@Override
		public void onSericeExp(Exception e) {
			setNoDataShow(3, R.string.servicerr);
		}

	};

	/**
	 * callBackType is 1 for no network, 2 for no data and 3 for a server error. A failed later
	 * page only moves back one page, while a failed first page hides the list and shows the empty
	 * view.
	 */
	public void setNoDataShow(int callBackType, int messageRes) {
		if (currentPage > 1) {
			currentPage = currentPage - 1;
		} else {
			view.refreshlistview.setVisibility(View.GONE);
			ToastUtils.shortToast(context, messageRes);
			setNoDataViewShow(callBackType, messageRes, R.mipmap.ic_tousu);
		}
	}


	/**
	 * The three tabs map to reply states 1, 2 and 3. Each one restarts at page 1 before loading.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.layut_undispose) {
			replyState = 1;
			currentPage = 1;
			reload();
			view.setTabShow(replyState);
		} else if (id == R.id.layut_disposeing) {
			replyState = 2;
			currentPage = 1;
			reload();
			view.setTabShow(replyState);
		} else if (id == R.id.layut_yet_dispose) {
			replyState = 3;
			currentPage = 1;
			reload();
			view.setTabShow(replyState);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, NewClientComplainInfoActivity.class);
		// The clicked position is shifted down by one to index feedBackVOs, so position 1 opens
		// the first complaint.
		intent.putExtra("FeedBackVO", feedBackVOs.get(position - 1));
		startActivity(intent);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

		currentPage = 1;
		reload();

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
		// Moves ahead one page before the request; the callbacks undo this if that page is empty
		// or fails.
		currentPage = currentPage + 1;
		reload();

	}

}
