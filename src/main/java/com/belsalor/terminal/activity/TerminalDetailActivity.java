/*
 * Shows the details of one terminal, chosen by the id passed in the intent. reload starts three
 * requests together: the terminal detail and the display-class list through
 * TerminalDetailPresenter, and a city code through CityCodePersenter. Their results come back on
 * this activity's listener methods. Only a successful detail response starts the recent-orders
 * request, so terminalDetailRO is already set when onOrderSuccess uses it. Each started request's
 * handle is kept so that onDestroy can cancel it.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.CityCodePersenter;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rqbean.RQqueryOrdersToday;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.terminal.presenter.TerminalDetailPresenter;
import com.belsalor.terminal.viewmodel.TerminalDetailView;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TerminalDetailActivity extends BaseActivity implements TerminalDetailPresenter.OnRequestTerminalDetailListener, CityCodePersenter.OnCityCodeListener {
    public static final String TERMINAL_ID = "terminalId";
    public static final String DISTANCE = "distance";
    public static final String LAST_VISITED_TIME = "lastVisitedTime";
    public static final String DISPLAY_CLASS_NAME = "bizUserDisplayClassName";

    private TerminalDetailPresenter presenter = new TerminalDetailPresenter();
    /**
     * A second presenter used only for the city code; it reports to onCityCodeSuccess because
     * reload passes this activity to it.
     */
    private CityCodePersenter persenter = new CityCodePersenter();
    public Context context;
    public int terminalId;
    public TerminalDetailRO terminalDetailRO;
    public TerminalDetailView view;
    public double distance;
    public String lastVisitedTime;
    public String bizUserDisplayClassName;
    public RQTerminalId rq;
    public List<DisplayClass> datas = new ArrayList<>();
    private RequestCall orderRequestCall;
    private RequestCall detailRequestCall;
    private RequestCall terminalTypeRequestCall;
    private RequestCall cityTypeRequestCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing id or distance falls back to 0.
        terminalId = getIntent().getIntExtra(TERMINAL_ID, 0);
        distance = getIntent().getDoubleExtra(DISTANCE, 0);
        lastVisitedTime = getIntent().getStringExtra(LAST_VISITED_TIME);
        // Display-class name from the calling screen, used only when the detail response has none.
        bizUserDisplayClassName=getIntent().getStringExtra(DISPLAY_CLASS_NAME);
        setContentView(R.layout.activity_terminal_detail);
        initviews();
        init("终端详情");
    }

    private void initviews() {
        context = this;
        view = new TerminalDetailView(context, distance);
        // The listener is registered before reload so that the first results reach this activity.
        presenter.setOnRequestTerminalDetailListener(this);
        reload();
    }

    @Override
    public void reload() {
        rq = new RQTerminalId(context, terminalId);
        detailRequestCall = presenter.loadTerminalDetail(context, rq);
        terminalTypeRequestCall = presenter.loadTerminalTypeList(context);
        // The three calls run independently, so their callbacks can arrive in any order.
        cityTypeRequestCall = persenter.loadCodeSetting(context, this);
    }

    /**
     * Called from onSuccess, after the detail has loaded; it replaces orderRequestCall on each
     * call.
     */
    public void loadOrderlist() {
        RQqueryOrdersToday rq = new RQqueryOrdersToday(context, terminalId, 3, 1, ApiConstants.LatelyOrderTabState.全部.state);
        orderRequestCall = presenter.loadOrderList(context, rq);
    }

    /**
     * Cancels only the calls that were started; orderRequestCall is still null if no detail
     * response ever succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailRequestCall != null) {
            detailRequestCall.cancel();
        }
        if (orderRequestCall != null) {
            orderRequestCall.cancel();
        }
        if (terminalTypeRequestCall != null) {
            terminalTypeRequestCall.cancel();
        }
        if (cityTypeRequestCall != null) {
            cityTypeRequestCall.cancel();
        }
    }

    @Override
    public void onSuccess(TerminalDetailRO data) {
        // Kept for onOrderSuccess, which passes it to the recent-orders view.
        terminalDetailRO = data;
        // If the server sent no display-class name, the one passed in the intent is shown instead.
        if(StringUtil.IsNull(data.terminalBasicInfo.bizUserDisplayClassName)){
            data.terminalBasicInfo.bizUserDisplayClassName=bizUserDisplayClassName;
        }
        // datas is passed as the shared list; because the type list is requested at the same time
        // in reload, it may still be empty here.
        view.setShow(data, datas, lastVisitedTime);
        // Starts the orders request only once the detail has arrived.
        loadOrderlist();
    }

    @Override
    public void onOrderSuccess(QueryOrdersResult data) {
        view.latelyOrderView.setShow(data, terminalId, terminalDetailRO);
    }

    @Override
    public void onTerminalTypeSuccess(List<DisplayClass> data) {
        // A null or empty type list is ignored; otherwise it is appended, so a repeated reload
        // would add the entries again.
        if (data != null && data.size() > 0) {
            datas.addAll(data);
        }
    }

    @Override
    public void onError(String s) {
        ToastUtils.shortToast(context, s);
        // Hides the detail content and shows the no-data placeholder with the server-error text.
        view.scroll_view.setVisibility(View.GONE);
        setNoDataViewShow(2, getString(R.string.servicerr),R.mipmap.ic_no_retrun_order);
    }

    @Override
    public void onDialogShow(boolean isShow) {
        setProgersssDialogVisible(isShow);
    }

    @Override
    public void onCityCodeSuccess(int data) {
        view.showV1cityhint(data);
    }
}
