/*
 * Shows the tracking steps of one order. onCreate reads the order number and terminal id from the
 * intent, builds OrderTrackView and posts the same RQGetOrderDetail request used for order
 * details, but to the 订单追踪 URL. The callback hands the returned orderTraces to the view. A
 * progress dialog is shown while the request runs, and errors are reported as short toasts.
 */
package com.belsalor.terminal.activity;

import android.content.Context;
import android.os.Bundle;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQGetOrderDetail;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGeOrderTraceList;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.terminal.viewmodel.OrderTrackView;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

public class OrderTrackActivity extends BaseActivity {
    //跳转所需参数
    public static final String ORDER_NO = "orderNo";
    public static final String TERMINAL_ID = "terminalId";
    public Context context;
    public String orderNo;
    public int terminalId;
    public OrderTrackView view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNo =  getIntent().getStringExtra(ORDER_NO);
        // Missing extras leave 0 here and null in orderNo; neither is checked before the request.
        terminalId = getIntent().getIntExtra(TERMINAL_ID, 0);
        setContentView(R.layout.activity_order_track);
        // The request is sent from initview, before init sets the title.
        initview();
        init("订单追踪");
    }

    private void initview() {
        context = this;
        view = new OrderTrackView(context);
        reload();
    }

    @Override
    public void reload() {
        RQGetOrderDetail rq = new RQGetOrderDetail(context, terminalId, orderNo);
        ApiUtils.post(context, ApiUrls.订单追踪.getUrl(context), rq, loadTracksCallback);
    }

    ModelCallback loadTracksCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            // onSuccess casts to this same type, so the two must be changed together.
            return RSGeOrderTraceList.class;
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
            RSGeOrderTraceList rsGeOrderTraceList = (RSGeOrderTraceList) t;
            // A response without orderTraces leaves the view untouched.
            if (rsGeOrderTraceList != null && rsGeOrderTraceList.orderTraces != null) {
                view.setShow(rsGeOrderTraceList.orderTraces);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            // The description here and the exception message below are shown without an empty
            // check.
            ToastUtils.shortToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, e.getMessage());
        }
    };
}
