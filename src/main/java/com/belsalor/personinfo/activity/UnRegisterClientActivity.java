/*
 * Paged list of new clients, switched between two groups by isInstall (0 or 1). onCreate only
 * builds the view model and adapter, and onResume does the loading. reload posts an
 * RQNewUserVisited built from currentPage, pageSize and isInstall, with an inline ModelCallback
 * that manages the dialog, the rows and the empty states. Tapping a row opens
 * UnRegisterClientDetailActivity with that row's NewUserVisitedVO.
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
import com.belsalor.common.rqbean.RQNewUserVisited;
import com.belsalor.common.rsbean.NewUserVisitedVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSNewUserVisited;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.adapter.UnRegisterClientAdapter;
import com.belsalor.personinfo.viewmodel.UnRegisterClientViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 新客户列表
 */
public class UnRegisterClientActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context;
    private UnRegisterClientViewModel viewModel;
    /**
     * Given to the adapter and changed in place, so notifyDataSetChanged redraws it.
     */
    private List<NewUserVisitedVO> datas = new ArrayList<>();
    private UnRegisterClientAdapter adapter;
    public int currentPage = 1;
    /**
     * Ten rows are requested per page.
     */
    public int pageSize = 10;
    /**
     * Defaults to 0, which matches the tab initview highlights. tv_register sets it to 1.
     */
    public int isInstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unregister_client);
        // The title is left empty.
        init("");
        initview();
    }

    @Override
    protected void onResume() {
        // Loading happens here rather than in onCreate, so the list is fetched on first show and
        // again on every return. Each fetch starts from page 1 and uses the current isInstall.
        super.onResume();
        currentPage = 1;
        reload();
    }

    private void initview() {
        context = this;
        viewModel = new UnRegisterClientViewModel(context);
        viewModel.setListener(this);
        // The first tab highlighted is the one that matches isInstall 0.
        viewModel.setShow(ApiConstants.UnRegisterClientType.未注册客户.type);
        adapter = new UnRegisterClientAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // Each call builds a fresh request from the current page, the page size and isInstall.
        RQNewUserVisited rq = new RQNewUserVisited(context, currentPage, pageSize, isInstall);
        // A new anonymous callback is created for each reload.
        ApiUtils.post(context, ApiUrls.获取拜访新客户列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSNewUserVisited.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // Ends the pull-to-refresh animation after the dialog is hidden, on every outcome.
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                // No network is type 1 and uses the network_set string.
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSNewUserVisited rs = (RSNewUserVisited) t;
                // A null or empty data list is type 2.
                if (rs == null || rs.data == null || rs.data.size() <= 0) {
                    setNoDataShow(2, R.string.no_terminal);
                } else {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append to them.
                    if (currentPage == 1) {
                        datas.clear();
                    }
                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Service errors and exceptions both map to type 3 with servicerr.
                setNoDataShow(3, R.string.servicerr);
            }

            @Override
            public void onSericeExp(Exception e) {
                setNoDataShow(3, R.string.servicerr);

            }
        });
    }

    /**
     * Example: an empty page 2 (type 2) goes back to page 1 and toasts nomoredata. A failed page 2
     * (type 3) goes back and toasts servicerr. On page 1 the list is hidden and the empty view is
     * shown instead.
     */
    public void setNoDataShow(int callBackType, int message) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : message));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, message, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Changing group resets currentPage before reload, so onSuccess replaces the other
            // group's rows.
            case R.id.tv_unregister:
                currentPage = 1;
                isInstall = 0;
                viewModel.setShow(ApiConstants.UnRegisterClientType.未注册客户.type);
                reload();
                break;
            case R.id.tv_register:
                currentPage = 1;
                isInstall = 1;
                viewModel.setShow(ApiConstants.UnRegisterClientType.已注册客户.type);
                reload();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context, UnRegisterClientDetailActivity.class);
        // Subtracts one to turn the list position into an index, so position 1 passes datas index
        // 0.
        intent.putExtra("NewUserVisitedVO", datas.get(position - 1));
        startActivity(intent);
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
        // If this page comes back empty or fails, setNoDataShow steps currentPage back.
        currentPage += 1;
        reload();
    }
}
