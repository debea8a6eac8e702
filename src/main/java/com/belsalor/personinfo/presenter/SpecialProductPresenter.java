/*
 * Loads product lists from the server and hands them to one listener as SpecialProduct items.
 * loadSpecialProduct asks the special-product endpoint for one page, while loadTongcaiProduct asks
 * the general product endpoint with a fixed filter. Each call creates its own ModelCallback, which
 * shows and hides the loading dialog around the request and sends errors as text. Success passes a
 * List<SpecialProduct> in both cases, so one screen can show either source.
 */
package com.belsalor.personinfo.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryProductList;
import com.belsalor.common.rqbean.RQSpecialProduct;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryProductList;
import com.belsalor.common.rsbean.RSSpecialProduct;
import com.belsalor.common.rsbean.SpecialProduct;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

public class SpecialProductPresenter {

    /**
     * Read at each callback, not at request time, so a listener set or cleared after a load still
     * governs what gets reported.
     */
    private SpecialProductPresenterListener listener;

    public void setSpecialProductPresenterListener(
            SpecialProductPresenterListener listener) {
        this.listener = listener;
    }


 /**
     * 获取本人特殊产品的列表信息
     * @param context
     * @param currentPage
     * @param pageSize
     * @param specialProductMark
     * @return
     */
    public RequestCall loadSpecialProduct(Context context, int currentPage, int pageSize, int specialProductMark) {
        // Paging values pass straight into the request; this method does no range checking.
        RQSpecialProduct rqSpecialProduct = new RQSpecialProduct(context, currentPage, pageSize, specialProductMark);
        return ApiUtils.post(context, ApiUrls.特殊产品列表查看.getUrl(context), rqSpecialProduct, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSSpecialProduct.class;
            }

            @Override
            public void before(Request request) {
                if (listener != null) {
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if (listener != null) {
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                if (listener != null) {
                    // The no-network message is a literal string, while the server paths pass the
                    // server's or exception's text.
                    listener.onSericeErr("网络开小差了~");
                }
            }

            @Override
            public void onSuccess(RSBase t) {
                RSSpecialProduct rs = (RSSpecialProduct) t;
                if(listener != null && rs != null){
                    // The response's data list is passed as is, so the listener gets whatever the
                    // parser produced, including null.
                    listener.onSuccess(rs.data);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                if (listener != null){
                    // Relies on the framework passing a non-null response here, since desc is read
                    // without a check.
                    listener.onSericeErr(t.desc);
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener != null){
                    // Exception messages can be null, so the listener's msg may be null on this
                    // path.
                    listener.onSericeErr(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads one page of the general product list, filtered by sale models 1 and 3 and user class
     * 1, and reports it through the same listener as loadSpecialProduct.
     */
    public RequestCall loadTongcaiProduct(Context context, int currentPage, int pageSize) {
        RQQueryProductList rqQueryProductList = new RQQueryProductList(context);
        rqQueryProductList.currentPage = currentPage;
        rqQueryProductList.pageSize = pageSize;
        // Each call makes a new request object, so the two values are added to that request's list
        // only.
        rqQueryProductList.saleModels.add(1);
        rqQueryProductList.saleModels.add(3);
        rqQueryProductList.userClassId = 1;
        return ApiUtils.post(context, ApiUrls.获取产品列表.getUrl(context), rqQueryProductList, new ModelCallback() {


            @Override
            protected Class<?> getModleClass() {
                return RSQueryProductList.class;
            }

            @Override
            public void before(Request request) {
                if (listener != null) {
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if (listener != null) {
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                if (listener != null) {
                    listener.onSericeErr("网络开小差了~");
                }
            }

            @Override
            public void onSuccess(RSBase t) {
                RSQueryProductList rs = (RSQueryProductList) t;
                if(listener != null && rs != null){

                    // Converts the product list into SpecialProduct items so this listener gets
                    // the same type as from loadSpecialProduct.
                    listener.onSuccess(SpecialProduct.getgetSpecialProducts(rs.data));
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                if (listener != null){
                    listener.onSericeErr(t.desc);
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener != null){
                    listener.onSericeErr(e.getMessage());
                }
            }
        });
    }

    /**
     * onShowDialog(true) and onShowDialog(false) bracket each request, and one of the other two
     * calls reports its result.
     */
    public interface SpecialProductPresenterListener {
        void onShowDialog(boolean isShow);

        void onSericeErr(String msg);

        void onSuccess(List<SpecialProduct> rsSpecialProducts);
    }
}
