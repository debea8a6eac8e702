/*
 * Fetches the code-setting config from the 获取经纪人配置信息 endpoint and returns the request handle, so
 * the caller can cancel it. One shared callback parses the response as RSCodeSetting and passes
 * its data to the listener given by the most recent loadCodeSetting call. Every callback except
 * onSuccess is empty, so network, server and exception failures never reach the listener.
 */
package com.belsalor.discovre.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCodeSetting;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class DiscoverPresenter {

    /**
     * Replaced on every loadCodeSetting call. If calls overlap, results go to whichever listener
     * was set last.
     */
    private OnCodeSettingListener listener;

    /**
     * A single instance is reused for every request made by this presenter.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSCodeSetting.class;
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
            RSCodeSetting rsCodeSetting = (RSCodeSetting) t;
            // A null result, or no listener, drops the response without any notice.
            if (rsCodeSetting != null && listener != null) {
                listener.onCodeSettingSuccess(rsCodeSetting.data);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {

        }

        @Override
        public void onSericeExp(Exception e) {

        }
    };

    /**
     * 加载码名设置
     */
    public RequestCall loadCodeSetting(Context context, OnCodeSettingListener listener) {
        // Set before posting, so the listener is already in place when the shared callback fires.
        this.listener = listener;
        RQBase rqBase = new RQBase(context);
        return ApiUtils.post(context, ApiUrls.获取经纪人配置信息.getUrl(context), rqBase, modelCallback);
    }

    public interface OnCodeSettingListener {

        void onCodeSettingSuccess(CodeSettingVO data);

    }
}
