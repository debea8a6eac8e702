/*
 * Groups the View and Presenter interfaces for an event detail screen: the presenter starts
 * requests and returns their RequestCall so the caller can cancel them, while the view receives
 * the event, its products, failures, progress and empty states.
 */
package com.belsalor.clientele.contract;

import android.support.annotation.StringRes;

import com.belsalor.common.base.BaseView;
import com.belsalor.common.rqbean.RQEventProductList;
import com.belsalor.common.rsbean.EventDetail;
import com.belsalor.common.rsbean.RSQueryProductList2;
import com.alvovo.tools.okhttp.request.RequestCall;

public class EventDetailContract {


    public interface View extends BaseView{

        /**
         * 得到活动信息
         * @param eventDetail
         */
        void onEventDetail(EventDetail eventDetail);


        void onEventDetailFaild(int type);
        /**
         * 得到商品
         */
        void onEventProducts(RSQueryProductList2 productList2);

        /**
         * messageRes must be a string resource id, as the annotation requires.
         */
        void onEmptyViewShow(int callBackType, @StringRes int messageRes);
        void onProgersss(int type);

    }

    public interface Presenter{

        RequestCall getEventDetail(String activityCode,int type,int eventType,int start,int length,int activityAim);

        RequestCall getEventProducts(RQEventProductList productList2, int start,int length);

        String getTitle(int type);
    }

    public interface Model{

    }
}
