/*
 * Holds the change-password form: the old password, the new password typed twice, the account
 * label, a confirm button and a show-password icon. The confirm button starts disabled.
 * ChangePasswordActivity receives edits from all three fields and clicks from the button and icon
 * through setListener. switchImgShow flips the three fields between masked and plain text
 * together, keeping showPwd in step with the icon.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.ChangePasswordActivity;

public class ChangePasswordActivityViewModel {
    private int showPwd = 0;//0不可见1可见
    public EditText etmodifypwdnewpwd2;
    public EditText etmodifypwdnewpwd;
    public EditText etmodifypwdoldpwd;
    public TextView tvmodifypwduseraccount;
    public Button btnmodifypwdconfirm;
    public ImageView img_modifypwd_showpwd;

    public ChangePasswordActivityViewModel(Context context) {
        Activity activity = (Activity) context;
        etmodifypwdnewpwd2 = (EditText) activity.findViewById(R.id.et_modifypwd_new_pwd2);
        etmodifypwdnewpwd = (EditText) activity.findViewById(R.id.et_modifypwd_new_pwd);
        etmodifypwdoldpwd = (EditText) activity.findViewById(R.id.et_modifypwd_old_pwd);
        tvmodifypwduseraccount = (TextView) activity.findViewById(R.id.tv_modifypwd_user_account);
        btnmodifypwdconfirm = (Button) activity.findViewById(R.id.btn_modifypsw_confirm);
        img_modifypwd_showpwd = (ImageView) activity.findViewById(R.id.img_modifypwd_showpwd);
        // The button stays disabled until code outside this class enables it. The activity,
        // registered below as text watcher on all three fields, receives every edit.
        btnmodifypwdconfirm.setEnabled(false);
    }

    public void setListener(ChangePasswordActivity activity) {
        etmodifypwdoldpwd.addTextChangedListener(activity);
        etmodifypwdnewpwd.addTextChangedListener(activity);
        etmodifypwdnewpwd2.addTextChangedListener(activity);
        btnmodifypwdconfirm.setOnClickListener(activity);
        img_modifypwd_showpwd.setOnClickListener(activity);
    }

    public void switchImgShow() {
        // Each call flips showPwd. From 0, the fields switch to HideReturnsTransformationMethod,
        // which shows the typed characters, and the icon changes to ic_login_check. From any other
        // value, they switch back to PasswordTransformationMethod, which masks them, and the icon
        // changes to ic_login_close. All three fields change together, so they never differ.
        if (showPwd == 0) {
            showPwd = 1;
            img_modifypwd_showpwd.setImageResource(R.mipmap.ic_login_check);
            etmodifypwdoldpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etmodifypwdnewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etmodifypwdnewpwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            showPwd = 0;
            img_modifypwd_showpwd.setImageResource(R.mipmap.ic_login_close);
            etmodifypwdoldpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etmodifypwdnewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etmodifypwdnewpwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

}
