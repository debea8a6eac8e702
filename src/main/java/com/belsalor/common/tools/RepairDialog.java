/*
 * Alert dialog asking the user to restart the app after an update and reporting the choice to an
 * OnRepairClickListener. The constructor stores the force flag and calls init, which adds the
 * confirm button and, only when not forced, a cancel button. onClick dismisses and forwards the
 * choice, and onKeyDown uses the same flag to swallow keys.
 */
package com.belsalor.common.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 版本更新对话框
 * 
 */
public class RepairDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private Context context;
	private OnRepairClickListener onRepairClickListener;

	private boolean isForced;

	public RepairDialog(Context context, OnRepairClickListener onRepairClickListener, boolean isForceRepair) {
		super(context);
		this.context = context;

		this.isForced = isForceRepair;
		this.onRepairClickListener = onRepairClickListener;

		init(isForceRepair);

	}

	public void init(boolean isForceRepair) {

		setTitle("提示");
		setMessage("示例应用检测到更新，需要退出后重新启动，请点击确认后重新启动示例应用以便完成更新。");
		setButton("确定", this);
		if (!isForceRepair) {
			setButton2("取消", this);

		}

		// Touches outside the dialog never close it, so only a button can.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(DialogInterface arg0, int which) {
		// Confirm dismisses before calling back; cancel calls back first, then dismisses.
		if (which == BUTTON_POSITIVE) {
			dismiss();
			if (onRepairClickListener != null) {
				onRepairClickListener.onConfirm();
			}
		} else if (which == BUTTON_NEGATIVE) {
			if (onRepairClickListener != null) {
				onRepairClickListener.onCancle();
			}
			dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_HOME)
			return super.onKeyDown(keyCode, event);

		// A forced dialog consumes every key except HOME, so BACK cannot close it; otherwise the
		// default handling applies.
		return isForced || super.onKeyDown(keyCode, event);

	}

	public interface OnRepairClickListener {
		
		public void onCancle();

		public void onConfirm();
	}
}
