/*
 * Posts a request built from the context to the terminal display-class URL. Only a successful,
 * non-null response reaches the caller's listener, cast to the display-class type; every other
 * callback is left empty.
 */
package com.belsalor.common.tools;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSqueryTerminalDisplayClass;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 获取终端会员展示类别列表
 */
public class loadTerminalTypeListPresenter {

    /**
     * 获取终端会员展示类别列表，成功后交给 listener；失败时不回调
     */
    public RequestCall loadTerminalTypeList(Context context, final OnloadTerminalTypeListPresenter listener) {
        RQBase rq = new RQBase(context);
        return ApiUtils.post(context, ApiUrls.获取单个终端的会员展示列表.getUrl(context), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // Tells the callback which class to parse the response into; the cast in onSuccess
                // relies on this class.
                return RSqueryTerminalDisplayClass.class;
            }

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
                // A null response or a missing listener is dropped silently, and so are the server
                // error, exception and no-network cases below.
                if (t != null && listener != null) {
                    listener.onSuccess((RSqueryTerminalDisplayClass) t);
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

    public interface OnloadTerminalTypeListPresenter {
        /**
         * 查询成功后回调
         */
        void onSuccess(RSqueryTerminalDisplayClass rs);
    }
}
