/*
 * Fetches one terminal's detail and hands it to an OnClientInfoListener. Every loadTerminalDetail
 * call posts with the same shared callback instance. That callback toggles the listener's dialog
 * around the request and forwards either the detail data or an error message.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQTerminalId;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSTerminalDetail;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class ClientInfoPresenter {
    /**
     * Public, so it can be assigned directly as well as through the setter; while null, results
     * are dropped.
     */
    public OnClientInfoListener listener;

    public void setOnClientInfoListener(OnClientInfoListener listener) {
        this.listener = listener;
    }

    public RequestCall loadTerminalDetail(Context context, RQTerminalId rq) {

        // Reuses the modelCallback field instead of creating a callback per call.
        return ApiUtils.post(context, ApiUrls.获取单个终端详情.getUrl(context), rq, modelCallback);
    }
    /**
     * Reads listener when each hook runs, so a listener set after construction is still used.
     */
    ModelCallback modelCallback=new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSTerminalDetail.class;
        }

        @Override
        public void before(Request request) {
            if (listener != null)
                listener.onDialogShow(true);
        }

        @Override
        public void after() {
            if (listener != null)
                listener.onDialogShow(false);
        }

        // A missing network produces no listener call from this callback.
        @Override
        public void onNetworknotvalide() {

        }

        @Override
        public void onSuccess(RSBase t) {
            RSTerminalDetail rsgetTerminalDetail = (RSTerminalDetail) t;
            // Success is only delivered when both the response and its data are non-null.
            if (rsgetTerminalDetail != null && rsgetTerminalDetail.data != null) {
                if (listener != null)
                    listener.onSuccess(rsgetTerminalDetail.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (listener != null)
                listener.onError(t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            if (listener != null)
                listener.onError(e.getMessage());
        }
    };

    public interface OnClientInfoListener {
        void onDialogShow(boolean isShow);

        void onError(String errmsg);

        void onSuccess(TerminalDetailRO terminalDetailRO);

    }
}
