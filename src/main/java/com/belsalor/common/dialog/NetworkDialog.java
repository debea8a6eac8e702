/*
 * Shows a fixed-text AlertDialog whose positive button opens the system Wi-Fi settings and whose
 * negative button finishes the host Activity, each then dismissing. The Context is cast to
 * Activity, so it must be one.
 */
package com.belsalor.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

/**
 * 无网络提示对话框
 */
public class NetworkDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private Context context;
	public NetworkDialog(Context context) {
		super(context);
		this.context =context;
		init();
	}
	public void init(){
		this.setTitle("提示");
		this.setMessage("没有网络,请设置您的网络!");
		this.setButton("设置",this);//显示按钮，并设置按钮显示文本和事件监听器
		this.setButton2("取消", this);
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);//打开系统设置
			context.startActivity(intent);
			this.dismiss();
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			((Activity)this.context).finish();
			this.dismiss();
		}
	}

        /**
         * Every key press, not only Back, finishes the Activity and dismisses before the default
         * key handling runs.
         */
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
                ((Activity)context).finish();
                this.dismiss();
                return super.onKeyDown(keyCode, event);
        }
}
