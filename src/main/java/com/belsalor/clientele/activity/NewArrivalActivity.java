/*
 * Shows a paged list of recently listed products, requested from the new-arrival endpoint ten at a
 * time. onCreate sets the layout and title, and initview builds the view model and adapter over
 * the shared dataList before the first reload. Pulling down resets currentPage to 1 and pulling up
 * advances it, then each calls reload. The request callback either fills dataList or hands the
 * failure to setNoDataShow, which rolls the page back. currentPage is the state shared by the pull
 * handlers, the callback and setNoDataShow.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.NewArrivalAdapter;
import com.belsalor.clientele.viewmodel.NewArrivalViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQnewProduct;
import com.belsalor.common.rsbean.NewProductVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSnewProduct;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 新品上架
 */
public class NewArrivalActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

    /**
     * Backing list held by the adapter: replaced when page 1 arrives and appended to for later
     * pages.
     */
    private List<NewProductVO> dataList = new ArrayList<>();
    private NewArrivalViewModel viewModel;
    private Context context;
    private NewArrivalAdapter adapter;
    public int currentPage = 1;//当前请求的页面
    public int pageSize = 10;//每页的个数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_arriva);
        init("新品上架");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new NewArrivalViewModel(context);
        viewModel.setListener(this);
        // The adapter gets the same list instance that onSuccess mutates, so notifyDataSetChanged
        // is enough to show new rows.
        adapter = new NewArrivalAdapter(context, dataList);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        // The request reads currentPage when reload is called, so callers must set the page first,
        // as both pull handlers do.
        RQnewProduct rq = new RQnewProduct(context, currentPage, pageSize);
        ApiUtils.post(context, ApiUrls.新品上架.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSnewProduct.class;
            }

            @Override
            public void before(Request request) {
                // The progress dialog stays up from before until after.
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    // Ends the pull-to-refresh animation so the list can be pulled again after
                    // every request.
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSnewProduct rs = (RSnewProduct) response;
                // Only a non-empty page counts as data; a null or empty list goes to setNoDataShow
                // as type 2, which ends paging.
                if (rs.data != null && rs.data.size() > 0) {
                    // The header shows the server's totalCount, not dataList.size().
                    viewModel.tv_product_num.setText("近三天上架商品" + "" + rs.totalCount);
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list on the first load or a pull-down, and later pages
                    // append. Example: page 1 brings 10 rows, a pull-up requests page 2, which
                    // brings 4, and the list then holds 14.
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
        // On a later page, the increment from onPullUpToRefresh is undone so the next pull-up asks
        // for the same page again. Example: at page 2 a pull-up sets 3; an empty reply sets it
        // back to 2 and toasts nomoredata, while types 1 and 3 toast their own message.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageResId));
        } else {
            // On the first page, the count reads 0, the list is hidden and the base activity's
            // empty view shows the message and icon.
            viewModel.tv_product_num.setText("近三天上架商品" + "" + 0);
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
        // The page advances before the request; setNoDataShow moves it back if that page fails or
        // is empty.
        currentPage++;
        reload();
    }
}
