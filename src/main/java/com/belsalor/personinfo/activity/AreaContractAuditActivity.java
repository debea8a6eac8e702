/*
 * Lists contract customers filtered by audit state, in two tabs over a paged pull-to-refresh list
 * whose rows open the contract detail screen in audit mode. initview wires the view model and
 * adapter without loading; the first request comes from onResume. Tab clicks set auditState and
 * pull gestures move currentPage, and each of these paths calls reload, which posts auditState,
 * currentPage and pageSize. Replies fill or extend datas, and every empty or failed reply goes
 * through setNoDataShow.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.AignContractDetailActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQCityContractCustomerListByCondition;
import com.belsalor.common.rsbean.CityContractCustomerListVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCityContractCustomerListByCondition;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.adapter.AreaContractAuditAdapter;
import com.belsalor.personinfo.viewmodel.AreaContractAuditViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 展示区域经理，某个城市合同客户的审核状态 包含列表信息
 **/
public class AreaContractAuditActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase
        .OnRefreshListener2<ListView>{
    private Context context;
    private AreaContractAuditViewModel viewModel;
    /**
     * 数据集合
     **/
    private List<CityContractCustomerListVO> datas = new ArrayList<>();
    private AreaContractAuditAdapter adapter;

    /**
     * The page number starts at 1; pull-up raises it before the request, and setNoDataShow steps
     * it back when that page fails or comes back empty.
     */
    public int currentPage = 1;
    public int pageSize = 10;

    /**
     * 审核状态 0未审核 1已审核
     **/
    public int auditState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_contract_audit);
        init("签约审核");
        initview();
    }

    @Override
    protected void onResume() {
        // Loads on every resume, including the first one after onCreate. Coming back from the
        // detail screen therefore refetches the current tab from page 1.
        super.onResume();
        currentPage = 1;
        reload();
    }

    private void initview() {
        context = this;
        viewModel = new AreaContractAuditViewModel(context);
        viewModel.setListener(this);
        // Passes 2, a value that neither tab click uses, to setTabShow before any tab is chosen.
        viewModel.setTabShow(2);
        adapter = new AreaContractAuditAdapter(context, datas);
        // No reload here, because onResume runs after onCreate and makes the first request.
        viewModel.listView.setAdapter(adapter);
    }

    @Override
    public void reload() {
        // The request fields are read at call time, so tab and page changes must be made before
        // calling reload.
        RQCityContractCustomerListByCondition rq = new RQCityContractCustomerListByCondition(context,auditState, currentPage, pageSize);
        ApiUtils.post(context,ApiUrls.查询某城市合同户的审核情况.getUrl(context),rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSCityContractCustomerListByCondition.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
                if (viewModel != null){
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1,R.string.network_set);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSCityContractCustomerListByCondition rs = (RSCityContractCustomerListByCondition) response;

                // Unlike the other contract screens, this one shows the list only when rows
                // arrive; an empty reply on any page goes to setNoDataShow with type 2.
                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    viewModel.refreshlistview.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows, so a tab switch or a refresh starts fresh; later
                    // pages append. For example, a second page of 10 gives 20 rows.
                    if (currentPage == 1) {
                        datas.clear();
                    }

                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    setNoDataShow(2,R.string.no_terminal);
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
     * On a later page it steps the counter back and shows the no-more-data toast for an empty
     * page, or the error's own message. On page 1 it hides the list and shows the empty view for
     * callBackType 1 (network), 2 (no data) or 3 (server).
     */
    public void setNoDataShow(int callBackType, int resId) {
        if (currentPage > 1) {
            currentPage--;
            // Type 2 swaps resId for the no-more-data string. An empty page 3 drops currentPage to
            // 2 and shows that toast, while a server error on page 3 shows servicerr.
            ToastUtils.shortToast(context, getString(callBackType == 2 ? R.string.nomoredata : resId));
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, resId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both tabs take the same steps: set the state, update the tab look, return to page 1
            // and reload.
            case R.id.tv_audit:
                auditState = 1;
                viewModel.setTabShow(auditState);
                currentPage = 1;
                reload();
                break;
            case R.id.tv_unaudit:
                auditState = 0;
                viewModel.setTabShow(auditState);
                currentPage = 1;
                reload();
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(context,AignContractDetailActivity.class);
        // position is reduced by one, so position 1 reads datas index 0. contractNo travels under
        // the key templateNo, and isAudit is always true from this screen.
        intent.putExtra("userId",datas.get(position - 1).userId);
        intent.putExtra("templateNo",datas.get(position - 1).contractNo);
        intent.putExtra("isAudit",true);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        currentPage++;
        reload();
    }
}
