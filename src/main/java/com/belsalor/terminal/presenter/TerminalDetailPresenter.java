/*
 * Posts three terminal requests through ApiUtils and passes the parsed results to one
 * OnRequestTerminalDetailListener, which is set once with setOnRequestTerminalDetailListener.
 * Results that arrive while the listener is null are dropped. The detail request toggles the
 * loading dialog and reports errors. The order-list request also toggles the dialog but ignores
 * server errors and exceptions. The display-class request reports only success. Each callback
 * casts the response to the class its getModleClass returns, so the two must stay paired.
 */
package com.belsalor.terminal.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rqbean.RQqueryOrdersToday;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.DisplayClass;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSTerminalDetail;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

/**
 * 终端详情的网络请求
 */

public class TerminalDetailPresenter {
    public OnRequestTerminalDetailListener listener;
//    获取单个终端详情
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSTerminalDetail.class;
        }

        @Override
        public void before(Request request) {
            if (listener != null) {
                listener.onDialogShow(true);
            }
        }

        @Override
        public void after() {
            if (listener != null) {
                listener.onDialogShow(false);
            }
        }


        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSTerminalDetail rsgetTerminalDetail = (RSTerminalDetail) t;
            // Only a non-null data payload reaches onSuccess. A response without data produces
            // neither onSuccess nor onError.
            if (rsgetTerminalDetail != null && rsgetTerminalDetail.data != null && listener != null){
                listener.onSuccess(rsgetTerminalDetail.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (listener != null) {
                listener.onError(t.desc);
            }
        }

        @Override
        public void onSericeExp(Exception e) {
            if (listener != null){
                listener.onError(e.getMessage());
            }
        }
    };
//    分类获取单个终端最近订单信息列表
    ModelCallback loadOrderCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return QueryOrdersResult.class;
        }

        @Override
        public void before(Request request) {
            if (listener != null) {
                listener.onDialogShow(true);
            }
        }

        @Override
        public void after() {
            if (listener != null) {
                listener.onDialogShow(false);
            }
        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            QueryOrdersResult data = (QueryOrdersResult) t;
            // Null order lists are not reported, so the screen keeps whatever it showed
            // before.
            if (data == null || data.data == null || listener == null){
                return;
            }
            listener.onOrderSuccess(data);
        }

        // Left empty, so a failed order request never reaches onError.
        @Override
        public void onSericeErr(RSBase t) {

        }

        @Override
        public void onSericeExp(Exception e) {

        }
    };

//    获取单个终端的会员展示列表
    ModelCallback loadTerminalTypeListCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSqueryTerminalDisplayClass.class;
        }

        // Left empty, so this request shows no loading dialog.
        @Override
        public void before(Request request) {

        }

        @Override
        public void after() {

        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSqueryTerminalDisplayClass rs = (RSqueryTerminalDisplayClass) t;
            // Unlike the detail callback, rs.data is passed on without a null check, so
            // onTerminalTypeSuccess may receive a null list.
            if (rs != null && listener != null){
                listener.onTerminalTypeSuccess(rs.data);
            }
        }

        // Errors for this request are dropped as well, so the listener hears nothing on failure.
        @Override
        public void onSericeErr(RSBase t) {

        }

        @Override
        public void onSericeExp(Exception e) {

        }
    };
    /**
     * All three callbacks read this single field. Setting a new listener redirects any requests
     * still pending.
     */
    public void setOnRequestTerminalDetailListener(OnRequestTerminalDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 获取单个终端详情
     */
    public RequestCall loadTerminalDetail(Context context,RQTerminalId rq){
        return ApiUtils.post(context, ApiUrls.获取单个终端详情.getUrl(context),rq,modelCallback);
    }

    /**
     * 分类获取单个终端最近订单信息列表
     */
    public RequestCall loadOrderList(Context context, RQqueryOrdersToday rq) {
        return ApiUtils.post(context, ApiUrls.分类获取单个终端最近订单信息列表.getUrl(context), rq, loadOrderCallback);
    }
    /**
     * 获取单个终端的会员展示列表
     */
    public RequestCall loadTerminalTypeList(Context context){
        // The request carries only what RQBase builds from the context; no terminal id or other
        // filter is added.
        RQBase rq = new RQBase(context);
        return ApiUtils.post(context,ApiUrls.获取单个终端的会员展示列表.getUrl(context),rq,loadTerminalTypeListCallback);
    }
    public interface OnRequestTerminalDetailListener {
        void onDialogShow(boolean isShow);
        void onSuccess(TerminalDetailRO beanTerminalDetail);
        void onOrderSuccess(QueryOrdersResult data);
        void onTerminalTypeSuccess(List<DisplayClass> datas);
        void onError(String msg);
    }
}
