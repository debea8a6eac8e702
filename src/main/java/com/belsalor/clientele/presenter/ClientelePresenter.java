/*
 * Loads the home page's terminal information and reloads its hint message. loadHomeInfo posts with
 * the shared loadHomeInfoCallback field, which drives the dialog and reports success or errors to
 * the OnGetHomeInfoListener. reloadTargetMsg uses its own callback that shows no dialog and
 * ignores every failure, delivering message data only when it arrives.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQHomeInfo;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.HomeMessageRO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetHomeMessage;
import com.belsalor.common.rsbean.RSHomeInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 类名称：首页
 */
public class ClientelePresenter {
    /**
     * Null until set; every callback checks it before use.
     */
    private OnGetHomeInfoListener listener;

    public void setOnGetHomeInfoListener(OnGetHomeInfoListener listener) {
        this.listener = listener;
    }

    //获取首页数据
    public RequestCall loadHomeInfo(Context context, RQHomeInfo rq) {
        // All home-info requests share one callback instance, defined below.
        return ApiUtils.post(context, ApiUrls.获取首页终端信息.getUrl(context), rq, loadHomeInfoCallback);
    }

    //重新加载首页提示信息
    public RequestCall reloadTargetMsg(final Context context) {
        // The hint reload sends only the base request built from the context.
        RQBase rqBase = new RQBase(context);

        return ApiUtils.post(context, ApiUrls.获取首页提示信息.getUrl(context), rqBase, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSGetHomeMessage.class;
            }

            // Empty hooks keep this reload silent: no dialog, and no error reaches the listener.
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
                RSGetHomeMessage rsGetHomeMessage = (RSGetHomeMessage) t;
                // Only a non-null response with non-null data reaches onTargetMsgSuccess.
                if (rsGetHomeMessage != null && rsGetHomeMessage.data != null) {
                    if (listener != null)
                        listener.onTargetMsgSuccess(rsGetHomeMessage.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {

            }

            @Override
            public void onSericeExp(Exception e) {

            }
        });
    }


    /**
     * Shared by every loadHomeInfo call; it reads listener when each hook runs.
     */
    ModelCallback loadHomeInfoCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSHomeInfo.class;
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

        @Override
        public void onNetworknotvalide() {
            // A missing network is reported through the same error method as server errors.
            if (listener != null)
                listener.onGetHomeInfoSericeErr("网络无连接");
        }

        @Override
        public void onSuccess(RSBase t) {
            RSHomeInfo rs = (RSHomeInfo) t;
            // The whole RSHomeInfo is passed on, not just its data, and its data is not checked
            // here.
            if (rs != null) {
                if (listener != null)
                    listener.onGetHomeInfoSuccess(rs);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (listener != null)
                listener.onGetHomeInfoSericeErr(t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            if (listener != null)
                listener.onGetHomeInfoSericeErr(e.getMessage());
        }
    };

    public interface OnGetHomeInfoListener {
        void onDialogShow(boolean isShow);

        void onGetHomeInfoSuccess(RSHomeInfo rsHomeInfo);

        void onGetHomeInfoSericeErr(String errmsg);

        void onTargetMsgSuccess(HomeMessageRO homeMessageRO);
    }
}
