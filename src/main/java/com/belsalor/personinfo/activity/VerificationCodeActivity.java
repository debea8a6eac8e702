/*
 * Looks up the last SMS code stored for a customer terminal's mobile number and lets the user copy
 * it. The confirm button calls reload, which reads the phone field and posts it only if it holds
 * text. modelcallback then either shows the code or toasts why none came back. The copy button
 * reads whatever the code view currently displays and puts it on the clipboard.
 */
package com.belsalor.personinfo.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindHistorySmsCode;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindHistorySmsCode;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.personinfo.viewmodel.VerificationCodeView;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

public class VerificationCodeActivity extends BaseActivity{
	public VerificationCodeView codeView;
	public Context context;
	public String terminalMobile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification_code);
		initview();
		init("查询客户验证码");
	}
	private void initview() {
		context = this;
		codeView = new VerificationCodeView(context);
		codeView.setListener(this);
	}

	@Override
	public void reload() {
		terminalMobile = codeView.et_phone.getText().toString();
		// An empty field stops here with a toast, and no request is sent.
		if(StringUtil.IsNull(terminalMobile)){
			ToastUtils.shortToast(context, "请输入客户终端手机号码");
		}else {
			RQfindHistorySmsCode rq = new RQfindHistorySmsCode(context, terminalMobile);
			ApiUtils.post(context,ApiUrls.查看验证码.getUrl(context), rq, modelcallback);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_confirm:
				reload();
				break;
			case R.id.tv_copy:
				String code = codeView.tv_code.getText().toString();
				copy(code);
				break;
			default:
				break;
		}
	}
	/**
	 * The code is trimmed before it is stored, and the confirmation toast appears only when the
	 * clipboard reads back non-null text.
	 */
	public void copy(String code){
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(code.trim());
		if(cmb.getText() != null){
			ToastUtils.shortToast(context,"已复制到剪贴板");
		}
	}

	ModelCallback modelcallback = new ModelCallback() {

		@Override
		protected Class<?> getModleClass() {
			return RSfindHistorySmsCode.class;
		}

		@Override
		public void before(Request request) {
			setProgersssDialogVisible(true);
		}

		@Override
		public void after() {
			setProgersssDialogVisible(false);
		}

		@Override
		public void onNetworknotvalide() {

		}

		@Override
		public void onSuccess(RSBase t) {
			RSfindHistorySmsCode data = (RSfindHistorySmsCode) t;
			// A null response and an empty code string both lead to the no-code toast.
			if(data != null && !StringUtil.IsNull(data.data)){
				codeView.setShow(data.data);
			}else {
				ToastUtils.shortToast(context,"暂无验证码信息");
			}
		}

		@Override
		public void onSericeErr(RSBase t) {
			// A server error shows the server's own desc text, and an exception shows its message.
			ToastUtils.shortToast(context, t.desc);
		}

		@Override
		public void onSericeExp(Exception e) {
			ToastUtils.shortToast(context, e.getMessage());
		}
	};
}
