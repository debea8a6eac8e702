/*
 * Lists customer complaints for one reply state, page by page, and opens a complaint's details
 * when a row is tapped. onCreate reads the reply state and an optional broker id from the intent,
 * then builds the view and the adapter and starts the first load. reload posts a request for the
 * current page, and the shared modelCallback handles the reply. Page 1 results replace the rows in
 * feedBackVOs while later pages are appended, and the adapter reads that same list. Tab clicks and
 * pull gestures only change replyState or currentPage before calling reload.
 */
package com.belsalor.personinfo.activity;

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
import com.belsalor.personinfo.adapter.CustomerComplaintInfoAdapter;
import com.belsalor.personinfo.viewmodel.CustomerComplaintBrokerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 客户投诉
 */

public class CustomerComplaintBrokerActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private Context context;
    /**
     * One-based page index sent with each request. Pull-up advances it, and an empty or failed
     * later page steps it back, so the next pull-up asks for the same page again.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified; it
     * is never replaced.
     */
    private List<FeedBackVO> feedBackVOs = new ArrayList<FeedBackVO>();
    private CustomerComplaintInfoAdapter adapter;
    private CustomerComplaintBrokerView view;
    public static final String REPLY_STATE = "replyState";
    public static final String BROKER_ID = "brokerId";
    private int brokerId;
    private int replyState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before intiview runs, because intiview ends in reload, which
        // sends replyState and brokerId.
        replyState = getIntent().getIntExtra(REPLY_STATE, 0);
        brokerId = getIntent().getIntExtra(BROKER_ID, 0);
        setContentView(R.layout.activity_customer_complaint_info);
        init("客户投诉");
        intiview();
    }

    /**
     * 数据
     */
    private void intiview() {
        context = this;
        view = new CustomerComplaintBrokerView(context);
        view.setListener(this);
        adapter = new CustomerComplaintInfoAdapter(context, feedBackVOs);
        view.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        reload();
    }

    @Override
    public void reload() {
        RQqueryBrokerFeedbackList rq = new RQqueryBrokerFeedbackList(context, replyState, currentPage, pageSize);
        // A zero brokerId, which is the default when the extra is absent, adds no broker filter. A
        // nonzero value such as 57 is sent as the string "57", together with the isCityManager
        // flag.
        if (brokerId != 0) {
            rq.brokerId = brokerId + "";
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
            // Stops the pull-to-refresh spinner after every outcome, whether the request succeeded
            // or failed.
            if (view != null && view.refreshlistview != null) {
                view.refreshlistview.onRefreshComplete();
            }
        }

        @Override
        public void onNetworknotvalide() {
            setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSericeExp(Exception e) {
            setNoDataShow(3, R.string.servicerr);
        }

        @Override
        public void onSericeErr(RSBase rsb) {
            setNoDataShow(3, R.string.servicerr);
        }

        @Override
        public void onSuccess(RSBase rst) {
            RSqueryBrokerFeedbackList rs = (RSqueryBrokerFeedbackList) rst;
            // A null or empty result on page 1 shows the empty state. On a later page it reports
            // that there is no more data, steps the page back and leaves the loaded rows in place.
            if (null != rs && rs.data != null && rs.data.size() > 0) {
                view.refreshlistview.setVisibility(View.VISIBLE);
                // Page 1 means a fresh load (first open, tab switch or pull-down), so the earlier
                // rows are dropped before the new ones are added.
                if (currentPage == 1) {
                    feedBackVOs.clear();
                }
                feedBackVOs.addAll(rs.data);
                adapter.notifyDataSetChanged();
                // The tab header gets the server's total count, not the number of rows loaded.
                view.setTabShow(replyState, rs.totalCount);
            } else {
                if (currentPage > 1) {
                    currentPage--;
                    ToastUtils.shortToast(context, getString(R.string.nomoredata));
                } else {
                    setNoDataShow(2, R.string.no_complaint);
                }
            }
        }

    };

    /**
     * Shared handler for failed and empty page-1 loads. On a later page it only rolls currentPage
     * back and keeps the loaded rows: a failed pull-up from page 2 to 3 returns currentPage to 2.
     * On page 1 it zeroes the tab count, hides the list, shows a toast and shows the empty view
     * with the complaint icon. callBackType is passed through unchanged.
     */
    public void setNoDataShow(int callBackType, int messageId) {
        if (currentPage > 1) {
            currentPage--;
        } else {
            view.setTabShow(replyState, 0);
            view.refreshlistview.setVisibility(View.GONE);
            ToastUtils.shortToast(context, messageId);
            setNoDataViewShow(callBackType, messageId, R.mipmap.ic_tousu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        //待回复
        if (id == R.id.layut_wait_reply) {
            // Switching tabs resets to page 1, so onSuccess clears the rows of the other reply
            // state before adding the new ones.
            replyState = 1;
            currentPage = 1;
            reload();
        //已回复
        } else if (id == R.id.layut_already_reply) {
            replyState = 0;
            currentPage = 1;
            reload();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CustomerComplaintDetailActivity.class);
        // The list position is one higher than the row index, so position 1 opens feedBackVOs[0].
        // The whole FeedBackVO is sent as the serializable extra that the detail screen reads.
        intent.putExtra(CustomerComplaintDetailActivity.FEED_BACK_VO, feedBackVOs.get(position - 1));
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage += 1;
        reload();
    }
}
