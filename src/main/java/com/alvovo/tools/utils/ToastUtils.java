/*
 * Shows short or long toasts through one static Toast that every call reuses, so a new message
 * replaces the visible text instead of stacking. Messages that StringUtil.IsNull flags fall back
 * to a fixed text.
 */
package com.alvovo.tools.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * Created by the first call with that call's duration; later calls only change its text, so
	 * long and short calls share that first duration.
	 */
	private static Toast toast = null;

	public static void shortToast(Context context, String msg) {
		if (StringUtil.IsNull(msg)) {
			msg = "网络繁忙";
		}
		Context wrapContext = context.getApplicationContext();
		if (toast == null) {
			toast = Toast.makeText(wrapContext, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg == null ? "" : msg);
		}
		toast.show();
	}

	public static void shortToast(Context context, int resId) {
		if (context != null)
			shortToast(context, context.getResources().getString(resId));
	}

	public static void longToast(Context context, String msg) {
		if (StringUtil.IsNull(msg)) {
			msg = "网络繁忙";
		}
		Context wrapContext = context.getApplicationContext();
		if (toast == null) {
			toast = Toast.makeText(wrapContext, msg, Toast.LENGTH_LONG);
		} else {
			toast.setText(msg == null ? "" : msg);
		}
		toast.show();
	}

	public static void longToast(Context context, int resId) {
		longToast(context, context.getResources().getString(resId));
	}
}
