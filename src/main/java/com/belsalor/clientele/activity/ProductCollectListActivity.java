/*
 * Shows the user's favorite products as a list that loads one page at a time. The user's class,
 * display class, id and level come from intent extras. onCreate reads those extras, inflates the
 * layout and calls initview, which binds the adapter to the shared datas list and fires the first
 * request. Each reload posts the current page and page size. A non-empty page replaces the list
 * when on page 1 and is appended otherwise. Empty results and failures go through setNoDataShow,
 * which also rolls the page counter back when the request was for a later page.
 */
package com.belsalor.clientele.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.adapter.RegularConsumptionProductAdapter;
import com.belsalor.clientele.viewmodel.ProductCollectListViewModel;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQUserFavoriteProductList;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSUserFavoriteProductList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 收藏商品列表
 */

public class ProductCollectListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context;
    private ProductCollectListViewModel viewModel;
    private RegularConsumptionProductAdapter adapter;
    /**
     * The adapter is built on this exact list instance and is refreshed with notifyDataSetChanged,
     * so it must be changed in place and never reassigned.
     */
    public List<NewProductSkuVO> datas = new ArrayList<>();
    private int userClassId;
    private int userDisplayClass;
    private int userId;
    public int userLevel;
    /**
     * Pull-up raises this before the request, and setNoDataShow lowers it again when that page
     * fails or comes back empty.
     */
    private int currentPage = 1;//当前第几页
    private int pageSize = 20;//默认每页显示的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an extra is missing the request falls back to class 1, display class 0, user 0 and
        // level 1. The level is read from the key "bizUserLevel".
        userClassId = getIntent().getIntExtra("userClassId", 1);
        userDisplayClass = getIntent().getIntExtra("userDisplayClass", 0);
        userId = getIntent().getIntExtra("userId", 0);
        userLevel = getIntent().getIntExtra("bizUserLevel", 1);
        setContentView(R.layout.activity_product_collect_list);
        init("收藏商品列表");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new ProductCollectListViewModel(context);
        // The activity passes itself as the listener; its onPullDownToRefresh and
        // onPullUpToRefresh below are what drive the paging.
        viewModel.setListener(this);
        adapter = new RegularConsumptionProductAdapter(context, datas);

        viewModel.listView.setAdapter(adapter);

        reload();
    }

    @Override
    public void reload() {
        RQUserFavoriteProductList rq = new RQUserFavoriteProductList(context, currentPage, pageSize, userClassId, userDisplayClass, userId, userLevel);
        ApiUtils.post(context, ApiUrls.收藏商品列表.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSUserFavoriteProductList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // after() ends the pull animation whatever the outcome, so the list can be pulled
                // again after an error too.
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase rs) {
                RSUserFavoriteProductList staffBase = (RSUserFavoriteProductList) rs;
                if (staffBase.data != null && staffBase.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Only page 1 clears first, so a pull-down refresh replaces the rows instead
                    // of duplicating them. Later pages are appended below the existing rows.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    datas.addAll(staffBase.data);

                    adapter.notifyDataSetChanged();

                } else {
                    // An empty page reaches the same handler as errors; on a later page it simply
                    // means the end of the list.
                    setNoDataShow(2, R.string.no_terminal);
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);
            }
        });
    }

    /**
     * 全局无数据显示：1 网络不可用; 2 接口调用成功，但是没有数据; 3 服务异常
     */
    public void setNoDataShow(int callBackType, int messageRes) {
        // Example: the user is on page 3 and the response is empty. currentPage drops back to 2
        // and a toast appears, but the list stays visible, so the next pull-up asks for page 3
        // again. On page 1 the list is hidden and the empty view shows the given type and message.
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(R.string.nomoredata));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageRes, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 makes onSuccess clear the old rows before adding the new ones.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number goes up before the request is made; if that page fails, setNoDataShow
        // undoes the increment.
        currentPage++;
        reload();
    }
}
