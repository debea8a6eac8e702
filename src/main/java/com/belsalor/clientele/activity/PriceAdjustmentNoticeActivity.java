/*
 * Shows a paged list of price adjustment notices, ten per request, from the price adjustment
 * endpoint. onCreate sets the layout and title, and initview binds the adapter to the shared
 * dataList and calls reload for page 1. Pull-down resets currentPage to 1 and pull-up advances it
 * before reloading. The callback replaces the list on page 1 and appends on later pages. Empty or
 * failed replies go through setNoDataShow, which undoes the page step or shows the empty view.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.PriceAdjustmentNoticeAdapter;
import com.belsalor.clientele.viewmodel.PriceAdjustmentNoticeViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQadjustPrice;
import com.belsalor.common.rsbean.AdjustPriceVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSadjustPrice;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 调价通知
 */
public class PriceAdjustmentNoticeActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Backing list shared with the adapter, so changing it and then notifying the adapter updates
     * the rows.
     */
    private List<AdjustPriceVO> dataList = new ArrayList<>();
    private PriceAdjustmentNoticeViewModel viewModel;
    private Context context;
    private PriceAdjustmentNoticeAdapter adapter;
    public int currentPage = 1;//当前请求的页面
    public int pageSize = 10;//每页的个数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_adjustment_notice);
        init("调价通知");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new PriceAdjustmentNoticeViewModel(context);
        viewModel.setListener(this);
        adapter = new PriceAdjustmentNoticeAdapter(context, dataList);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        // The page number is read here, so it must already be set when reload runs.
        RQadjustPrice rq = new RQadjustPrice(context, currentPage, pageSize);
        ApiUtils.post(context, ApiUrls.调价通知.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSadjustPrice.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    // Finishes the pull-to-refresh gesture whatever the outcome of the request.
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSadjustPrice rs = (RSadjustPrice) response;
                // No count label is updated here; a null or empty data list is treated as type 2
                // and ends paging.
                if (rs.data != null && rs.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 clears the earlier rows; later pages append, so pages of 10 and 6
                    // leave 16 rows.
                    if (currentPage == 1) {
                        dataList.clear();
                    }
                    dataList.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2, R.string.no_message);
                }

            }

            @Override
            public void onSericeErr(RSBase response) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception exception) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    /**
     * @param callBackType //请求回调失败类型
     * @param messageResId //页面显示提示信息id
     */
    public void setNoDataShow(int callBackType, int messageResId) {
        // After a pull-up, the page is moved back so the same page is requested next time.
        // Example: at page 1 a pull-up sets 2; no network sends type 1, the page returns to 1 and
        // the network_set text is toasted.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageResId));
        } else {
            // On the first page, the list is hidden and the empty view shows the message for this
            // failure type.
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before reload; a failed or empty page is undone by setNoDataShow.
        currentPage++;
        reload();
    }
}
