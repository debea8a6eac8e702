/*
 * Sends five order requests for the supplier order detail screen through ApiUtils.post and reports
 * the results to one registered listener. Each method builds its request bean and posts it to the
 * URL from an ApiUrls entry. It also supplies an anonymous ModelCallback whose getModleClass names
 * the response type to parse into. Every callback shows the listener's loading dialog in before
 * and hides it in after. Detail loading sends every failure to the listener, while the four action
 * requests show failures as toasts through the passed Context and report only success to the
 * listener.
 */
package com.belsalor.placeorder.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQBizuserOrderDetail;
import com.belsalor.common.rqbean.RQCompleteByBroker;
import com.belsalor.common.rqbean.RQauditMatchOrderByCityManager;
import com.belsalor.common.rqbean.RQcancalMatchOrderByBroker;
import com.belsalor.common.rqbean.RQstartMatchOrderDelivery;
import com.belsalor.common.rsbean.BizuserOrderDetailVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizuserOrderDetail;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

public class SupplierOrderDetailPresenter {

    /**
     * One listener is shared by every callback, and each use is null-checked, so requests still
     * run when no listener is set. Callbacks read this field when they fire, so setting a new
     * listener also affects requests already in flight.
     */
    private OnSupplierOrderDetailPresenterListener listener;

    public void setOnSupplierOrderDetailPresenterListener(OnSupplierOrderDetailPresenterListener listener){
        this.listener = listener;
    }

