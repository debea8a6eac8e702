/*
 * Supplies the callback for a mobile-number existence check and drives a
 * ValidatePhoneOrCodeListener from the result. Before the request it calls
 * changeRegisterFlag(false). A reply with both success and exist set shows a notice dialog, calls
 * changeRegisterFlag(true) and hides the validation-code button. Every other outcome shows the
 * button again: no network (which also toasts), a service error, an exception, or a reply missing
 * either flag. A null reply changes nothing further.
 */
package com.belsalor.personinfo.register;

import android.content.Context;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.DefaultNoticeDialog;
import com.belsalor.common.rsbean.RSBase;
import com.alvovo.tools.utils.ToastUtils;

import okhttp3.Request;

/**
 * 校验手机号是否已注册
 */
public class RegisterPresenter {

    private Context context;
    /**
     * A new dialog is created on each positive check; this field keeps only the last one.
     */
    private DefaultNoticeDialog dialog;
    private ValidatePhoneOrCodeListener listener;


    public RegisterPresenter(Context context, ValidatePhoneOrCodeListener watcher) {
        this.context = context;
        this.listener = watcher;
    }

    public ModelCallback getCallbackCheckMobile() {
        return callbackCheckMobile;
    }

    /**
     * after() is empty, so nothing is cleaned up when the request ends.
     */
    private ModelCallback callbackCheckMobile = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {
        @Override
        protected Class<?> getModleClass() {
            return RSValidateMobileNoIsExists.class;
        }

        @Override
        public void before(Request request) {
            // Every check starts with the flag set to false. Only the positive existence branch in
            // onSuccess sets it to true again.
            listener.changeRegisterFlag(false);
        }

        @Override
        public void after() {
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(context, R.string.nonetwork);
            listener.setValidateCodeBtnShow(true);
        }

        @Override
        public void onSuccess(RSBase t) {
            RSValidateMobileNoIsExists result = (RSValidateMobileNoIsExists) t;
            // A null reply returns without touching the button, so the button keeps whatever state
            // it had before the request.
            if (result == null) {
                return;
            }
            if (result == null || !result.success || !result.exist) {
                listener.setValidateCodeBtnShow(true);
                return;
            }
            // Example: a reply {success:true, exist:true} reaches this point. {success:true,
            // exist:false} and {success:false, exist:true} take the branch above.
            dialog = new DefaultNoticeDialog(context);
            dialog.setTitle("提示信息");
            dialog.setContent("该手机号已经注册");
            dialog.ConfirmBtnTextColor(R.color.textblack_v2);
            dialog.hideCancelBtn();
            dialog.show();
            listener.changeRegisterFlag(true);
            listener.setValidateCodeBtnShow(false);
        }

        @Override
        public void onSericeErr(RSBase t) {
            listener.setValidateCodeBtnShow(true);
        }

        @Override
        public void onSericeExp(Exception e) {
            listener.setValidateCodeBtnShow(true);
        }
    };

    public interface ValidatePhoneOrCodeListener {
        void changeRegisterFlag(boolean isCanRegister);

        void setValidateCodeBtnShow(boolean show);

        void validateMobileNoIsExists(String cellPhone);
    }

}
