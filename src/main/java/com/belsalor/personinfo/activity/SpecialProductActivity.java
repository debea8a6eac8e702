/*
 * Paged list of special products in three categories, chosen by specialProductMark. Mark 2 loads
 * through the presenter's loadTongcaiProduct, and marks 0 and 1 load through loadSpecialProduct
 * with the mark passed along. The presenter answers through onSuccess, onShowDialog and
 * onSericeErr. currentPage decides whether results replace the list or are appended to it, and an
 * empty or failed page steps it back. The RequestCall handles are kept so onDestroy can cancel
 * them.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.SpecialProductViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rsbean.SpecialProduct;
import com.belsalor.personinfo.adapter.SpecialProductAdapter;
import com.belsalor.personinfo.presenter.SpecialProductPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 特殊商品查询
 */
public class SpecialProductActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, SpecialProductPresenter.SpecialProductPresenterListener {

    private Context context;
    private SpecialProductViewModel viewModel;
    private SpecialProductAdapter adapter;
    private RequestCall loadSpecialProductCall;
    private RequestCall loadTongcaiProductCall;
    private SpecialProductPresenter presenter;
    /**
     * This same list instance is given to the adapter and changed in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    public List<SpecialProduct> datas = new ArrayList<>();
    /**
     * Pull-up raises this before the request is sent. setNoDataShow lowers it again when the page
     * comes back empty or fails.
     */
    public int currentPage = 1;
    public int pageSize = 20;
    /**
     * Set to 0, 1 or 2 by the three tabs. Only 2 picks the other presenter call.
     */
    public int specialProductMark = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_product);
        init("特殊商品查询");
        initview();

    }


    private void initview() {
        context = this;
        viewModel = new SpecialProductViewModel(context);
        viewModel.setListener(this);
        // Highlights the tab for mark 0 before the first load.
        viewModel.setSelected(specialProductMark);
        presenter = new SpecialProductPresenter();
        presenter.setSpecialProductPresenterListener(this);
        adapter = new SpecialProductAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        // The first load asks for page 1 of mark 0.
        reload();
    }

    @Override
    public void reload() {
        // Only the handle for the path in use is replaced, so the handle from an earlier call of
        // the same kind is overwritten.
        if (specialProductMark == 2) {
            loadTongcaiProductCall = presenter.loadTongcaiProduct(context, currentPage, pageSize);
        } else {
            loadSpecialProductCall = presenter.loadSpecialProduct(context, currentPage, pageSize, specialProductMark);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_hide_prouct:
                // Every tab resets to page 1, so onSuccess clears the previous category's rows
                // instead of appending to them.
                specialProductMark = 0;
                viewModel.setSelected(specialProductMark);
                currentPage = 1;
                reload();
                break;
            case R.id.tv_boun_product:
                specialProductMark = 1;
                viewModel.setSelected(specialProductMark);
                currentPage = 1;
                reload();
                break;
            case R.id.tv_tongcai_product:
                specialProductMark = 2;
                viewModel.setSelected(specialProductMark);
                currentPage = 1;
                reload();
                break;
        }
    }

    public void setNoDataShow(int callBackType, int message) {
        // Example: if page 3 is empty, the page drops to 2, the toast shows and the existing rows
        // stay. If page 1 is empty, the list is hidden and the empty view is shown with
        // callBackType.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, "没有更多数据了~");
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, message, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    /**
     * 上拉加载下一页
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage += 1;
        reload();
    }

    @Override
    public void onSuccess(final List<SpecialProduct> datas) {
        // A null or empty list is treated as "no data", with type 2.
        if (datas == null || datas.size() <= 0) {
            setNoDataShow(2, R.string.no_terminal);
        } else {
            viewModel.refreshlistview.setVisibility(View.VISIBLE);
            // Page 1 replaces the rows and later pages append to them.
            if (currentPage == 1) {
                this.datas.clear();
            }
            this.datas.addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowDialog(boolean isshow) {
        setProgersssDialogVisible(isshow);
        // Hiding the dialog also ends the pull-to-refresh animation, whatever the outcome.
        if (!isshow) {
            viewModel.refreshlistview.onRefreshComplete();
        }
    }

    @Override
    public void onSericeErr(String errStr) {
        // Errors use type 3. On pages after the first, this only steps the page back and shows the
        // "no more data" toast.
        setNoDataShow(3, R.string.no_terminal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each handle is null-checked because a visit may only have used one of the two paths.
        if (loadSpecialProductCall != null) {
            loadSpecialProductCall.cancel();
        }
        if (loadTongcaiProductCall != null) {
            loadTongcaiProductCall.cancel();
        }
    }
}
