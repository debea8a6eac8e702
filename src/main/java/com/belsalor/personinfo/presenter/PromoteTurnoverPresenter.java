/*
 * Sends five kinds of terminal queries to the server and reports their outcome to one registered
 * listener. Each public load method posts its request to a different ApiUrls endpoint, but all of
 * them share the single modelCallback field. That callback toggles the listener's loading dialog
 * around each request, turns network or server failures into numeric error codes with string
 * resources, and passes a successful RSQueryTerminalInfo response on. Call setListener before
 * loading, or all results are dropped.
 */
package com.belsalor.personinfo.presenter;

import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQNewDealuserNoOrderList;
import com.belsalor.common.rqbean.RQfindTerminalsByFilterCondition;
import com.belsalor.common.rqbean.RQqueryPromoteTurnover;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryTerminalInfo;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class PromoteTurnoverPresenter {

    /**
     * May stay null; every callback path checks it first, so requests sent without a listener run
     * but report nothing.
     */
    private onPromoteTurnoverListener listener;

    public void setListener(onPromoteTurnoverListener listener) {
        this.listener = listener;
    }

    /**
     * 获取首页终端信息列表
     * @param context
     * @param rq //查询客户列表
     * @return
     */
    public RequestCall loadClassifyTerminal(Context context, RQfindTerminalsByFilterCondition rq) {
        return ApiUtils.post(context, ApiUrls.获取首页终端信息列表.getUrl(context), rq, modelCallback);
    }

    /**
     * 提升营业额
     * @param context
     * @param rq
     * @return
     */
    public RequestCall loadPromoteTurnover(Context context,RQqueryPromoteTurnover rq){
        return ApiUtils.post(context,ApiUrls.提升营业额.getUrl(context),rq,modelCallback);
    }

    /**
     * 提升复购
     * @param context
     * @param rq
     * @return
     */
    public RequestCall loadBuyAgainTurnover(Context context,RQqueryPromoteTurnover rq){
        return ApiUtils.post(context,ApiUrls.提升复购.getUrl(context),rq,modelCallback);
    }

    /**
     * 提升营业额 新开户
     * @param context
     * @param rq
     * @return
     */
    public RequestCall loadNewTerminal(Context context,RQNewDealuserNoOrderList rq){
        return ApiUtils.post(context,ApiUrls.新开户.getUrl(context),rq,modelCallback);
    }

    /**
     * 提升营业额 激活死户
     * @param context
     * @param rq
     * @return
     */
    public RequestCall loadActivationTerminal(Context context,RQNewDealuserNoOrderList rq){
        return ApiUtils.post(context,ApiUrls.激活死户.getUrl(context),rq,modelCallback);
    }

    /**
     * One instance serves all five requests, so overlapping calls report through the same listener
     * and the listener cannot tell which request a result or dialog toggle belongs to.
     */
    ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            // Every endpoint's response is parsed as RSQueryTerminalInfo, whichever load method
            // sent it.
            return RSQueryTerminalInfo.class;
        }

        @Override
        public void before(Request request) {
            if(listener != null){
                listener.onSetDialog(true);
            }
        }

        @Override
        public void after() {
            if(listener != null){
                listener.onSetDialog(false);
            }
        }

        @Override
        public void onNetworknotvalide() {
            if (listener != null) {
                // Code 1 marks a missing network, while both server paths below use code 3.
                listener.onError(1,R.string.nonetwork);
            }
        }

        @Override
        public void onSuccess(RSBase t) {
            // A null response is dropped without telling the listener, so a dialog it opened is
            // closed only by after().
            RSQueryTerminalInfo rs = (RSQueryTerminalInfo) t;
            if (rs != null && listener != null) {
                listener.onSuccess(rs);
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            if(listener != null){
                // A server error response and a thrown exception both give code 3 with the same
                // string, so the listener cannot tell them apart.
                listener.onError(3,R.string.servicerr);
            }
        }

        @Override
        public void onSericeExp(Exception e) {
            if(listener != null){
                listener.onError(3,R.string.servicerr);
            }
        }
    };

    /**
     * Error messages arrive as string resource ids, not text.
     */
    public interface onPromoteTurnoverListener{

        void onSetDialog(boolean b);
        void onError(int code,int message);
        void onSuccess(RSQueryTerminalInfo rs);

    }
}
