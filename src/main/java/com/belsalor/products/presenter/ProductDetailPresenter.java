/*
 * Fetches one product SKU's detail for a ProductDetailActivity and routes each outcome back into
 * that activity. getProductDetail builds a request bean from the SKU id and the three numeric user
 * and category arguments, posts it through ApiUtils with a ModelCallback, and returns the
 * resulting RequestCall to the caller. The callback hands an RSGetProductDetail to the activity on
 * success, and shows a no-data view on a service error or an exception. In after() it hides the
 * progress dialog and ends the pull-to-refresh.
 */
package com.belsalor.products.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQProductSkuDetail;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetProductDetail;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.products.activity.ProductDetailActivity;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class ProductDetailPresenter {

    private ProductDetailActivity mActivity;

    public ProductDetailPresenter(ProductDetailActivity activity) {
        mActivity = activity;
    }

    public RequestCall getProductDetail(Context c, String skuId, int userClassId, int categoryClass, int userLevel) {
        RQProductSkuDetail rq = new RQProductSkuDetail(c, skuId, userClassId, categoryClass, userLevel);
        // The URL is resolved through the held activity, while the request bean is built from the
        // Context argument c, so the two contexts can differ.
        return ApiUtils.post(mActivity, ApiUrls.获取产品详情.getUrl(mActivity), rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSGetProductDetail.class;
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {
                mActivity.setProgersssDialogVisible(false);
                mActivity.onRefreshComplete();
            }

            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void onSuccess(RSBase t) {
                RSGetProductDetail rsbean = (RSGetProductDetail) t;
                mActivity.loadProductDetail(rsbean);
            }

            @Override
            public void onSericeErr(RSBase t) {

                // The first argument selects the no-data state: 3 is passed for a service error
                // here, and 4 for an exception below.
                mActivity.setNoDataViewShow(3, "", 0);
            }

            @Override
            public void onSericeExp(Exception e) {
                mActivity.setNoDataViewShow(4, "", 0);
            }
        });
    }

}
