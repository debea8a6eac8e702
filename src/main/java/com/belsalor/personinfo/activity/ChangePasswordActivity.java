/*
 * Lets the logged-in user change their password. onCreate shows the stored login mobile number and
 * builds one reusable request object. The confirm button goes through onClick to reload, which
 * checks the three inputs and posts only when every check passes. The shared callback shows a
 * progress dialog around the request and reports each outcome as a toast. The activity is also
 * handed to the view model as listener, and as a TextWatcher it enables or disables the confirm
 * button by text length.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQChangePassword;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.viewmodel.ChangePasswordActivityViewModel;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import okhttp3.Request;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements
		TextWatcher {
	/**
	 * Holds the screen's views; setListener hands this activity over so clicks and text changes
	 * come back here.
	 */
	private ChangePasswordActivityViewModel viewModel;
	private Context context;
	private RQChangePassword rqChangePassword;
	private String oldPwd;
	private String newPwd;
	private String newPwd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		init("修改密码");
		context = this;
		viewModel = new ChangePasswordActivityViewModel(this);
		viewModel.setListener(this);
		viewModel.tvmodifypwduseraccount.setText(SPStorage
				.getUserLoginInfo(this).mobile);
		// Created once and reused: every reload overwrites its oldPass and password fields before
		// validating.
		rqChangePassword = new RQChangePassword(this);

	}

	@Override
	public void reload() {
		oldPwd = viewModel.etmodifypwdoldpwd.getText().toString();
		newPwd = viewModel.etmodifypwdnewpwd.getText().toString();
		newPwd2 = viewModel.etmodifypwdnewpwd2.getText().toString();
		// The request fields are filled before the checks below, so a rejected attempt still
		// leaves them set, but the post happens only in the final branch.
		rqChangePassword.oldPass = oldPwd;
		rqChangePassword.password = newPwd;
		// Checks run in this order: empty old password, old equal to new, new length, then
		// mismatch with the confirmation. E.g. old "abc123" and new "abc12" passes the first two
		// and stops at the length toast without sending anything.
		if (StringUtil.IsNull(oldPwd)) {
			ToastUtils.shortToast(this, "原密码不能为空");
		} else if (oldPwd.equals(newPwd)) {
			ToastUtils.shortToast(this, "新旧密码不能相同");
		} else {
			// Both bounds are inclusive, matching the 6 to 18 range used in afterTextChanged.
			if (newPwd.length() < 6 || newPwd.length() > 18) {
				ToastUtils.shortToast(this, "新密码长度限6-18位");
			} else if (newPwd.equals(newPwd2)) {
				ApiUtils.post(this, ApiUrls.修改密码.getAuthorUrl(),
						rqChangePassword, callbackchangepwd);
			} else {
				ToastUtils.shortToast(this, "两次输入密码不一致");
			}
		}

	}

	private ModelCallback callbackchangepwd = new ModelCallback() {
		@Override
		protected Class<?> getModleClass() {
			return RSBase.class;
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
			ToastUtils.longToast(ChangePasswordActivity.this, "网络无连接");
		}

		public void onSuccess(RSBase t) {
			ToastUtils.longToast(ChangePasswordActivity.this, "修改成功");
		};

		@Override
		public void onSericeErr(RSBase t) {
			ToastUtils.longToast(ChangePasswordActivity.this, t.desc);
		}

		@Override
		public void onSericeExp(Exception e) {
			ToastUtils.longToast(ChangePasswordActivity.this, e.getMessage());
		}
	};

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only the length of the field that just changed decides the button state. E.g. typing a
		// 5-character value disables confirm even if the other fields already hold valid text.
		if (s.length() >= 6 && s.length() <= 18) {
			viewModel.btnmodifypwdconfirm.setEnabled(true);
		} else {
			viewModel.btnmodifypwdconfirm.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_modifypwd_showpwd:
			viewModel.switchImgShow();
			break;
		case R.id.btn_modifypsw_confirm:
			this.reload();
			// The event is recorded after reload returns, whether or not validation let the
			// request go out.
			YJPAgent.onEvent(context, "修改密码_确认", null);
			break;
		default:
			break;
		}

	}

}
