/*
 * Sends a single request to the 关联已装机客户 URL with a listener supplied per call, so nothing is
 * stored on the presenter. before and after switch the loading dialog on and off. Success carries
 * no data, because the reply is parsed only as RSBase and not read. Failures arrive as text: a
 * fixed string when offline, the server's desc, or an exception message.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfinishAssociationsCustomers;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class UnRegisterClientDetailPresenter {
    /**
     * A null listener still lets the request run, but every outcome is then discarded. The
     * returned RequestCall is what ApiUtils.post produced.
     */
    public RequestCall finishAssociationsCustomers(Context context, RQfinishAssociationsCustomers rq, OnUnRegisterClientDetailListener listener){
        return ApiUtils.post(context, ApiUrls.关联已装机客户.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                if(listener != null){
                    listener.onDialogShow(true);
                }
            }

            @Override
            public void after() {
                if(listener!=null){
                    listener.onDialogShow(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                if(listener != null){
                    listener.onError("网络无连接");
                }
            }

            @Override
            public void onSuccess(RSBase t) {
                if(listener != null){
                    listener.onSuccess();
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                if(listener != null){
                    // The server's desc is passed on unchanged, with no fallback text.
                    listener.onError(t.desc);
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if(listener != null){
                    // getMessage may return null, so the listener can receive a null errMsg here.
                    listener.onError(e.getMessage());
                }

            }
        });
    }

    /**
     * onSuccess takes no arguments because the reply body is never read. onError always receives
     * text rather than a code or resource id.
     */
    public interface OnUnRegisterClientDetailListener{
        void onError(String errMsg);
        void onDialogShow(boolean isShow);
        void onSuccess();
    }
}
