/*
 * Lists, page by page, the products a client has viewed, with pull-down to restart and pull-up to
 * load more. onCreate reads the client's identifiers from the intent, and reload posts one page
 * built from currentPage and pageSize. The pull handlers change currentPage before calling reload.
 * onSuccess replaces the list on page 1 and appends on later pages, while setNoDataShow steps the
 * page counter back when a later page fails or comes back empty.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.BrowseProductsAdapter;
import com.belsalor.clientele.viewmodel.BrowseProductsViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindProductVisitHistoryList;
import com.belsalor.common.rsbean.ProductVisitHistoryItemDTO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindProductVisitHistoryList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 浏览过的商品界面
 */
public class BrowseProductsActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private BrowseProductsViewModel viewModel;
    private Context context;
    private BrowseProductsAdapter adapter;
    public List<ProductVisitHistoryItemDTO> datas = new ArrayList<ProductVisitHistoryItemDTO>();
    /**
     * 1-based page number sent with each request; the pull handlers move it and setNoDataShow may
     * step it back.
     */
    private int currentPage = 1;
    /**
     * Rows asked for per page, e.g. page 2 with size 20 asks for the rows after the first 20.
     */
    private int pageSize = 20;
    private int userClassId;
    private int userDisplayClass;
    private int userId;
    public int userLevel; //bizUserLevel
    public int addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults when extras are missing: class id 1, display class 0, user id 0, level 1,
        // address 0.
        userClassId = getIntent().getIntExtra("userClassId", 1);
        userDisplayClass = getIntent().getIntExtra("userDisplayClass", 0);
        userId = getIntent().getIntExtra("userId", 0);
        userLevel = getIntent().getIntExtra("bizUserLevel", 1);
        addressId = getIntent().getIntExtra("addressId", 0);
        setContentView(R.layout.activity_browse_products);
        init("浏览过的商品");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new BrowseProductsViewModel(context);
        viewModel.setListener(this);
        adapter = new BrowseProductsAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        // The request takes the current page plus the client identifiers, so the page must be set
        // before this runs.
        RQfindProductVisitHistoryList rq = new RQfindProductVisitHistoryList(context, currentPage, pageSize, userClassId, userDisplayClass, userId, userLevel, addressId);
        ApiUtils.post(context, ApiUrls.浏览历史记录.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSfindProductVisitHistoryList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull indicator started by either pull handler once the request
                // finishes.
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                // A network failure passes type 1 with the network settings message.
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSfindProductVisitHistoryList rs = (RSfindProductVisitHistoryList) t;
                // An empty page goes through setNoDataShow, which on later pages turns it into a
                // "no more data" toast.
                if (rs.data != null && rs.data.size() > 0) {
                    // The count shown is the server's totalCount, not the number of rows loaded so
                    // far.
                    viewModel.tv_product_num.setText("浏览过的商品数量：" + rs.totalCount);
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list; later pages append, e.g. a pull-up from page 1
                    // adds up to 20 rows after the first 20.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2, R.string.no_terminal);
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
     * Every failure or empty page goes through here. Past page 1, the page is stepped back, so
     * page 3 returns to 2, and the list is kept. The next pull-up then asks for the same page
     * again. Errors on later pages show their own message; an empty page shows "no more data".
     */
    public void setNoDataShow(int callBackType, int messageId) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : messageId));
        } else {
            // On page 1 the list is hidden and the count reset to 0, since nothing loaded on this
            // screen can be shown.
            viewModel.refreshlistview.setVisibility(View.GONE);
            viewModel.tv_product_num.setText("浏览过的商品数量：0");
            setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes onSuccess clear the old rows before adding the new first page.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request; if that page fails or is empty, setNoDataShow decrements
        // it again.
        currentPage++;
        reload();
    }
}
