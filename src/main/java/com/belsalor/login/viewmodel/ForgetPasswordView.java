/*
 * Looks up the forgot-password screen's widgets in the hosting activity and exposes them as public
 * fields, so the activity reads and changes them directly. Every field comes from findViewById, so
 * the constructor has to run after the activity has set its content view. setListener then routes
 * clicks from five of the views to that activity.
 */
package com.belsalor.login.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.RegisterEditText;
import com.belsalor.login.activity.ForgetPasswordActivity;

public class ForgetPasswordView {
    public EditText etaffirmnewpwd;
    public TextView tvverificationcode,
    tvaffirm,
    tvvoice,
    tvrelationservice,
    tvmobile;
    public ImageView imgcheck;
    public EditText etnewpwd;
    public RegisterEditText etregistercuthcode;

    public ForgetPasswordView(Context context) {
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) context;

        tvrelationservice = (TextView) activity.findViewById(R.id.tv_relation_service);
        tvvoice = (TextView) activity.findViewById(R.id.tv_voice);
        tvaffirm = (TextView) activity.findViewById(R.id.tv_affirm);

        etaffirmnewpwd = (EditText) activity.findViewById(R.id.et_affirm_newpwd);

        imgcheck = (ImageView) activity.findViewById(R.id.img_check);
        etnewpwd = (EditText) activity.findViewById(R.id.et_newpwd);
        etregistercuthcode = (RegisterEditText) activity.findViewById(R.id.et_register_cuthcode);
        tvverificationcode = (TextView) activity.findViewById(R.id.tv_verification_code);
        tvmobile = (TextView) activity.findViewById(R.id.tv_mobile);
    }

    public void setShow(){
    }

    /**
     * The activity becomes the click listener for five views; the two password fields, the code
     * field and tvmobile get no listener here.
     */
    public void setListener(ForgetPasswordActivity listener){
        tvverificationcode.setOnClickListener(listener);
        imgcheck.setOnClickListener(listener);
        tvaffirm.setOnClickListener(listener);
        tvvoice.setOnClickListener(listener);
        tvrelationservice.setOnClickListener(listener);
    }
}
