/*
 * Loads and shows one return order's details. onCreate reads the order number and the terminal id
 * extra, sets the layout, then builds ReturnOrderDetailView and calls reload. reload posts an
 * RQGetReturnOrderDetail through ApiUtils with modelCallback. The callback shows the progress
 * dialog around the request and passes a non-null returnOrder to the view. On a service error or
 * exception, it toasts the message and shows the no-data view.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQGetReturnOrderDetail;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetReturnOrderDetail;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.viewmodel.ReturnOrderDetailView;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 获取退货单详情
 */
public class ReturnOrderDetailActivity extends BaseActivity {

    public static final String TERMINAL_ID = "terminalId";
    public static final String ORDER_NO = "orderNo";
    public ReturnOrderDetailView view;
    public Context context;
    public String orderNO;
    public int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNO = getIntent().getStringExtra(ORDER_NO);
        // Defaults to 0 when the extra is missing; the value is sent as the user id in the
        // request.
        userId = getIntent().getIntExtra(TERMINAL_ID, 0);
        setContentView(R.layout.activity_return_detail);
        initview();
        init("退货单详情");
    }

    private void initview() {
        context = this;
        view = new ReturnOrderDetailView(context);
        reload();
    }

    /**
     * Initialized as a field, so it already exists when onCreate reaches reload.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            // Names the response type; onSuccess casts its argument to this same class.
            return RSGetReturnOrderDetail.class;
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
            RSGetReturnOrderDetail modle = (RSGetReturnOrderDetail) t;
            if (modle != null) {
                // When the body or its returnOrder is null, nothing is shown, and no error view
                // appears either.
                if (null != modle.returnOrder) {
                    view.setShow(modle.returnOrder);
                }
            }

        }

        @Override
        public void onSericeErr(RSBase t) {
            ToastUtils.shortToast(context, t.desc);
            // Both failure paths show the same no-data view, with the service-error string and the
            // return-order icon.
            setNoDataViewShow(3, getString(R.string.servicerr), R.mipmap.ic_no_retrun_order);

        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, e.getMessage());
            setNoDataViewShow(3, getString(R.string.servicerr), R.mipmap.ic_no_retrun_order);
        }
    };

    @Override
    public void reload() {
        // Each call builds a fresh request from the stored user id and order number, so it can be
        // repeated.
        RQGetReturnOrderDetail rq = new RQGetReturnOrderDetail(context, userId, orderNO);
        ApiUtils.post(context, ApiUrls.获取退货单详情.getUrl(context), rq, modelCallback);
    }

}
