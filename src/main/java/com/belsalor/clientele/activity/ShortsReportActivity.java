/*
 * Lists the city's out-of-stock products page by page. reload posts a product-list request for
 * currentPage, keeps only products whose stockState is the out-of-stock state, and appends them to
 * datas, which the adapter shows. Pull-down restarts at page 1 and clears the list, while pull-up
 * asks for the next page. setNoDataShow undoes the page step when a later page fails or comes back
 * empty.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.RegularConsumptionProductAdapter;
import com.belsalor.clientele.viewmodel.ShortsReportViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryProductList;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryProductList;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 缺货报告：按页查询本城市商品列表，只列出库存状态为缺货的商品。
 */
public class ShortsReportActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private ShortsReportViewModel viewModel;
    private Context context;
    private RegularConsumptionProductAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged. Assigning a new list would leave the adapter showing the old one.
     */
    private List<NewProductSkuVO> datas = new ArrayList<NewProductSkuVO>();
    /**
     * Starts at 1. The pull handlers move it before reload, and setNoDataShow moves it back on
     * failure.
     */
    private int currentPage = 1;
    /**
     * This is the size of each server page; filtering can leave far fewer rows per page, such as 3
     * of 20.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shorts_report);
        init("缺货报告");
        context = this;
        viewModel = new ShortsReportViewModel(context);
        viewModel.setListener(this);
        adapter = new RegularConsumptionProductAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        // First load, with currentPage still 1.
        reload();
    }

    @Override
    public void reload() {
        RQQueryProductList rq = new RQQueryProductList(context);
        rq.currentPage = currentPage;
        rq.pageSize = pageSize;
        rq.userClassId = 1;
        ApiUtils.post(context, ApiUrls.获取产品列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSQueryProductList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull animation whatever the outcome.
                viewModel.refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSQueryProductList rs = (RSQueryProductList) t;
                if (rs.data != null && rs.data.size() > 0) {
                    // Page 1 replaces what was shown; later pages append to it.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    for (NewProductSkuVO product : rs.data) {
                        // Only out-of-stock products are kept. A page whose products are all in
                        // stock still counts as a success and adds nothing.
                        if (product.stockState == ApiConstants.StockState.缺货.state) {
                            datas.add(product);
                        }
                    }
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // The count covers all loaded pages, not just this one.
                    viewModel.tv_product_num.setText("缺货商品数量：" + datas.size());
                    adapter.notifyDataSetChanged();
                } else {
                    // An empty page takes the same path as an error, with type 2.
                    setNoDataShow(2, R.string.nomoredata);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * 翻页失败时退回上一页；第一页没有数据时显示空页面。
     */
    public void setNoDataShow(int callBackType, int messageId) {
        // After a failed pull-up the page goes back one, so the next pull-up asks for the same
        // page again. For example, an empty page 3 sets currentPage back to 2 and shows a toast.
        // On page 1, the list is hidden and the empty view shows instead.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(messageId));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            viewModel.tv_product_num.setText("缺货商品数量：0");
            // callBackType is 1 for no network, 2 for no data and 3 for a service error, as the
            // callbacks pass it.
            setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Going back to page 1 makes onSuccess clear the list before adding.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Moved first so reload requests the next page; setNoDataShow steps back if that page
        // fails.
        currentPage++;
        reload();
    }
}
