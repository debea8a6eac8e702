/*
 * Fetches the member-price display levels for the current city and passes the resulting data to a
 * listener. Each call builds an RQBase from the context, appends its cityId to the endpoint URL
 * and returns the RequestCall from ApiUtils.post. Only a non-null response with non-null data
 * reaches the listener, and every error path stays silent.
 */
package com.belsalor.common.tools;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizUserClassVO;
import com.belsalor.products.newcategory.resolve.RSBizUserClass;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * Holds no state, so each call builds its own request and callback.
 */
public class BizUserClassAndLevelListPresenter {
    /**
     * 会员价格展示等级查询
     *
     * @param listener
     */
    public RequestCall LoadBizUserClassAndLevelList(Context context, OnBizUserClassAndLevelListListener listener) {
    	RQBase rq = new RQBase(context);
        // The same RQBase supplies both the path segment and the request body; for example, a base
        // URL ending in /list with cityId 5 becomes /list/5.
        return ApiUtils.post(context, ApiUrls.会员价格展示等级查询.getUrl(context) + "/" + rq.cityId, rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBizUserClass.class;
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {

            }

            // Exceptions, server errors and a missing network are all ignored, so on failure the
            // caller gets no callback at all.
            @Override
            public void onSericeExp(Exception e) {

            }

            @Override
            public void onSericeErr(RSBase t) {

            }

            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(RSBase t) {
                // A null response or null data also produces no callback, which looks the same to
                // the caller as a failure.
                if (t != null) {
                    RSBizUserClass rsBizUserClass = (RSBizUserClass) t;
                    if (rsBizUserClass != null) {
                        if (rsBizUserClass.data != null) {
                            if (listener != null) {
                                listener.onSuccess(rsBizUserClass.data);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only success is reported, since this interface has no failure method.
     */
    public interface OnBizUserClassAndLevelListListener {
        /**
         * 查询成功后回调
         */
        public void onSuccess(RSBizUserClassVO data);
    }
}
