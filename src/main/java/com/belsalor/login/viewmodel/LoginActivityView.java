/*
 * Holds the login screen's widgets and two toggle states, password visibility and
 * remember-password, for LoginActivity to drive. The constructor finds each widget in the
 * activity's content view. setListener routes clicks and username text changes to the activity,
 * and setShow fills the fields from the login info kept by SPStorage. checkPWD and rememberPWD
 * each flip their flag and swap the matching icon, so the flags are the only record of each
 * toggle's state.
 */
package com.belsalor.login.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rqbean.UserLoginInfo;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.login.activity.LoginActivity;

public class LoginActivityView {
    public EditText etusrename, etpwd;
    public ImageView imgusernamedelete, imgpwdcheck, imgrememberpwd;
    public TextView tvforgetpwd, tvlogin;

    /**
     * False means the password is masked; each checkPWD call flips it and sets the field's
     * transformation to match.
     */
    public boolean isPwdVisible = false;

    public boolean isPwdRemember = false;

    public LinearLayout layout_remember_pwd;

    public Context context;

    public LoginActivityView(Context context) {
        // Kept for the SPStorage read in setShow.
        this.context = context;
        // The cast requires an Activity context.
        Activity activity = (Activity) context;

        tvforgetpwd = (TextView) activity.findViewById(R.id.tv_forget_pwd);

        imgrememberpwd = (ImageView) activity.findViewById(R.id.img_remember_pwd);

        tvlogin = (TextView) activity.findViewById(R.id.tv_login);

        imgpwdcheck = (ImageView) activity.findViewById(R.id.img_pwd_check);
        etpwd = (EditText) activity.findViewById(R.id.et_pwd);
        imgusernamedelete = (ImageView) activity.findViewById(R.id.img_username_delete);
        etusrename = (EditText) activity.findViewById(R.id.et_usrename);
        layout_remember_pwd = (LinearLayout)activity.findViewById(R.id.layout_remember_pwd);
    }

    public void setListener(LoginActivity listener) {
        imgusernamedelete.setOnClickListener(listener);
        imgpwdcheck.setOnClickListener(listener);
        tvlogin.setOnClickListener(listener);
        tvforgetpwd.setOnClickListener(listener);
        // The activity also receives the username field's text changes, as a TextWatcher.
        etusrename.addTextChangedListener(listener);
        layout_remember_pwd.setOnClickListener(listener);
    }

    public void setShow(){
        // With no stored info nothing is filled, and isPwdRemember keeps its current value.
        UserLoginInfo userLoginInfo = SPStorage.getUserLoginInfo(context);
        if (userLoginInfo != null) {
            etusrename.setText(userLoginInfo.mobile);
            etpwd.setText(userLoginInfo.pwd);
            isPwdRemember = userLoginInfo.isPwdRemember;
            // The icon comes from the same stored flag, so the checkbox image and isPwdRemember
            // agree after loading.
            imgrememberpwd.setImageResource(userLoginInfo.isPwdRemember ? R.mipmap.ic_pitchon_pwd : R.mipmap.ic_pitchup_pwd);
        }
    }

    /**
     * 用户名清空
     */
    public void emptyUsername() {
        etusrename.setText("");
        // Hides the delete icon together with the text it clears.
        imgusernamedelete.setVisibility(View.GONE);
    }



    /**
     * 密码是否可视
     */
    public void checkPWD() {
        if (isPwdVisible) {
            isPwdVisible = false;
            imgpwdcheck.setImageResource(R.mipmap.ic_login_close);
            etpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            isPwdVisible = true;
            imgpwdcheck.setImageResource(R.mipmap.ic_login_check);
            etpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 记住密码
     */
    public void rememberPWD() {
        String userName = etusrename.getText().toString();
        String password = etpwd.getText().toString();

        if (isPwdRemember) {
            isPwdRemember = false;
            imgrememberpwd.setImageResource(R.mipmap.ic_pitchup_pwd);
        } else {
            isPwdRemember = true;
            imgrememberpwd.setImageResource(R.mipmap.ic_pitchon_pwd);
        }
    }
}
