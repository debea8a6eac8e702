/*
 * Shows the detail of one order. The order number and terminal id come from the starting intent, a
 * single POST request fetches the order, and the callback passes it with the terminal id to
 * OrderDetailView. A progress dialog covers the request. A server error and an exception both
 * replace the screen with the no-data view carrying the servicerr message.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQGetOrderDetail;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetOrderDetail;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.viewmodel.OrderDetailView;

import okhttp3.Request;

public class OrderDetailActivity extends BaseActivity {
    //跳转所需参数
    public static final String ORDER_NO = "orderNo";
    public static final String TERMINAL_ID = "terminalId";
    public Context context;
    public String orderNo;
    public int terminalId;
    public OrderDetailView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo =  getIntent().getStringExtra(ORDER_NO);
        // Missing extras give 0 here and null for orderNo; both go into the request unchecked.
        terminalId = getIntent().getIntExtra(TERMINAL_ID, 0);
        setContentView(R.layout.activity_order_detail);
        // Here the title is set before initView, so it is in place when the request starts.
        init("订单详情");
        initView();
    }

    private void initView() {
        context =this;
        view = new OrderDetailView(context);
        reload();
    }

    @Override
    public void reload() {
        RQGetOrderDetail rq = new RQGetOrderDetail(context, terminalId, orderNo);
        ApiUtils.post(context, ApiUrls.获取终端订单详情.getUrl(context), rq, modelCallback);
    }

    /**
     * Initialized with the instance, before onCreate, so reload can pass it on its first call.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSGetOrderDetail.class;
        }

        @Override
        public void before(Request request) {
            setProgersssDialogVisible(true);
        }

        @Override
        public void after() {
            setProgersssDialogVisible(false);
        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSGetOrderDetail rs = (RSGetOrderDetail) t;
            if (rs != null && rs.order != null) {
                view.setShow(rs.order, terminalId);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            setNoDataViewShow(3, getString(R.string.servicerr), R.mipmap.ic_no_retrun_order);
        }

        @Override
        public void onSericeExp(Exception e) {
            // Uses the same image and message as onSericeErr; only the first argument differs
            // between the two cases.
            setNoDataViewShow(4, getString(R.string.servicerr), R.mipmap.ic_no_retrun_order);
        }
    };
}
