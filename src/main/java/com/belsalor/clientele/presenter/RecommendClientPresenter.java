/*
 * Posts a recommended-client query and reports through a listener passed with each call rather
 * than stored, so concurrent calls keep separate receivers. Each request calls onDialogShow(true)
 * in before and onDialogShow(false) in after. Errors reach the listener as text: a fixed string
 * when offline, the server's desc on a service error, and the exception message otherwise.
 * Exception.getMessage can be null, so that last text may be null.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQRecommendClient;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSRecommendClient;
import com.belsalor.common.rsbean.RecommendClientVO;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import java.util.List;

import okhttp3.Request;

public class RecommendClientPresenter {
	
	public interface OnRecommendClientListener {
		void onError(String errMsg);
		void onSuccess(List<RecommendClientVO> datas);
		void onDialogShow(boolean isShow);
	}

	/**
	 * The anonymous callback captures listener, so the parameter must stay effectively final. A
	 * null listener still sends the request but silences every callback.
	 */
	public  RequestCall loadRecommendClient(Context context, RQRecommendClient rq, OnRecommendClientListener listener){
		return ApiUtils.post(context, ApiUrls.获取推荐客户.getUrl(context), rq, new ModelCallback() {
			@Override
			protected Class<?> getModleClass() {
				return RSRecommendClient.class;
			}

			@Override
			public void before(Request request) {
				if(listener != null)
				{
					listener.onDialogShow(true);
				}
			}

			@Override
			public void after() {
				if(listener != null)
				{
					listener.onDialogShow(false);
				}
			}

			@Override
			public void onNetworknotvalide() {
				if(listener != null)
				{
					listener.onError("网络无连接");
				}
			}

			@Override
			public void onSuccess(RSBase t) {
				// Only the data list is forwarded, unchecked, so the listener may receive null or
				// an empty list. A null reply produces no callback.
				RSRecommendClient rs = (RSRecommendClient)t;
				if(rs != null)
				{
					if(listener != null)
					{
						listener.onSuccess(rs.data);
					}
				} 
			}

			@Override
			public void onSericeErr(RSBase t) {
				if(listener != null)
				{
					listener.onError(t.desc);
				}
			}

			@Override
			public void onSericeExp(Exception e) {
				if(listener != null)
				{
					listener.onError(e.getMessage());
				}
				
			}
		});
	}

}
