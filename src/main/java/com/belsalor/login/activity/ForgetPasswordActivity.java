/*
 * Forgot-password screen: onCreate sets the layout, titles the screen through the base class's
 * init, and builds a ForgetPasswordView bound to this activity. Taps come back through onClick,
 * which sends five view ids to their own private handlers.
 */
package com.belsalor.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.login.viewmodel.ForgetPasswordView;

public class ForgetPasswordActivity extends BaseActivity {
    private Context context;
    private ForgetPasswordView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        init("忘记密码");
        initview();

    }

    /**
     * context has to be assigned before the view is built, since ForgetPasswordView receives it.
     * setListener then passes this activity to the view, so its taps arrive in onClick.
     */
    private void initview() {
        context = this;
        view = new ForgetPasswordView(context);
        view.setListener(this);
    }

    @Override
    public void reload() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees every tap first, including ids matched below; unmatched ids fall to
        // the empty default.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_verification_code:
                onGetVerificationCode();
                break;
            case R.id.img_check:
                onShowPwd();
                break;
            case R.id.tv_affirm:
                onAffirm();
                break;
            case R.id.tv_voice:
                onGetVoiceVerification();
                break;
            case R.id.tv_relation_service:
                onRelationService();
                break;
            default:
                break;
        }
    }


    private void onGetVerificationCode() {
    }

    private void onShowPwd() {
    }

    private void onAffirm() {
    }


    private void onGetVoiceVerification() {
    }

    private void onRelationService() {
    }
}
