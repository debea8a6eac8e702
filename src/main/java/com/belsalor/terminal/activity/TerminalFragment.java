/*
 * Shows a paged, sortable list of the user's own terminals. rq holds the filter, sort and paging
 * settings; reload copies currentPage into it and posts it. Pull-down resets to page 1 and pull-up
 * moves to the next page. onSuccess replaces the list for page 1 and appends rows for later pages,
 * while setNoDataShow steps the page back when a later page fails or comes back empty. The sort
 * callbacks reset to page 1 and reload, row taps open a detail screen, and the display-class list
 * is loaded once when the view is built and passed to the adapter.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.common.base.BaseFragment;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.belsalor.common.rsbean.TermianlScreenVo;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.tools.loadTerminalTypeListPresenter;
import com.belsalor.common.widgets.TerminalSortLayout;
import com.belsalor.terminal.adapter.TerminalFragmentAdapter;
import com.belsalor.terminal.viewmodel.TerminalFragmentView;
import com.belsalor.terminal.viewmodel.TermnalTypePop;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TerminalFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, TerminalSortLayout.TerminalPaixuLintener,
        loadTerminalTypeListPresenter.OnloadTerminalTypeListPresenter, TermnalTypePop.onTermnalTypePopListener, AbsListView.OnScrollListener {
    public Context context;
    /**
     * Page numbers start at 1, with 20 rows per page; pull-up and setNoDataShow move this value,
     * and each reload copies it into rq.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    /**
     * By default the list is sorted by distance, ascending.
     */
    public String orderKey = ApiConstants.OrderKey.距离.orderKey;
    public boolean isAscending = true;
    public TerminalFragmentAdapter adapter;
    public TerminalFragmentView terminalView;
    public List<TerminalInfo> list;
    public RQfindTerminalsByFilterCondition rq;
    public int totalCount;
    private TerminalFragmentView.OnShowTabListener listener;
    private loadTerminalTypeListPresenter presenter = new loadTerminalTypeListPresenter();
    private List<TermianlScreenVo> termianlScreenVos = new ArrayList<>();
    /**
     * Last scroll state from onScrollStateChanged; onScroll uses it to show the position toast
     * only while the list is moving.
     */
    private int scrollState;

    public void setListener(TerminalFragmentView.OnShowTabListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_terminal, container, false);
        super.init(view, "");
        initview(view);
        return view;
    }

    public void initview(View view) {
        context = getActivity();
        // The view model is built once per fragment instance and reused on later calls; the data
        // list and adapter, by contrast, are rebuilt on every call.
        if (terminalView == null) {
            terminalView = new TerminalFragmentView(context, view, listener);
        }
        terminalView.setListener(this);
        terminalView.productSearchView.setVoiceGone();
        // With TYPE_NULL the keyboard does not open on the search field; a tap on it goes to
        // onClick, which opens the search screen.
        terminalView.productSearchView.et_search.setInputType(InputType.TYPE_NULL);
        list = new ArrayList<TerminalInfo>();
        setRQfindTerminalsByFilterCondition();
        adapter = new TerminalFragmentAdapter(context, list, this);
        terminalView.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        presenter.loadTerminalTypeList(context, this);
    }

    /**
     * Builds a fresh filter: own terminals only, no search text, terminal type 0, all visit types,
     * display class -1, and the current sort and page.
     */
    public void setRQfindTerminalsByFilterCondition() {
        rq = new RQfindTerminalsByFilterCondition(context);
        rq.isMyTerminal = true;
        rq.pageSize = pageSize;
        rq.currentPage = currentPage;
        rq.latitude = 0;
        rq.longitude = 0;
        rq.orderKey = orderKey;
        rq.isAscending = isAscending;
        rq.searchContent = "";
        rq.terminalType = 0;
        rq.visitType = ApiConstants.VisitType.全部拜访.type;
        rq.bizUserDisplayClass = -1;
    }

    @Override
    public void reload() {
        // Paging and sort changes reach the server only through rq, so the page is copied in just
        // before posting.
        rq.currentPage = currentPage;
        ApiUtils.post(context, ApiUrls.获取首页终端信息列表.getUrl(context), rq, modelCallback);
    }

    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSfindTerminalsByFilterCondition.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
            // The refresh view is null-checked before its pull animation is ended.
            if (terminalView != null && terminalView.refreshlistview != null) {
                terminalView.refreshlistview.onRefreshComplete();
            }
        }

        @Override
        public void onNetworknotvalide() {
            setNoDataShow(1, R.string.nonetwork);
        }

        @Override
        public void onSuccess(RSBase t) {
            RSfindTerminalsByFilterCondition rs = (RSfindTerminalsByFilterCondition) t;
            // Example: page 1 returns 20 rows, so the list is cleared and then holds 20; page 2
            // returns 20 more, which are appended to make 40. A null or empty reply goes to
            // setNoDataShow with type 2.
            if (rs != null && rs.data != null && rs.data.size() > 0) {
                totalCount = rs.totalCount;
                terminalView.refreshlistview.setVisibility(View.VISIBLE);
                if (currentPage == 1) {
                    list.clear();
                }
                list.addAll(rs.data);
                adapter.notifyDataSetChanged();
            } else {
                setNoDataShow(2, R.string.no_terminal);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            ToastUtils.shortToast(context, getString(R.string.servicerr));
            setNoDataShow(3, R.string.servicerr);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, getString(R.string.serviceexp));
            setNoDataShow(4, R.string.servicerr);
        }
    };

    /**
     * Example: pull-up moves currentPage from 1 to 2; if page 2 fails or is empty it drops back to
     * 1 and the rows already loaded stay. On page 1 the list is hidden and the placeholder shows
     * this callback type and message.
     */
    public void setNoDataShow(int callBackType, int messageId) {
        if (currentPage > 1) {
            currentPage--;
        } else {
            terminalView.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_search:
                Intent intent = new Intent(context, SearchTerminalActivity.class);
                intent.putExtra("latitude", rq.latitude);
                intent.putExtra("longitude", rq.longitude);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ClientDetailActivity.class);
        // Positions are one ahead of list indexes, so row 1 reads list index 0.
        intent.putExtra("terminalId", list.get(position - 1).terminalId);
        intent.putExtra("distance", list.get(position - 1).distance);
        intent.putExtra("lastVisitedTime", list.get(position - 1).lastVisitedTime);
        intent.putExtra("bizUserDisplayClassName", list.get(position - 1).bizUserDisplayClassName);
        context.startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request, and setNoDataShow lowers it again if that page
        // brings nothing.
        currentPage++;
        reload();
    }

    /**
     * Each sort callback stores its key and direction in the fields, so they are kept for later
     * requests, and then applies them through setOrderKey.
     */
    @Override
    public void onDistance(boolean isAscending) {
        orderKey = ApiConstants.OrderKey.距离.orderKey;
        this.isAscending = isAscending;
        setOrderKey(isAscending, orderKey);
    }

    @Override
    public void onTime(boolean isAscending) {
        orderKey = ApiConstants.OrderKey.最后成交时间.orderKey;
        this.isAscending = isAscending;
        setOrderKey(isAscending, orderKey);
    }

    @Override
    public void onMoney(boolean isAscending) {
        orderKey = ApiConstants.OrderKey.最后成交金额.orderKey;
        this.isAscending = isAscending;
        setOrderKey(isAscending, orderKey);
    }

    /**
     * Going back to page 1 makes onSuccess replace the list with the newly sorted rows instead of
     * appending them to the old order.
     */
    public void setOrderKey(boolean isAscending, String orderKey) {
        currentPage = 1;
        rq.isAscending = isAscending;
        rq.orderKey = orderKey;
        reload();
    }

    @Override
    public void onSuccess(RSqueryTerminalDisplayClass rs) {
        // The response is cached in SPStorage even when it is empty; the adapter receives it only
        // if it has entries.
        SPStorage.setRSqueryTerminalDisplayClass(context, rs);
        if (rs.data != null && rs.data.size() > 0) {
            adapter.setDisplayClassList(rs.data);
        }
    }

    @Override
    public void onConfirmPop(String terminalType, int bizUserDisplayClass, int position) {
        // Here position is used directly as a list index, without the one-row shift that
        // onItemClick applies.
        list.get(position).bizUserDisplayClass = bizUserDisplayClass;
        list.get(position).bizUserDisplayClassName = terminalType;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While scrolling, shows the first visible row and the total minus 2; for example,
        // firstVisibleItem 0 with totalItemCount 22 shows "1/20".
        if (scrollState != SCROLL_STATE_IDLE) {
            ToastUtils.shortToast(context, (firstVisibleItem + 1) + "/" + (totalItemCount - 2));
        }
    }
}