    /**
     * Posts the detail query keyed by both orderNo and jiupiOrderNo and returns the RequestCall
     * that ApiUtils.post produces.
     */
    public RequestCall loadSupplierOrderDetail(Context context, String orderNo, String jiupiOrderNo){
        RQBizuserOrderDetail mRQBizuserOrderDetail = new RQBizuserOrderDetail(context,orderNo,jiupiOrderNo);
        return ApiUtils.post(context, ApiUrls.查询撮合订单详情.getUrl(context), mRQBizuserOrderDetail, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // Tells ModelCallback to parse the body as RSBizuserOrderDetail, which is what
                // makes the cast in onSuccess valid.
                return RSBizuserOrderDetail.class;
            }

            @Override
            public void before(Request request) {
                if(listener != null){
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if(listener != null){
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                if(listener != null){
                    listener.onLoadDetailSericeErr("网络好像开小差了~");
                }
            }

            @Override
            public void onSuccess(RSBase rs) {
                RSBizuserOrderDetail rsBizuserOrderDetail = (RSBizuserOrderDetail)rs;
                // Success needs the response, its data and data.matchOrderDTO all to be non-null.
                // A reply without matchOrderDTO is reported as an error with a fixed message
                // instead of being passed on partially.
                if(rsBizuserOrderDetail != null
                    && rsBizuserOrderDetail.data != null
                        && rsBizuserOrderDetail.data.matchOrderDTO != null){
                    if(listener != null){
                        listener.onLoadDetailSuccess(rsBizuserOrderDetail.data);
                    }
                }else {
                    if(listener != null){
                        listener.onLoadDetailSericeErr("数据异常！");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                if(listener != null){
                    // The server's desc is forwarded unchanged, including when it is empty.
                    listener.onLoadDetailSericeErr(rs.desc);
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if(listener != null){
                    // The exception message is forwarded unchanged; for an exception created
                    // without a message, getMessage returns null.
                    listener.onLoadDetailSericeErr(e.getMessage());
                }
            }
        });
    }

    /**
     * Cancels the order with the given reason. Unlike loading, failures never reach the listener;
     * they appear as toasts on the captured context.
     */
    public RequestCall cancelOrder(Context context, String cancalReason, String orderNo){
        RQcancalMatchOrderByBroker mRQcancalMatchOrderByBroker = new RQcancalMatchOrderByBroker(context,cancalReason,orderNo);
        return ApiUtils.post(context, ApiUrls.经纪人取消订单.getUrl(context), mRQcancalMatchOrderByBroker, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                // Action responses are parsed as plain RSBase, since only the success or failure
                // routing is used and no payload is read.
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                if(listener != null){
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if(listener != null){
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, "网络好像开小差了");
            }

            @Override
            public void onSuccess(RSBase rs) {
                if(listener != null){
                    // Any response routed to onSuccess counts as a cancellation; the body is not
                    // inspected.
                    listener.onCancelSuccess();
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                ToastUtils.shortToast(context, rs.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });

    }

    /**
     * Submits an audit decision for orderNo. Both reason strings are sent in the request whatever
     * the value of whetherPass.
     */
    public RequestCall orderAdjust(Context context, String auditPassReason, String auditRefuseReason, String orderNo, boolean whetherPass){
        RQauditMatchOrderByCityManager mRQauditMatchOrderByCityManager = new RQauditMatchOrderByCityManager(context,auditPassReason, auditRefuseReason, orderNo, whetherPass);
        return ApiUtils.post(context, ApiUrls.城市经理审核订单.getUrl(context), mRQauditMatchOrderByCityManager, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                if(listener != null){
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if(listener != null){
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, "网络好像开小差了");
            }

            @Override
            public void onSuccess(RSBase rs) {
                if(listener != null){
                    // whetherPass is captured from the method argument, so the listener can tell
                    // an approval from a refusal without reading the response.
                    listener.onorderAdjustSuccess(whetherPass);
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                ToastUtils.shortToast(context, rs.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }

    /**
     * Sends the expected delivery time as a string for orderNo. The string is passed through
     * unformatted, so its format is the caller's responsibility.
     */
    public RequestCall scheduledTime(Context context, String expectDeliveryTimeStr, String orderNo){
        RQstartMatchOrderDelivery mRQstartMatchOrderDelivery = new RQstartMatchOrderDelivery(context,expectDeliveryTimeStr, orderNo);
        return ApiUtils.post(context, ApiUrls.经纪人填写预计发货时间.getUrl(context), mRQstartMatchOrderDelivery, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                if(listener != null){
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if(listener != null){
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, "网络好像开小差了");
            }

            @Override
            public void onSuccess(RSBase rs) {
                if(listener != null){
                    listener.onScheduledTimeSuccess();
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                ToastUtils.shortToast(context, rs.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }

    /**
     * Marks the order complete. As with the other actions, success calls the listener with no data
     * and failures become toasts.
     */
    public RequestCall confirmCompleted(Context context, String orderNo){
        RQCompleteByBroker mRQCompleteByBroker = new RQCompleteByBroker(context,orderNo);
        return ApiUtils.post(context, ApiUrls.经纪人确认完成.getUrl(context), mRQCompleteByBroker, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSBase.class;
            }

            @Override
            public void before(Request request) {
                if(listener != null){
                    listener.onShowDialog(true);
                }
            }

            @Override
            public void after() {
                if(listener != null){
                    listener.onShowDialog(false);
                }
            }

            @Override
            public void onNetworknotvalide() {
                ToastUtils.shortToast(context, "网络好像开小差了");
            }

            @Override
            public void onSuccess(RSBase rs) {
                if(listener != null){
                    listener.onConfirmSuccess();
                }
            }

            @Override
            public void onSericeErr(RSBase rs) {
                ToastUtils.shortToast(context, rs.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(context, e.getMessage());
            }
        });
    }

    /**
     * Callback contract for the screen: onShowDialog(true) and onShowDialog(false) bracket each
     * request, onLoadDetailSericeErr receives every load failure message, and each remaining
     * method acknowledges one action.
     */
    public interface OnSupplierOrderDetailPresenterListener {
        void onShowDialog(boolean b);
        void onLoadDetailSericeErr(String desc);
        void onLoadDetailSuccess(BizuserOrderDetailVO data);
        void onCancelSuccess();
        void onorderAdjustSuccess(boolean whetherPass);
        void onScheduledTimeSuccess();
        void onConfirmSuccess();
    }
}
