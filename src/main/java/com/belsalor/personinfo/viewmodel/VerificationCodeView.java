/*
 * Binds the phone input, the confirm and copy buttons and the code panel from an activity layout
 * that is already inflated, and setShow reveals the panel with a code. The context must be an
 * Activity whose content view is already set, and setListener sends both button clicks to that
 * activity.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.VerificationCodeActivity;

public class VerificationCodeView {
	
	public TextView tvconfirm ;
	public EditText et_phone ;
	public LinearLayout layout_code;
	public TextView tv_code ;
	public TextView tv_copy ;

	public VerificationCodeView(Context context) {
		super();
		
		Activity activity=(Activity) context;
		tvconfirm=(TextView) activity.findViewById(R.id.tv_confirm);
		et_phone=(EditText) activity.findViewById(R.id.et_phone);
		layout_code=(LinearLayout) activity.findViewById(R.id.layout_code);
		tv_code=(TextView) activity.findViewById(R.id.tv_code);
		tv_copy=(TextView) activity.findViewById(R.id.tv_copy);
	}

	public void setShow(String code){
		
		// Once shown, the panel is never hidden again by this class.
		layout_code.setVisibility(View.VISIBLE);
		tv_code.setText(code);
	}
	
	public void setListener(VerificationCodeActivity listener){
		tv_copy.setOnClickListener(listener);
		tvconfirm.setOnClickListener(listener);
	}
	
	
}
