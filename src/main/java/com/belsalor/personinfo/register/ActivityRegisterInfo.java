/*
 * Holds every view of the two-step registration screen and the view-level logic on them. The
 * constructor finds all views in the Activity's layout. setOnClickListener routes taps on fifteen
 * of them to one handler. Step one covers mobile number, verification code, voice code and
 * passwords. Step two covers shop name, name, area, street, address, category list, license number
 * and shop photo, and showFirstSetup switches between the steps. A text watcher on the mobile
 * field enables the code button and asks the listener to check a valid number. Other helpers
 * toggle the voice-code views and the photo preview.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenderix.broker.R;
import com.belsalor.common.widgets.RegisterEditText;
import com.alvovo.tools.utils.ValidateUtils;

public class ActivityRegisterInfo {

    /**
     * setValidateCodeBtnShow compares the button's text with this label, so the button is enabled
     * again only while it shows exactly this text.
     */
    public static final String verifyCodeBtnText = "获取验证码";

    /**
     * Step one and step two containers; showFirstSetup keeps exactly one of them visible.
     */
    public View layout_setup_first;
    public View layout_setup_second;
    public ImageView img_back;
    public EditText et_mobile;
    public TextView agreement_protocol;
    public ImageView img_selected;
    public TextView btn_validateCode;
    public RegisterEditText et_validateCode;
    public android.widget.LinearLayout layout_voice;
    public android.widget.TextView tv_voiceing;
    public android.widget.TextView tv_voice_register;
    public EditText et_password;
    public EditText et_again_register_pwd;
    public View tv_agreement;
    public ImageView img_switch;
    public View tv_next;

    public EditText et_companyname;
    public EditText et_truename;
    public LinearLayout layout_infoalter_area;
    public TextView tv_area;
    public ImageView img_infoalter_area;
    public LinearLayout layout_infoalter_street;
    public TextView tv_register_street;
    public ImageView img_infoalter_street;
    public EditText et_detailaddress;

    public RecyclerView recyclerView;
    public View tv_register_login;
    public EditText et_business_license_no;
    public ImageView img_rule;
    public ImageView img_picture;
    public ImageView img_delete;
    public LinearLayout layout_photo;
    /**
     * Kept for reading colours and for Glide, so it must be the same Activity passed in.
     */
    private Context context;


    public ActivityRegisterInfo(Context context) {
        this.context =context;
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;

        // The layout id is spelled layout_setup_frist and must match the XML as written.
        layout_setup_first = activity.findViewById(R.id.layout_setup_frist);
        layout_setup_second = activity.findViewById(R.id.layout_setup_second);

        img_back = (ImageView) activity.findViewById(R.id.img_back);
        et_mobile = (EditText) activity.findViewById(R.id.et_register_mobile);
        agreement_protocol = (TextView) activity.findViewById(R.id.agreement_protocol);
        img_selected = (ImageView) activity.findViewById(R.id.img_selected);
        btn_validateCode = (TextView) activity.findViewById(R.id.btn_register_validateCode);
        et_validateCode = (RegisterEditText) activity.findViewById(R.id.et_register_cuthcode);

        layout_voice = (LinearLayout) activity.findViewById(R.id.layout_voicevalidatecode);
        tv_voiceing = (TextView) activity.findViewById(R.id.tv_voiceing);
        tv_voice_register = (TextView) activity.findViewById(R.id.tv_voice_register);

        et_password = (EditText) activity.findViewById(R.id.et_register_pwd);
        et_again_register_pwd = (EditText) activity.findViewById(R.id.et_again_register_pwd);
        tv_agreement = activity.findViewById(R.id.tv_agreement);
        img_switch = (ImageView) activity.findViewById(R.id.img_password);
        tv_next = activity.findViewById(R.id.tv_next);

        et_companyname = (EditText) activity.findViewById(R.id.et_register_shopname);
        et_truename = (EditText) activity.findViewById(R.id.et_register_name);
        layout_infoalter_area = (LinearLayout) activity.findViewById(R.id.layout_infoalter_area);
        tv_area = (TextView) activity.findViewById(R.id.tv_register_area);
        img_infoalter_area = (ImageView) activity.findViewById(R.id.img_infoalter_area);
        layout_infoalter_street = (LinearLayout) activity.findViewById(R.id.layout_infoalter_street);
        tv_register_street = (TextView) activity.findViewById(R.id.tv_register_street);
        img_infoalter_street = (ImageView) activity.findViewById(R.id.img_infoalter_street);
        et_detailaddress = (EditText) activity.findViewById(R.id.et_register_address);

        recyclerView = (RecyclerView) activity.findViewById(R.id.rv_user_display_class);
        tv_register_login = activity.findViewById(R.id.tv_register_login);
        et_business_license_no = (EditText) activity.findViewById(R.id.et_business_license_no);
        img_rule = (ImageView) activity.findViewById(R.id.img_rule);

        img_picture = (ImageView) activity.findViewById(R.id.img_picture);
        img_delete = (ImageView) activity.findViewById(R.id.img_delete);
        layout_photo = (LinearLayout) activity.findViewById(R.id.layout_photo);

    }

    /**
     * All fifteen views share one handler, which receives the tapped view and must tell them apart
     * itself.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        img_back.setOnClickListener(listener);
        btn_validateCode.setOnClickListener(listener);
        img_switch.setOnClickListener(listener);
        layout_voice.setOnClickListener(listener);
        tv_next.setOnClickListener(listener);
        tv_agreement.setOnClickListener(listener);
        agreement_protocol.setOnClickListener(listener);
        img_selected.setOnClickListener(listener);
        layout_infoalter_street.setOnClickListener(listener);
        layout_infoalter_area.setOnClickListener(listener);
        tv_register_login.setOnClickListener(listener);
        img_rule.setOnClickListener(listener);
        img_delete.setOnClickListener(listener);
        layout_photo.setOnClickListener(listener);
        img_picture.setOnClickListener(listener);

    }

    /**
     * 是否展示第一步
     *
     * @param isShow
     */
    public void showFirstSetup(boolean isShow) {
        layout_setup_first.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Passing true shows step one and hides step two; false does the reverse.
        layout_setup_second.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 展示或隐藏语音验证码获取按钮
     */
    public void setVoiceCodeShow(boolean success) {
        // true hides the link that requests a voice code and shows the in-progress text; false
        // restores the link.
        if (success) {
            layout_voice.setVisibility(View.GONE);//语音验证码获取
            tv_voiceing.setVisibility(View.VISIBLE);
        } else {
            layout_voice.setVisibility(View.VISIBLE);//语音验证码获取
            tv_voiceing.setVisibility(View.GONE);
        }

    }

    /**
     * 展示或隐藏短信验证码获取按钮
     */
    public void setValidateCodeBtnShow(boolean show) {

        // Appending an empty string turns the CharSequence into a String for the comparison below.
        String text = btn_validateCode.getText()+"";
        // Disabling always applies, but enabling applies only while the label equals
        // verifyCodeBtnText. For example, show=true with "获取验证码" turns it black and enabled, while
        // show=true with any other text changes nothing.
        if(!show || text.equals(verifyCodeBtnText)){

            int color = context.getResources().getColor(show?R.color.textblack_v2:R.color.textgray2_v2);
            btn_validateCode.setTextColor(color);
            btn_validateCode.setEnabled(show);

        }
    }

    /**
     * The listener may be null; the button state is updated either way.
     */
    public void setMobileTextChangedListener(final RegisterPresenter.ValidatePhoneOrCodeListener listener){
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed field text rather than the Editable, so leading or trailing
                // spaces do not fail the check.
                String mobile = et_mobile.getText().toString().trim();
                if(ValidateUtils.Mobile(mobile)){
                    setValidateCodeBtnShow(true);
                    if(listener != null){
                        // Runs on every edit that leaves a valid number, so small changes to a
                        // valid number trigger another existence check.
                        listener.validateMobileNoIsExists(mobile);
                    }
                }else{
                    // Any edit that makes the number invalid greys out and disables the code
                    // button.
                    setValidateCodeBtnShow(false);
                }

            }
        });
    }

    /**
     * 设置商家照片
     * @param url
     */
    public void setshowImg(String url){
        // Glide loads the image in the background, while the delete and prompt views switch at
        // once.
        Glide.with(context).load(url).into(img_picture);
        img_delete.setVisibility(View.VISIBLE);
        layout_photo.setVisibility(View.GONE);

    }

    public void setDeleteImg(){
        // Restores the grey placeholder and swaps the delete button back for the add-photo prompt,
        // the reverse of setshowImg.
        img_picture.setImageResource(R.mipmap.ic_photo_greyborderbg);
        img_delete.setVisibility(View.GONE);
        layout_photo.setVisibility(View.VISIBLE);
    }
}
