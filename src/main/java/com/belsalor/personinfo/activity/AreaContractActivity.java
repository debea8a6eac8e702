/*
 * Shows signed-customer totals by city for one month, as a paged pull-to-refresh list whose rows
 * open that city's broker screen. initview builds the view model, the date picker and the adapter,
 * then sets validMonth from the current date and makes the first request. Pull-down, pull-up and
 * the date picker change currentPage or validMonth and call reload, which posts them with
 * pageSize. The reply replaces datas on page 1 and appends on later pages. setNoDataShow undoes a
 * failed page step, or shows the empty view on page 1.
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
import com.belsalor.common.rqbean.RQManagerContractCustomerInfoList;
import com.belsalor.common.rsbean.ManagerContractCustomerInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSManagerContractCustomerInfoList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.DateSelectPop;
import com.belsalor.personinfo.adapter.AreaContractAdapter;
import com.belsalor.personinfo.viewmodel.AreaContractViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 按城市展示签约客户数据 包含列表信息
 **/
public class AreaContractActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase
        .OnRefreshListener2<ListView>, DateSelectPop.OnDateSelectPopListener {
    private Context context;
    private AreaContractViewModel viewModel;
    /**
     * 数据集合
     **/
    private List<ManagerContractCustomerInfo> datas = new ArrayList<>();
    private AreaContractAdapter adapter;

    /**
     * The page number starts at 1 and is the one reload requests; pull-up raises it before the
     * request, and failures step it back.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    /**
     * The month is sent with each request and passed on to the city screen; initview sets it once
     * and onConfirm replaces it.
     */
    public String validMonth;

    private DateSelectPop dateSelectPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_contract);
        init("签约客户数据");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new AreaContractViewModel(context);
        viewModel.setListener(this);
        viewModel.tv_date.setText(StringUtil.getYear(StringUtil.getData()) + "-" + StringUtil.getMouth(StringUtil
                .getData()) + "  ");
        dateSelectPop = new DateSelectPop(context, this);
        adapter = new AreaContractAdapter(datas);
        adapter.setArea(true);
        viewModel.listView.setAdapter(adapter);
        validMonth = StringUtil.getYearMoutht(StringUtil.getData());
        reload();
    }

    @Override
    public void onClick(View v) {
        // Calls the base handler first; here only tv_date is handled, and it opens the picker
        // whose choice comes back through onConfirm.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_date:
                dateSelectPop.setShow();
                break;
        }
    }

    @Override
    public void reload() {
        // Reads currentPage, pageSize and validMonth at call time, so callers set them before
        // calling reload.
        RQManagerContractCustomerInfoList rq = new RQManagerContractCustomerInfoList(context, currentPage, pageSize,
                validMonth);
        ApiUtils.post(context, ApiUrls.公司各管理层查看合同户总体情况.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSManagerContractCustomerInfoList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                // Clears the progress dialog and ends the pull-to-refresh state that the gesture
                // opened.
                setProgersssDialogVisible(false);
                if (viewModel != null) {
                    viewModel.refreshlistview.onRefreshComplete();
                }
            }

            @Override
            public void onNetworknotvalide() {
                setNoDataShow(1, R.string.nonetwork);
            }

            @Override
            public void onSuccess(RSBase response) {
                RSManagerContractCustomerInfoList rs = (RSManagerContractCustomerInfoList) response;

                // The list is shown before the data check; on an empty first page, setNoDataShow
                // hides it again.
                viewModel.refreshlistview.setVisibility(View.VISIBLE);

                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    // Page 1 replaces the rows, so a pull-down or a new month starts fresh; later
                    // pages append. For example, pages 1 and 2 of size 10 give 20 rows.
                    if (currentPage == 1) {
                        datas.clear();
                    }

                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    if (currentPage == 1) {
                        setNoDataShow(2, R.string.no_terminal);
                    } else {
                        // An empty later page keeps the loaded rows, steps the counter back and
                        // shows a toast.
                        currentPage--;
                        ToastUtils.shortToast(context, "没有更多数据了");
                    }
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
     * callBackType and resId pass through to the base empty view. On a later page it only steps
     * currentPage back, which undoes the pull-up increment: failing on page 4 leaves 3, and the
     * next pull-up asks for 4 again. On page 1 it hides the list and shows the empty view.
     */
    public void setNoDataShow(int callBackType, int resId) {
        if (currentPage > 1) {
            currentPage--;
        } else {
            viewModel.refreshlistview.setVisibility(View.GONE);
            setNoDataViewShow(callBackType, resId, R.mipmap.ic_kehu);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, BrokerContractActivity.class);
        // Subtracts one from position, so position 1 maps to datas index 0. The extras use the
        // keys that BrokerContractActivity reads as CITY, CITY_ID and VALID_MONTH.
        intent.putExtra("city", datas.get(position - 1).cityName);
        intent.putExtra("cityId", datas.get(position - 1).cityId);
        intent.putExtra("validMonth", validMonth);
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

    @Override
    public void onConfirm(String year, String month) {
        // Each part goes through StringUtil.nullToEmpty. The label gets two trailing spaces and
        // validMonth gets none, so year Y and month M give "Y-M". The page resets to 1 so the new
        // month replaces the list.
        viewModel.tv_date.setText(StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month) + "  ");
        validMonth = StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month);
        currentPage = 1;
        reload();
    }
}
