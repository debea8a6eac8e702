/*
 * Posts a base request built from the given context to an ApiUrls endpoint and passes the integer
 * data of the parsed RSCityType reply to a listener. loadCodeSetting stores the listener in a
 * field before the request goes out, and the shared modelCallback reads that field when the reply
 * arrives. Only onSuccess does any work; errors, exceptions and a missing network produce no
 * listener call.
 */
package com.belsalor;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCityType;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class CityCodePersenter {

    private OnCityCodeListener listener;

    public RequestCall loadCodeSetting(Context context, OnCityCodeListener listener) {
        // Stored before posting so the callback can reach it later; a second call replaces the
        // listener for any reply still pending.
        this.listener = listener;
        RQBase rq = new RQBase(context);
        return ApiUtils.post(context, ApiUrls.获取终端城市归属.getUrl(context), rq, modelCallback);
    }


    ModelCallback modelCallback = new ModelCallback() {
        @Override
        public void onSuccess(RSBase t) {
            RSCityType result = (RSCityType) t;
            // A null result or a null listener ends the call silently.
            if (result != null) {
                if (listener != null) {
                    listener.onCityCodeSuccess(result.data);
                }
            }
        }

        @Override
        public void onSericeErr(RSBase t) {

        }

        @Override
        public void onSericeExp(Exception e) {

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

        // Returns RSCityType as the model class, the same type that onSuccess casts its argument
        // to.
        @Override
        protected Class<?> getModleClass() {
            return RSCityType.class;
        }
    };

    public interface OnCityCodeListener {
        void onCityCodeSuccess(int cityType);
    }

}
