/*
 * Runs two order-list requests through ApiUtils.post and passes the results to one
 * OnLatelyOrderListListener. Each load method first stores its listener in a shared field and then
 * posts. Each callback reports through that field: before and after toggle the loading dialog,
 * success casts the response to the callback's model class, and server errors or exceptions become
 * an error message. Because the field is shared, a later load call sends the results of a request
 * still in flight to the newer listener.
 */
package com.belsalor.terminal.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQqueryOrdersToday;
import com.belsalor.common.rqbean.RQqueryReturnOrdersToday;
import com.belsalor.common.rsbean.QueryOrdersResult;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetReturnOrder;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 将最近订单列表业务放到这个类里面
 */

public class LatelyOrderListPersenter {
    /**
     * Overwritten by each load call. Every callback checks it for null, so clearing it drops any
     * results that arrive later.
     */
    public OnLatelyOrderListListener listener;

    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            // Tells ModelCallback which class to parse the response into. The cast in onSuccess
            // depends on this class matching.
            return QueryOrdersResult.class;
        }

        @Override
        public void before(Request request) {
            if (listener != null){
                listener.onDialogShow(true);
            }
        }

        @Override
        public void after() {
            if (listener != null){
                listener.onDialogShow(false);
            }
        }

        @Override
        public void onSuccess(RSBase t) {
            QueryOrdersResult data = (QueryOrdersResult) t;
            if (listener != null){
                listener.onSuccess(data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (listener != null){
                listener.onError(t.desc);
            }
        }

        @Override
        public void onSericeExp(Exception e) {
            if (listener != null){
                listener.onError(e.getMessage());
            }
        }

        // Left empty, so the listener gets no onError call and no dialog change from this hook.
        @Override
        public void onNetworknotvalide() {

        }
    };
    /**
     * Follows the same flow as modelCallback, but parses RSGetReturnOrder and reports through
     * onReturnOrderSuccess instead of onSuccess.
     */
    ModelCallback returnModelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass(){
            return RSGetReturnOrder.class;
        }


        @Override
        public void before(Request request) {
            if (listener != null){
                listener.onDialogShow(true);
            }
        }

        @Override
        public void after() {
            if (listener != null){
                listener.onDialogShow(false);
            }
        }

        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSGetReturnOrder data = (RSGetReturnOrder) t;
            if (listener != null){
                listener.onReturnOrderSuccess(data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (listener != null){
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
    /*分类获取单个终端最近订单信息列表*/
    public RequestCall loadOrderList(Context context, RQqueryOrdersToday rq, OnLatelyOrderListListener listener){
        this.listener = listener;
        // The listener is stored before posting, so it is in place when the before hook opens the
        // dialog.
        return ApiUtils.post(context, ApiUrls.分类获取单个终端最近订单信息列表.getUrl(context),rq,modelCallback);
    }
    public RequestCall loadReturnOrderList(Context context, RQqueryReturnOrdersToday rq, OnLatelyOrderListListener listener){
        this.listener = listener;
        return ApiUtils.post(context, ApiUrls.获取退货订单信息列表.getUrl(context),rq,returnModelCallback);
    }
    /**
     * The before and after hooks map to onDialogShow(true) and onDialogShow(false). Results arrive
     * through onSuccess or onReturnOrderSuccess, depending on which load method was called, and
     * failures arrive through onError.
     */
    public interface OnLatelyOrderListListener{
        void onSuccess(QueryOrdersResult data);
        void onReturnOrderSuccess(RSGetReturnOrder data);
        void onDialogShow(boolean isShow);
        void onError(String msg);
    }
}
