/*
 * Picks a page title and the detail and product-list endpoints by promotion type, then posts
 * requests and forwards the results to the attached view. Three promotion types from
 * ApiConstants.PromotionType each have their own URLs, and getTitle gives any other type a default
 * title. Each request gets a new DetailCallback or ListCallback holding the caller's loadType,
 * which decides whether a progress indicator is shown first. mView and mContext come from
 * BasePresenter2, and every view call is skipped while mView is null.
 */
package com.belsalor.clientele.presenter;

import com.zenderix.broker.R;
import com.belsalor.clientele.contract.EventDetailContract;
import com.belsalor.clientele.model.EventDetailModelImpl;
import com.belsalor.common.base.BasePresenter2;
import com.belsalor.common.callback.YJPModelCallback;
import com.belsalor.common.rqbean.RQEventDetail;
import com.belsalor.common.rqbean.RQEventProductList;
import com.belsalor.common.rsbean.RSEventDetail;
import com.belsalor.common.rsbean.RSQueryProductList2;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

/**
 * 活动详情的处理
 */
public class EventDetailPresenterImpl extends BasePresenter2<EventDetailContract.View>
        implements EventDetailContract.Presenter {

    private EventDetailContract.Model mModel = new EventDetailModelImpl();

    @Override
    public String getTitle(int promotionType) {
        String title ;
        // Same three-way check as the URL selection below; any other value gets the fallback
        // title.
        if (promotionType == ApiConstants.PromotionType.凑单活动.type){
            title = "凑单活动";
        }else if (promotionType == ApiConstants.PromotionType.打折促销.type){
            title = "打折促销";
        }else if (promotionType == ApiConstants.PromotionType.限时惠.type){
            title = "限时惠";
        }else{
            title = "产品精选";
        }
        return title;
    }

    @Override
    public RequestCall getEventDetail(String activityId , int promotionType ,int loadType ,int userClassId ,int categoryClass,int userLevel) {
        // Built from mContext, then filled with the activity id as data plus user class, display
        // class, a fixed user id of 1 and the user level.
        RQEventDetail request =  new RQEventDetail(mContext);
        request.data = activityId;
        String url = "";
        request.userClassId=userClassId;
        request.userDisplayClass=categoryClass;
        request.userId=1;
        request.userLevel=userLevel;

        // The promotion type picks which detail endpoint receives the same request body.
        if (promotionType == ApiConstants.PromotionType.凑单活动.type){
            url = ApiUrls.获取凑单活动详情.getUrl(mContext);
        }else if (promotionType == ApiConstants.PromotionType.打折促销.type){
            url = ApiUrls.获取打折促销活动详情.getUrl(mContext);
        }else if (promotionType == ApiConstants.PromotionType.限时惠.type){
            url = ApiUrls.获取限时惠活动详情.getUrl(mContext);
        }

        // A fresh DetailCallback per request keeps its loadType change from leaking into other
        // requests.
        return ApiUtils.post(mContext, url, request, new DetailCallback(loadType));

    }

    @Override
    public RequestCall getEventProducts(RQEventProductList request , int promotionType ,int loadType) {
        String url = "";
        if (promotionType == ApiConstants.PromotionType.凑单活动.type){
            url = ApiUrls.获取凑单活动商品列表.getUrl(mContext);
        }else if (promotionType == ApiConstants.PromotionType.打折促销.type){
            url = ApiUrls.获取打折促销活动产品列表.getUrl(mContext);
        }else if (promotionType == ApiConstants.PromotionType.限时惠.type){
            url = ApiUrls.获取限时惠产品列表.getUrl(mContext);
        }
        // The product-list request is passed through unchanged; only the URL depends on promotion
        // type.
        return ApiUtils.post(mContext,url,request, new ListCallback(loadType));
    }


    private class DetailCallback extends YJPModelCallback<RSEventDetail> {

        /**
         * Mutable: before resets it to 0 after showing progress, and after reports whatever value
         * remains.
         */
        private int loadType;

        public DetailCallback(int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void before(Request request) {
            // 仅首次加载时显示进度
            if (mView != null && loadType == 1){
                // Example: loadType 1 calls onProgersss(1) here and onProgersss(0) in after;
                // loadType 2 skips this and after calls onProgersss(2).
                mView.onProgersss(loadType);
                loadType = 0;
            }
        }

        @Override
        public void after() {
            if (mView != null)
                mView.onProgersss(loadType);
        }

        @Override
        public void success(RSEventDetail result) {
            // Detail data is forwarded only when non-null; otherwise neither onEventDetail nor the
            // failure method is called.
            if (mView != null && result.data != null){
                mView.onEventDetail(result.data);
            }
        }

        @Override
        public void failed(int callBackType, Exception e,RSEventDetail rsEventDetail) {
            if (mView != null ){
                // The failure type code reaches the view unchanged.
                mView.onEventDetailFaild(callBackType);
            }
        }
    }

    private class ListCallback extends YJPModelCallback<RSQueryProductList2> {

        private int loadType;

        public ListCallback(int loadType) {
            this.loadType = loadType;
        }

        @Override
        public void before(Request request) {
            // 仅首次加载时显示进度
            if (mView != null && loadType == 1){
                mView.onProgersss(loadType);
                loadType = 0;
            }
        }

        @Override
        public void after() {
            if (mView != null )
                mView.onProgersss(loadType);

        }



        @Override
        public void success(RSQueryProductList2 result) {
            if (mView != null ){
                // The whole response is forwarded, unlike DetailCallback, which passes only its
                // data.
                mView.onEventProducts(result);
            }
        }

        @Override
        public void failed(int callBackType, Exception e,RSQueryProductList2 rsQueryProductList) {
            if (mView != null) {
                // The message defaults to servicerr; callBackType 1 picks nonetwork, 3 servicerr
                // and 4 serviceexp, so 2 or any other value also gets servicerr.
                int id = R.string.servicerr;
                if (callBackType == 1) {
                    id = R.string.nonetwork;
                } else if (callBackType == 3) {
                    id = R.string.servicerr;
                } else if (callBackType == 4) {
                    id = R.string.serviceexp;
                }
                // The empty view receives both the raw type code and the chosen string id.
                mView.onEmptyViewShow(callBackType, id);
            }

        }
    }
}
