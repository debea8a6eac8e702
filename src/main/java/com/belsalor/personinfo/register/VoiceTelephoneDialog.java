/*
 * Asks the user to confirm a voice call that reads out a verification code, and names the calling
 * number taken from the stored app settings. Confirm calls the listener once and then dismisses
 * the dialog; cancel only dismisses it.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.SPStorage;

public class VoiceTelephoneDialog extends Dialog implements View.OnClickListener
{

	private Activity activity;
	private String mobile;
	private String telephone;
	private OnVoicePhoneConfirmedListener onVoicePhoneConfirmedListener;

	private TextView tv_message;
	private Button btn_cancel;
	private Button btn_confirm;

	public VoiceTelephoneDialog(Context context, String mobile, OnVoicePhoneConfirmedListener onVoicePhoneConfirmedListener)
	{
		super(context, R.style.MyToShopCarDialog);
		// Touches outside the dialog do not close it.
		setCanceledOnTouchOutside(false);
		// The cast requires the context to be an Activity, because its window manager is used
		// below to measure the screen.
		this.activity = (Activity) context;
		this.mobile = mobile;
		this.onVoicePhoneConfirmedListener = onVoicePhoneConfirmedListener;
		//获取配置信息
		RSAppConfig rsAppConfig = SPStorage.getSetting(context);
		if (rsAppConfig != null)
		{
			// If no settings are stored, telephone stays null, and string concatenation in
			// message() then inserts the text "null".
			telephone = rsAppConfig.voicePhone;
		}
		//设置宽度自适应屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Leaves a 20 dp margin on each side: a screen 1080 px wide at density 3 gives 1080 - 120
		// = 960 px.
		int width = (int) (dm.widthPixels - 40 * dm.density);
		View view = View.inflate(context, R.layout.dialog_voice_validate, null);
		setContentView(view);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = width;
		dialogWindow.setAttributes(params);
		tv_message = (TextView) view.findViewById(R.id.tv_message_voice);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
		tv_message.setText(message());
		btn_cancel.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);

	}

	private String message()
	{
		return "示例商城将给您拨打电话，通过语音播报验证码，请接听" + telephone + "号码的来电。";
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_confirm:
				if (onVoicePhoneConfirmedListener != null)
				{
					// The listener runs before dismiss(), so it is called while the dialog is
					// still showing.
					onVoicePhoneConfirmedListener.onVoicePhoneConfirmed();
				}
				dismiss();
				break;
			case R.id.btn_cancel:
				dismiss();
				break;

		}
	}

	public interface OnVoicePhoneConfirmedListener
	{
		void onVoicePhoneConfirmed();
	}
}
