/*
 * Shows a message with left and right buttons in a fixed-width dialog. Each tap is forwarded to
 * one PermissionListener, which receives the dialog and decides what to do; the dialog does not
 * dismiss itself on a tap.
 */
package com.belsalor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenderix.broker.R;

public class PermissionDialog extends Dialog {
	private TextView tv_message;
	private Button btn_left;
	private Button btn_right;
	private PermissionListener listener;
	
	public PermissionDialog(Context context) {
		super(context, R.style.UpdateDialog);
		setContentView(R.layout.dialog_permission);
		this.setCanceledOnTouchOutside(false);
		final DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen width minus a 30dp margin on each side. For example, 1080px at density 3 gives
		// 1080 - 180 = 900px.
		int dialog_w =(int) (dm.widthPixels-30*2*dm.density);

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = dialog_w;// 宽度
		dialogWindow.setAttributes(lp);
		// Must run after setContentView, because the lookups need the inflated layout.
		initWeigets();
	}

	public void setLeftBtnVisibility(int visibility){
		if (btn_left!=null){
			btn_left.setVisibility(visibility);
		}
	}
	private void initWeigets() {
		tv_message = (TextView) findViewById(R.id.tv_message);
		btn_left = (Button) findViewById(R.id.btn_left);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener field is read at tap time, so setListener may be called after
				// construction; with no listener the tap does nothing.
				if (listener!=null) listener.onLeftBtn(PermissionDialog.this);
			}
		});
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener!=null) listener.onRightBtn(PermissionDialog.this);
			}
		});
	}

	public void setMessage(int resid){
		// Resolved through the dialog's own context, then passed to setMessage(String).
		String message = getContext().getResources().getString(resid);
		if (message!=null){
			setMessage(message);
		}
	}

	public void setMessage(String message) {
		tv_message.setText(message);
	}

	public void setLeftBtn(String text) {
		if (text!=null) btn_left.setText(text);
	}

	public void setRightBtn(String text) {
		if (text!=null && btn_right!=null) btn_right.setText(text);
	}

	public void setListener(PermissionListener listener){
		this.listener = listener;
	}
	
	public interface PermissionListener{
		void onLeftBtn(PermissionDialog dialog);

		void onRightBtn(PermissionDialog dialog);
	}
}
