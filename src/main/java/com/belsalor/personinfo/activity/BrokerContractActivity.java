/*
 * Shows signed-customer data for a single city and month as a paged pull-to-refresh list, starting
 * from the city name, city id and month in the launching intent. onCreate reads those extras.
 * initview falls back to the current month when none came, shows the city and month through the
 * view model and loads page 1. reload posts currentPage, pageSize, validMonth and the city id, and
 * the reply replaces or extends datas. Pull gestures and the month picker change the page or the
 * month and then reload.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.belsalor.personinfo.viewmodel.BrokerContractViewModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 展示经纪人的签约客户数据 包含listview
 **/
public class BrokerContractActivity extends BaseActivity implements PullToRefreshBase
        .OnRefreshListener2<ListView>, DateSelectPop.OnDateSelectPopListener {
    /**
     * 默认带过来的城市名称
     **/
    private String city;
    /**
     * 默认带过来的城市id
     **/
    public int cityId;

    /**
     * 默认带过来的前一页的日期
     **/
    public String validMonth;

    /**
     * These intent keys match the literals that AreaContractActivity puts when it opens this
     * screen.
     */
    public static final String CITY = "city";
    public static final String CITY_ID = "cityId";
    public static final String VALID_MONTH = "validMonth";


    private Context context;
    private BrokerContractViewModel viewModel;
    /**
     * 数据集合
     **/
    private List<ManagerContractCustomerInfo> datas = new ArrayList<>();
    private AreaContractAdapter adapter;

    public int currentPage = 1;
    public int pageSize = 10;

    private DateSelectPop dateSelectPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city = getIntent().getStringExtra(CITY);
        // A missing id reads as 0, which is then sent in the request as the string "0".
        cityId = getIntent().getIntExtra(CITY_ID, 0);
        // May be null when the launcher passes no month; initview fills it in before the first
        // request.
        validMonth = getIntent().getStringExtra(VALID_MONTH);
        setContentView(R.layout.activity_broker_contract);
        init("签约客户数据");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new BrokerContractViewModel(context);
        viewModel.setListener(this);
        dateSelectPop = new DateSelectPop(context, this);
        adapter = new AreaContractAdapter(datas);
        // Shares AreaContractAdapter with the city screen, which passes true; false here selects
        // the adapter's other mode.
        adapter.setArea(false);
        viewModel.listView.setAdapter(adapter);
        //首次加载，需判断validMonth是否已经带过来了日期
        if (StringUtil.IsNull(validMonth)) {
            validMonth = StringUtil.getYearMoutht(StringUtil.getData());
        }
        // Runs after the fallback, so the month shown matches the month requested.
        viewModel.setShow(context, city, validMonth);
        reload();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_date:
                dateSelectPop.setShow();
                break;
        }
    }

    @Override
    public void reload() {
        // Reuses the city-level request type and then adds cityId as a string; all fields are read
        // at call time.
        RQManagerContractCustomerInfoList rq = new RQManagerContractCustomerInfoList(context, currentPage, pageSize,
                validMonth);
        rq.cityId = String.valueOf(cityId);
        ApiUtils.post(context, ApiUrls.公司各管理层查看某个城市的合同户总体情况.getUrl(context), rq, new ModelCallback() {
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

                // The list is shown before the data check; an empty first page hides it again
                // through setNoDataShow.
                viewModel.refreshlistview.setVisibility(View.VISIBLE);

                if (rs != null && rs.data != null && rs.data.size() > 0) {
                    // Page 1 replaces the rows, so a refresh or a new month starts clean; later
                    // pages append. For example, two pages of 10 give 20 rows.
                    if (currentPage == 1) {
                        datas.clear();
                    }

                    datas.addAll(rs.data);
                    adapter.notifyDataSetChanged();
                } else {
                    if (currentPage == 1) {
                        setNoDataShow(2, R.string.no_terminal);
                    } else {
                        // An empty later page keeps the loaded rows, steps the page back and shows a toast.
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
     * On a later page it only steps currentPage back, which undoes the pull-up increment: a
     * failure while asking for page 3 leaves 2, and the next pull-up asks for 3 again. On page 1
     * it hides the list and shows the base empty view with the given type and message.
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
        viewModel.tv_date.setText(StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month) + "  ");
        validMonth = StringUtil.nullToEmpty(year) + "-" + StringUtil.nullToEmpty(month);
        currentPage = 1;
        reload();
    }
}
