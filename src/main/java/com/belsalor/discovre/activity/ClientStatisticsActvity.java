/*
 * Shows a client statistics screen that compares this month's client counts with last month's.
 * onCreate sets the layout, sets the title bar, then builds ClientStatisticsViewModel, which looks
 * up its views from that layout. reload posts a base request to the 客户统计 endpoint. On success it
 * hands the RSBizUserCount data to the view model to render. A progress dialog covers the request,
 * and network, server and exception failures each show a short toast.
 */
package com.belsalor.discovre.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizUserCount;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.discovre.viewmodel.ClientStatisticsViewModel;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 客户统计
 */

public class ClientStatisticsActvity extends BaseActivity {

    /**
     * Holds this activity. It is assigned in initview before reload runs, and is used to build the
     * request and show toasts.
     */
    private Context context;
    private ClientStatisticsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the view model is built: its constructor calls findViewById on this
        // activity and would get null views without this layout.
        setContentView(R.layout.activity_client_statistics);
        init("客户统计");
        initview();
    }

    private void initview() {
        context = this;
        viewModel = new ClientStatisticsViewModel(context);
        // Loads the data once on creation. After that, reload is the entry point that refetches
        // and redraws.
        reload();
    }

    @Override
    public void reload() {
        RQBase rq = new RQBase(context);
        ApiUtils.post(context, ApiUrls.客户统计.getUrl(context), rq, new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                // onSuccess casts the parsed result to this same class, so the two must change
                // together.
                return RSBizUserCount.class;
            }

            @Override
            public void before(Request request) {
                // before and after bracket the request, so the dialog is shown only while it is in
                // flight.
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(ClientStatisticsActvity.this.context, "网络无连接");
            }

            @Override
            public void onSuccess(RSBase t) {
                RSBizUserCount rs = (RSBizUserCount) t;
                // When the body or its data is missing, setShow is skipped and the views keep
                // whatever they showed before.
                if (rs != null && rs.data!=null){
                    viewModel.setShow(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // Shows the server's desc text for an error response.
                ToastUtils.shortToast(ClientStatisticsActvity.this.context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(ClientStatisticsActvity.this.context, e.getMessage());
            }
        });
    }
}
