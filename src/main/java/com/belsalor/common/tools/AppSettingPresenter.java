/*
 * Requests the app configuration from the server, saves it through SPStorage.setSetting on
 * success, and then hands it to the caller's listener. getAppSetting stores the listener in a
 * field and posts an RQAppInfo built from the context. The single shared callbackAppConfig reads
 * that field when the response arrives, so a second call made before the first returns replaces
 * the listener for both responses.
 */
package com.belsalor.common.tools;

import android.content.Context;

import com.belsalor.common.base.BasePresenter;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQAppInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.personinfo.register.RSAppConfig;

import okhttp3.Request;

/**
 * app配置信息获取
 */

public class AppSettingPresenter extends BasePresenter{
    /**
     * Success receives the parsed config after it has been stored, while failure carries no detail
     * about which error occurred.
     */
    public interface OnGetAppSettingAuthorResultListener {
        void onGetAppSettingSuccess(RSAppConfig rsAppConfig);

        void onGetAppSettingFailed();
    }
    /**
     * Set by getAppSetting and read by the callback; if it is null, results are still stored but
     * nobody is notified.
     */
    private OnGetAppSettingAuthorResultListener onGetAppSettingAuthorResultListener;

    private Context mContext;

    public AppSettingPresenter(Context context) {
        mContext = context;
    }

    public void getAppSetting(OnGetAppSettingAuthorResultListener onGetAppSettingFailed) {
        this.onGetAppSettingAuthorResultListener = onGetAppSettingFailed;
        // The URL comes from getAuthorUrl, which matches the 认证中心url type given to the callback.
        ApiUtils.post(mContext, ApiUrls.获取app的配置信息.getAuthorUrl(), new RQAppInfo(mContext), callbackAppConfig);
    }
    /**
     * Created once per presenter and reused for every request; getModleClass makes ModelCallback
     * parse responses as RSAppConfig.
     */
    private ModelCallback callbackAppConfig = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {
        @Override
        protected Class<?> getModleClass() {
            return RSAppConfig.class;
        }

        @Override
        public void before(Request request) {

        }

        @Override
        public void after() {
        }

        @Override
        public void onSericeExp(Exception e) {
            // Exceptions, server errors and a missing network all end in the same
            // onGetAppSettingFailed call, without the cause.
            if (onGetAppSettingAuthorResultListener != null) {
                onGetAppSettingAuthorResultListener.onGetAppSettingFailed();
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if (onGetAppSettingAuthorResultListener != null) {
                onGetAppSettingAuthorResultListener.onGetAppSettingFailed();
            }
        }

        @Override
        public void onNetworknotvalide() {
            if (onGetAppSettingAuthorResultListener != null) {
                onGetAppSettingAuthorResultListener.onGetAppSettingFailed();
            }
        }

        @Override
        public void onSuccess(RSBase t) {
            RSAppConfig rs = (RSAppConfig) t;
            // The config is persisted before the listener runs, and is persisted even when no
            // listener is set.
            SPStorage.setSetting(mContext, rs);
            if (onGetAppSettingAuthorResultListener != null) {
                onGetAppSettingAuthorResultListener.onGetAppSettingSuccess(rs);
            }
        }
    };
}
