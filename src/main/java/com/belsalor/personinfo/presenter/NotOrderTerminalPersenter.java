/*
 * Loads terminal lists from five endpoints and forwards the results to one listener. Every loader
 * posts through the same ModelCallback field, which parses RSQueryTerminalInfo and reports to
 * whatever listener is set at the moment each event fires. A listener therefore has to be set
 * before a request starts, and events are dropped while it is null. Because the callback is
 * shared, results from overlapping requests reach the same listener with nothing to say which
 * endpoint sent them.
 */
package com.belsalor.personinfo.presenter;

import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryTerminalInfo;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 未下单终端
 */
public class NotOrderTerminalPersenter {

    /**
     * A single listener shared by all loaders; setListener replaces it.
     */
    private onNotOrderTerminalListener listener;
    public void setListener(onNotOrderTerminalListener listener) {
        this.listener = listener;
    }
    /**
     * Shared by all five loaders. before and after show and then hide the dialog, so each request
     * gets one show and one hide.
     */
    ModelCallback modelCallback=new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSQueryTerminalInfo.class;
        }

        @Override
        public void before(Request request) {
            if(listener!=null){
                listener.onSetDialog(true);
            }
        }

        @Override
        public void after() {
            if(listener!=null){
                listener.onSetDialog(false);
            }
        }

        @Override
        public void onNetworknotvalide() {
            if(listener!=null){
                // Error type 1 marks the no-network case.
                listener.onError(1, R.string.nonetwork);
            }
        }

        @Override
        public void onSuccess(RSBase bean) {
            RSQueryTerminalInfo rs= (RSQueryTerminalInfo) bean;
            // Only the null check on the parsed response guards this call; an empty terminal list
            // is still passed on.
            if(rs!=null&&listener!=null){
                listener.onSuccess(rs);
            }
        }

        @Override
        public void onSericeErr(RSBase bean) {
            if(listener!=null) {
                // Server errors and exceptions both report type 3 with the same message, so the
                // listener cannot tell them apart by arguments.
                listener.onError(3, R.string.servicerr);
            }
        }

        @Override
        public void onSericeExp(Exception data) {
            if(listener!=null){
                listener.onError(3, R.string.servicerr);
            }
        }
    };

    /**
     * 获取本月从未下单的终端信息列表
     * @param context
     */
    public RequestCall loadThisMonthTerminal(Context context , RQQueryTerminalInfo rq){
       // Returns the RequestCall so the caller can keep it; results arrive through the shared
       // callback.
       return ApiUtils.post(context,
                ApiUrls.本月从未下单终端.getUrl(context),
                rq,modelCallback);
    }
    /**
     * 获取两个月未下单的终端信息列表
     * @param context
     */
    public RequestCall loadTowMonthTerminal(Context context , RQQueryTerminalInfo rq){
        return ApiUtils.post(context,
                ApiUrls.两个月从未下单终端.getUrl(context),
                rq,modelCallback);
    }

    /**
     * 从未下单的终端信息列表
     * @param context
     */
    public RequestCall loadNeverTerminal(Context context , RQQueryTerminalInfo rq){
        return ApiUtils.post(context,
                ApiUrls.从未下单终端.getUrl(context),
                rq,modelCallback);
    }

    /**
     * 统采客户
     * @param context
     */
    public RequestCall loadTongcaiTerminal(Context context , RQQueryTerminalInfo rq){
        return ApiUtils.post(context,
                ApiUrls.统采客户.getUrl(context),
                rq,modelCallback);
    }

    /**
     * 获取首页终端信息列表
     * @param context
     */
    public RequestCall loadAllTerminal(Context context , RQfindTerminalsByFilterCondition rq){
        // Takes a different request type from the other loaders but is parsed into the same
        // response class and reported to the same listener.
        return ApiUtils.post(context,
                ApiUrls.获取首页终端信息列表.getUrl(context),
                rq,modelCallback);
    }

    public interface onNotOrderTerminalListener{
        void onSetDialog(boolean isShow);
        void onSuccess(RSQueryTerminalInfo  data);
        /**
         * errType is 1 for no network or 3 for server error or exception. message is a string
         * resource id.
         */
        void onError(int errType, int message);
    }
}
