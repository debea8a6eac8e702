/*
 * Wraps a response callback for the city list and manages a progress dialog around it. The caller
 * passes getCallbackCheckMobile to a request it sends itself. before and after show and hide the
 * dialog, and every outcome ends in one setCityList call.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rsbean.RSBase;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.utils.ToastUtils;

import java.util.List;

import okhttp3.Request;

/**
 * 根据省code或省id查询该省的城市列表
 */
public class CityByProvinceListPresenter {

	public MyProgersssDialog_car dialog;
	private Activity activity;

	private QueryCityListListener listener;

	/**
	 * The listener is used without null checks, so it must not be null.
	 */
	public CityByProvinceListPresenter(Activity activity, QueryCityListListener listener) {
		this.activity = activity;
		this.listener = listener;
		dialog = new MyProgersssDialog_car(activity);
	}


	/**
	 * Built with the auth-center URL type, which the ModelCallback constructor receives as its
	 * type argument.
	 */
	private ModelCallback callbackCheckMobile = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {

		@Override
		protected Class<?> getModleClass() {
			return RSCityByProvince.class;
		}

		@Override
		public void before(Request request) {
			startQuery();
		}

		@Override
		public void after() {
			stopQuery();
		}

		@Override
		public void onNetworknotvalide() {
			ToastUtils.shortToast(activity, R.string.nonetwork);
			// Every failure path, and a success without data, calls setCityList(null), so the
			// listener must handle null.
			listener.setCityList(null);
		}

		@Override
		public void onSuccess(RSBase t) {
			RSCityByProvince result = (RSCityByProvince) t;

			if (result == null || result.data==null) {
				listener.setCityList(null);
			} else {
				listener.setCityList(result.data);
			}
		}

		@Override
		public void onSericeErr(RSBase t) {
			listener.setCityList(null);
		}

		@Override
		public void onSericeExp(Exception e) {
			listener.setCityList(null);
		}
	};

	public ModelCallback getCallbackCheckMobile() {
		return callbackCheckMobile;
	}

	public interface QueryCityListListener {
		public void setCityList(List<String> countyList);
	}

	public void startQuery() {
		// Skips showing when the Activity is finishing or the dialog is already up, so repeated
		// requests do not stack dialogs.
		if (!activity.isFinishing() && dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void stopQuery() {
		if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
