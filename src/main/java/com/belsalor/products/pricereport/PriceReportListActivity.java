/*
 * Shows the user's price reports as a paged list with pull-down refresh and pull-up load-more. It
 * feeds PriceReportListAdapter through the shared mList. onCreate and both gestures go through
 * reload, which posts the page held in currentPage and updates the list in the success callback.
 */
package com.belsalor.products.pricereport;

import android.os.Bundle;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallBackTest;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采价上报列表页
 */
public class PriceReportListActivity extends BaseActivity implements PullToRefreshBase
        .OnRefreshListener2 {
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private PriceReportListAdapter adapter;
    private List<PriceComplaintVO> mList = new ArrayList<PriceComplaintVO>();
    /**
     * The last page loaded with data; it advances only when a response brings rows.
     */
    private int currentPage = 1;
    public int pageSize = 20;
    private RQPriceReportList rq;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_report_list);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        adapter = new PriceReportListAdapter(this, mList);
        listView.setAdapter(adapter);
        init(getResources().getString(R.string.price_report));
        rq = new RQPriceReportList(this);

        reload();
    }


    @Override
    public void reload() {
        rq.currentPage = currentPage;
        rq.pageSize = pageSize;
        // The page is captured now because onPullUpToRefresh restores currentPage as soon as
        // reload returns.
        final int page = currentPage;
        ApiUtils.post(this, ApiUrls.获取我的价格举报列表.getUrl(this), rq, new ModelCallBackTest(this) {
            @Override
            protected Class<?> getModleClass() {
                return RSPriceComplaintList.class;
            }

            @Override
            public void onSuccess(RSBase t) {
                refreshListView.onRefreshComplete();
                RSPriceComplaintList rs = (RSPriceComplaintList) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    setNoDataViewVisible(false);
                    List<PriceComplaintVO> list = rs.data;
                    currentPage = page;
                    // Page 1 replaces the list and later pages append to it; an empty page 1 shows
                    // the no-data view but leaves any older rows in mList.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    if (page == 1) {
                        setNoDataViewShow(2, getString(R.string.no_price_report),
                                R.mipmap.ic_wufujian);
                    } else {
                        ToastUtils.shortToast(PriceReportListActivity.this, "没有更多数据了");
                    }
                }
            }
        });

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // For example, at page 2 a pull-up sends page 3 and currentPage goes back to 2. Only a
        // non-empty reply sets it to 3, so after an empty or failed reply the next pull asks for
        // page 3 again.
        currentPage++;
        reload();
        currentPage--;
    }
}
