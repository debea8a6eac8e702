/*
 * Lists brokers of the logged-in user's city page by page and returns the chosen one. reload posts
 * the city id with currentPage and pageSize. onSuccess appends to brokers, clearing it first on
 * page 1, and showBrokers filters brokers by the search key into datas, which the adapter
 * displays. Pull-down resets to page 1, pull-up moves to the next page, and setNoDataShow steps
 * the page back when a later page fails or comes back empty.
 */
package com.belsalor.complain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQmanagerViewSign;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.PersonageVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSmanagerViewSign;
import com.belsalor.common.rsbean.ScopeSelectShowVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.complain.viewmodel.SelectBrokerViewModel;
import com.belsalor.signin.adapter.ScopeSelectAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 选择经纪人：分页列出本城市经纪人，可按姓名搜索；选中一位或“全部”后带结果返回
 * （BROKER_ID、BROKER_NAME，“全部”时 BROKER_ID 为空）。
 */
public class SelectBrokerActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    public static final String BROKER_ID = "brokerId";
    public static final String BROKER_NAME = "brokerName";

    private Context context;
    private SelectBrokerViewModel viewModel;
    /**
     * All loaded pages of brokers, unfiltered; showBrokers reads from this list.
     */
    private List<PersonageVO> brokers = new ArrayList<PersonageVO>();
    /**
     * The filtered rows the adapter shows. The adapter is given this same list, so it is cleared
     * and refilled in place.
     */
    private List<ScopeSelectShowVO> datas = new ArrayList<ScopeSelectShowVO>();
    private ScopeSelectAdapter adapter;
    /**
     * Page index starting at 1. onPullUpToRefresh raises it before loading, and setNoDataShow
     * lowers it again when nothing comes back.
     */
    private int currentPage = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_broker);
        init("选择经纪人");
        context = this;
        viewModel = new SelectBrokerViewModel(context);
        viewModel.setListener(this);
        // The "all" option starts unselected on entry.
        viewModel.setAllSelected(false);
        adapter = new ScopeSelectAdapter(context, datas);
        viewModel.listView.setAdapter(adapter);
        reload();
    }

    @Override
    public void reload() {
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        // Without a stored login result, city id 0 is sent.
        int cityId = result == null ? 0 : Integer.parseInt(result.brokerRO.cityId);
        RQmanagerViewSign rq = new RQmanagerViewSign(cityId, currentPage, pageSize);
        ApiUtils.post(context, ApiUrls.根据城市ID集合查询经纪人集合.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSmanagerViewSign.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                // after runs on every outcome, so the pull-to-refresh indicator always stops.
                viewModel.refreshlistview.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSmanagerViewSign rs = (RSmanagerViewSign) t;
                if (rs.data != null && rs.data.size() > 0) {
                    // Only page 1 replaces the list; later pages append to it, so after page 3 of
                    // 20 there can be up to 60 brokers.
                    if (currentPage == 1) {
                        brokers.clear();
                    }
                    brokers.addAll(rs.data);
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    showBrokers();
                } else {
                    // An empty page goes through setNoDataShow, which ends paging and undoes the
                    // page increment.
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
     * 按搜索关键字（为空时全部）显示已加载的经纪人
     */
    private void showBrokers() {
        // Matching is by substring of the broker name, and an empty key shows all brokers. A
        // broker with no name appears only when the key is empty.
        String key = viewModel.getSearchKey();
        datas.clear();
        for (PersonageVO broker : brokers) {
            if (StringUtil.IsNull(key) || (broker.brokerName != null && broker.brokerName.contains(key))) {
                datas.add(new ScopeSelectShowVO(broker));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * callBackType tells the base no-data view which kind of failure happened. On page 2 or later
     * the page steps back and only a toast is shown, so the loaded list stays visible. On page 1
     * the list is hidden and the empty-state view takes its place.
     */
    public void setNoDataShow(int callBackType, int messageId) {
        if (currentPage > 1) {
            currentPage--;
            ToastUtils.shortToast(context, getString(messageId));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, messageId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_search) {
            showBrokers();
        } else if (id == R.id.layout_all) {
            viewModel.setAllSelected(true);
            // The "all" option returns a null id with the name "全部".
            backWithResult(null, "全部");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有下拉刷新头，位置比 datas 下标大 1
        PersonageVO broker = datas.get(position - 1).personage;
        // Marks the broker as selected and refreshes the list before returning it.
        broker.isSelect = true;
        adapter.notifyDataSetChanged();
        backWithResult(broker.brokerId, broker.brokerName);
    }

    private void backWithResult(String brokerId, String brokerName) {
        Intent intent = new Intent();
        intent.putExtra(BROKER_ID, brokerId);
        intent.putExtra(BROKER_NAME, brokerName);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Going back to page 1 makes onSuccess replace the loaded list instead of appending.
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request, and setNoDataShow undoes this if nothing comes
        // back.
        currentPage++;
        reload();
    }
}
