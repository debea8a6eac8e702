/*
 * Builds a full-screen popup at the bottom of the screen that offers four choices: call the
 * customer, send an SMS, push an app message, or cancel. The popup appears as soon as the object
 * is constructed. The constructor's order matters because setPopSpecDetail has to create the
 * PopupWindow before initview calls showAtLocation on it. One onClick handles every tap by view
 * id. The call and both message actions also log an analytics event through YJPAgent and close the
 * popup after the target screen has started.
 */
package com.belsalor.terminal.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.SendMessageVO;
import com.belsalor.terminal.activity.SendMessagesActivity;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

public class ContactClientPop implements View.OnClickListener {
	public String phone;
	public int terminalId;
	public TextView tv_callup, tv_sendmessages,tv_sendmessages_app, tv_cancel;
	public View view;
	private View contactClientView;
	private PopupWindow popContactClientDetail;
	private Context context;

	public ContactClientPop(Context context, String phone, int terminalId) {
		super();
		this.context = context;
		this.phone = phone;
		this.terminalId = terminalId;
		LayoutInflater inflater = LayoutInflater.from(context);
		contactClientView = inflater.inflate(R.layout.layout_contact_client_pop, null);
		setPopSpecDetail(contactClientView);
		initview(contactClientView);
	}

	private void initview(View contactClientView) {
		// v_bg is the backdrop around the choices; a tap on it closes the popup, the same as
		// cancel.
		view=contactClientView.findViewById(R.id.v_bg);
		tv_callup=(TextView)contactClientView.findViewById(R.id.tv_callup);
		tv_sendmessages=(TextView)contactClientView.findViewById(R.id.tv_sendmessages);
		tv_sendmessages_app=(TextView)contactClientView.findViewById(R.id.tv_sendmessages_app);
		tv_cancel=(TextView)contactClientView.findViewById(R.id.tv_cancel);
		
		tv_callup.setText("拨打客户电话："+phone);
		setListener();
		// Any exception from showAtLocation is only printed, so the constructor still returns even
		// when the popup could not be shown.
		try {
			popContactClientDetail.showAtLocation(contactClientView,
					Gravity.BOTTOM, 0, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setListener() {
		view.setOnClickListener(this);
		tv_callup.setOnClickListener(this);
		tv_sendmessages.setOnClickListener(this);
		tv_sendmessages_app.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}

	public void setPopSpecDetail(View specDetailView) {
		popContactClientDetail = new PopupWindow(specDetailView,
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// Focusable lets the popup take touches and key events, including back, away from the
		// window underneath.
		popContactClientDetail.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0x60000000);
		popContactClientDetail.setBackgroundDrawable(dw);
		popContactClientDetail.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		popContactClientDetail.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_callup) {
			// setCallup closes the popup only when the dialer starts; if no activity can dial, the
			// popup stays open with a toast.
			setCallup();
			YJPAgent.onEvent(context, "联系客户_打电话", null);
		} else if (id == R.id.tv_sendmessages) {
			toSendMessage(MessageType.短信.type);
			YJPAgent.onEvent(context, "联系客户_发短信", null);
		} else if (id == R.id.tv_sendmessages_app) {
			toSendMessage(MessageType.app消息.type);
			YJPAgent.onEvent(context, "联系客户_推送消息", null);
		} else if (id == R.id.tv_cancel) {
			popContactClientDetail.dismiss();
		} else if (id == R.id.v_bg) {
			popContactClientDetail.dismiss();
		}
	}

	/**
	 * The type codes, 0 for SMS and 1 for app message, travel inside SendMessageVO to
	 * SendMessagesActivity.
	 */
	public enum MessageType {
		短信(0),app消息(1);
		public int type;

		private MessageType(int type) {
			this.type = type;
		}
	}
	public void setCallup() {
		try {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ phone));
			context.startActivity(intent);
			popContactClientDetail.dismiss();
		} catch (ActivityNotFoundException e) {
			ToastUtils.shortToast(context, "无法拨打电话");
			e.printStackTrace();
		}
	}

	public void toSendMessage(int messageType) {
		Intent intent = new Intent(context, SendMessagesActivity.class);
		// Terminal id, message type and phone go to the message screen as one SendMessageVO under
		// the extra key "messageType".
		SendMessageVO messageVO = new SendMessageVO(terminalId, messageType, phone);
		intent.putExtra("messageType", messageVO);
		context.startActivity(intent);
		popContactClientDetail.dismiss();
	}
}
