/*
 * Posts a single street string, wrapped in RQSaveRegion, to the 记录区域街道信息 author URL through
 * ApiUtils.post. The reply is parsed as plain RSBase. Every hook of the callback has an empty
 * body, so no dialog, toast or result reaches the caller on any outcome. QueryStreetListPresenter
 * creates one of these for each street name it cannot match.
 */
package com.belsalor.personinfo.register;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;

import okhttp3.Request;

/**
 * 上传区域街道信息
 */
public class RegionByCityPresenter {

    private String street;
    private Context context;

    /**
     * Nothing is sent until sendRequestSaveRegion is called; the context is passed straight to
     * ApiUtils.post.
     */
    public RegionByCityPresenter(Context context, String street) {
        this.context = context;
        this.street = street;
    }


    public void sendRequestSaveRegion() {
        ApiUtils.post(context, ApiUrls.记录区域街道信息.getAuthorUrl(), new RQSaveRegion(street), callbackCheckMobile);
    }

    /**
     * This is declared below the method that uses it. Field initializers run during construction,
     * so the callback already exists before sendRequestSaveRegion can be called.
     */
    private ModelCallback callbackCheckMobile = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {
        @Override
        protected Class<?> getModleClass() {
            return RSBase.class;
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
        }


        @Override
        public void onSericeErr(RSBase t) {
        }

        @Override
        public void onSericeExp(Exception e) {
        }
    };
}
