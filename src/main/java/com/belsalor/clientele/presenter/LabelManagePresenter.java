/*
 * Sends two label requests through ApiUtils.post, one fetching the label list and one deleting a
 * label, and reports each result to a single listener stored beforehand. Both requests call
 * onDialogShow(true) in before and onDialogShow(false) in after. A missing network is reported as
 * code 1 with the nonetwork string id. Service errors and exceptions are reported as code 3 with
 * the servicerr string id. The listener field is read when each callback fires, so calling the
 * setter again also redirects results of requests already sent.
 */
package com.belsalor.clientele.presenter;

import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQLabelManagement;
import com.belsalor.common.rqbean.RQdeleteLabel;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSlabelManagement;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.okhttp.request.RequestCall;

import okhttp3.Request;

public class LabelManagePresenter {

	/**
	 * Both requests report here. onError receives a numeric code and a string resource id rather
	 * than text. onDeleteLabel carries no data.
	 */
	public interface OnLabelManageListener
	{
		void onLabelManageSuccess(RSlabelManagement rs);
		void onError(int code , int messageId);//错误接口
		void onDialogShow(boolean isShow);//加载框

		void onDeleteLabel();
	}

	private OnLabelManageListener listener;

	public void setOnGetHomeInfoListener(OnLabelManageListener onGetHomeInfoListener)
	{
		this.listener = onGetHomeInfoListener;
	}


	/**
	 * Posts rq to the list URL that ApiUrls resolves for this context. Because getModleClass names
	 * RSlabelManagement, the reply reaches onSuccess as that type and is cast back. The
	 * RequestCall is returned to the caller.
	 */
	public  RequestCall loadLabelManage(Context context, RQLabelManagement rq){
		return ApiUtils.post(context, ApiUrls.标签管理列表.getUrl(context), rq, new ModelCallback() {
			@Override
			protected Class<?> getModleClass() {
				return RSlabelManagement.class;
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
				listener.onError(1,R.string.nonetwork);
			}

			@Override
			public void onSuccess(RSBase t) {
				RSlabelManagement rs = (RSlabelManagement)t;
				// A null reply is dropped, so the listener hears of neither success nor error for
				// it.
				if(rs != null)
				{
					if(listener != null)
					{
						listener.onLabelManageSuccess(rs);
					}
				}
			}

			@Override
			public void onSericeErr(RSBase t) {
				if(listener != null)
				{
					listener.onError(3, R.string.servicerr);
				}
			}

			@Override
			public void onSericeExp(Exception e) {
				if(listener != null)
				{
					listener.onError(3,R.string.servicerr);
				}
			}
		});
	}

	/**
	 * The reply is parsed only as RSBase and never read, so success reaches the listener as a bare
	 * onDeleteLabel with nothing about which label went away.
	 */
	public  RequestCall deleteLabel(Context context, RQdeleteLabel rq){
		return ApiUtils.post(context, ApiUrls.删除标签.getUrl(context), rq, new ModelCallback() {
			@Override
			protected Class<?> getModleClass() {
				return RSBase.class;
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
				listener.onError(1,R.string.nonetwork);
			}

			@Override
			public void onSuccess(RSBase t) {
				if(listener != null)
				{
					listener.onDeleteLabel();
				}
			}

			@Override
			public void onSericeErr(RSBase t) {
				if(listener != null)
				{
					listener.onError(3, R.string.servicerr);
				}
			}

			@Override
			public void onSericeExp(Exception e) {
				if(listener != null)
				{
					listener.onError(3,R.string.servicerr);
				}
			}
		});
	}


}
