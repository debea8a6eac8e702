/*
 * Posts a request for a single total number and passes that number to one stored listener. Only a
 * nonzero total is ever reported: the before, after, network and service-error callbacks are
 * empty. As a result, no loading state and no failure reaches the caller.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQBrokerFeedBackTotalNum;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBrokerFeedBackTotalNum;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class MessagePresenter {
	private OnMessageListener listener;
	public interface OnMessageListener {
		void onFeedBackTotalNumSuccess(int totalNum);
	}

	public void setOnMainPresenterListener(OnMessageListener listener) {
		this.listener = listener;
	}

	public RequestCall reloadBrokerFeedBackTotalNum(Context context, boolean isCityManager) {
		RQBrokerFeedBackTotalNum rq = new RQBrokerFeedBackTotalNum(context, isCityManager);
		// The request object is built inside this method from the context and isCityManager, so
		// every call sends a fresh one. The URL is resolved per context.
		return ApiUtils.post(context, ApiUrls.获取经纪人待回复投诉数量.getUrl(context), rq, new ModelCallback() {
			@Override
			protected Class<?> getModleClass() {
				return RSBrokerFeedBackTotalNum.class;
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
				RSBrokerFeedBackTotalNum rs = (RSBrokerFeedBackTotalNum)t;
				// The listener is not called when the total is 0, so it is never told that the
				// number went back to zero.
				if(rs.data != 0){
					if(listener != null){
						listener.onFeedBackTotalNumSuccess(rs.data);
					}
				}
			}

			@Override
			public void onSericeErr(RSBase t) {

			}

			@Override
			public void onSericeExp(Exception e) {

			}
		});
	}
}
