/*
 * Shows a paged list of retail price reports, loading ten rows per page into one backing list that
 * the adapter displays. Pull-down resets to page one and pull-up advances the page; both then call
 * reload, whose success handler clears the list only on page one before appending the results.
 * Empty, failed or offline responses go through setNoDataShow, which either rolls back the page
 * number or, on the first page, hides the list in favour of the no-data view. Tapping a row opens
 * the per-product screen with that row's SKU id.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindRetailReportList;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindRetailReportList;
import com.belsalor.common.rsbean.RetailReportListVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.products.viewmodel.SellPriceReportListViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SellPriceReportListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private Context context;
    private SellPriceReportListViewModel viewModel;
    private SellPriceReportListAdapter adapter;

    /**
     * One-based page index sent with each request; the refresh handlers set it before calling
     * reload, and setNoDataShow steps it back when a later page yields nothing.
     */
    private int currentPage = 1;
    private int pageSize = 10;

    /**
     * Shared by reference with the adapter and changed in place, so notifyDataSetChanged is enough
     * to redraw the rows.
     */
    private List<RetailReportListVO> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sellprice_report_list);

        init("售价上报");

        initview();


    }

    private void initview() {
        context = this;
        viewModel = new SellPriceReportListViewModel(context);
        viewModel.setListener(this);

        adapter = new SellPriceReportListAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        reload();
    }

    @Override
    public void reload() {
        // Uses whatever currentPage the caller has already set, so callers must adjust the page
        // before calling reload.
        RQfindRetailReportList rq = new RQfindRetailReportList(context, currentPage, pageSize);
        ApiUtils.post(context, ApiUrls.查询经纪人总售价上报列表.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSfindRetailReportList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Stops the pull-to-refresh spinner on every outcome, not only on success.
                if (viewModel != null && viewModel.refreshlistview != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSfindRetailReportList rs = (RSfindRetailReportList) t;
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    viewModel.tv_totalCount.setText("已上报的商品数：" + rs.totalCount);   //已上报的商品数：0
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);

                    // Only the first page replaces the rows; later pages append, e.g. page 2 adds
                    // rows 11 to 20 after the first ten.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    datas.addAll(rs.data);

                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page is handled the same way as a missing one, so on a later page
                    // it also undoes the page increment.
                    setNoDataShow(2, R.string.no_sellprict);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(context, t.desc);
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
                setNoDataShow(4, R.string.servicerr);
            }
        });
    }

    public void setNoDataShow(int callBackType, int messageResId) {
        //刷新失败当前页码恢复
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, "没有更多数据了");
        } else {
            //第一页并且没有获取到数据才显示无数据图
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the pull-to-refresh header.
        Intent intent = new Intent(this, SellPriceReportTerminalActivity.class);
        intent.putExtra(SellPriceReportTerminalActivity.PRODUCT_SKUID, datas.get(position - 1).product.productSkuid);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes the success handler clear the old rows before it adds the new ones.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = currentPage + 1;
        reload();
    }
}
