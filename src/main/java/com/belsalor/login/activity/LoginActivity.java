/*
 * Login screen that sends the typed mobile number and password to the broker login endpoint and,
 * on success, stores the session and opens the main screen. The login button checks that both
 * fields are non-empty and calls reload, which captures the inputs and posts them with
 * loginCallback. That callback records analytics parameters and saves the user result, token,
 * login info and API URLs. It then runs getRoleType to set the role flags and picks how
 * MainActivity is launched from them. The remember-password state in the view decides which
 * password is kept and what isRemPass holds for the next launch.
 */
package com.belsalor.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.MainActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQlogin;
import com.belsalor.common.rqbean.UserLoginInfo;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.login.viewmodel.LoginActivityView;
import com.alvovo.tools.storage.SharedPreferencesTools;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class LoginActivity extends BaseActivity implements TextWatcher {
    public Context context;
    public LoginActivityView view;
    /**
     * Role flags filled by getRoleType, which only ever sets them true, so within one activity
     * instance they keep roles from any earlier successful login.
     */
    private boolean isGLY;
    private boolean isGSGC;
    public boolean isJJR;
    public boolean isCSJL;
    public boolean isDQJL;
    /**
     * Captured by reload when the request is sent; onSuccess reports mobileNo as the analytics
     * mobile field.
     */
    String mobileNo, password;

    /**
     * Shared by every login request from this screen; before and after show and hide the progress
     * dialog around the call.
     */
    public ModelCallback loginCallback = new ModelCallback<BizUserLoginResult>() {

        @Override
        protected Class getModleClass() {
            return BizUserLoginResult.class;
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
            ToastUtils.longToast(context, "网络无连接");
        }


        @Override
        public void onSuccess(RSBase t) {
            BizUserLoginResult bizUserResult = (BizUserLoginResult) t;
            if (bizUserResult != null) {
                initYJPAcent(mobileNo, bizUserResult);
                SPStorage.setBizUserResult(context, bizUserResult);
                SPStorage.setToken(context, bizUserResult.token);
                // The fields are read again at response time rather than taken from mobileNo and
                // password, so the saved info reflects what the inputs hold when the reply
                // arrives.
                String mobile = view.etusrename.getText().toString();
                String pwd = view.etpwd.getText().toString();
                // With remember off, the password slot is stored as an empty string and the flag
                // as false; with it on, the typed password goes in.
                UserLoginInfo info = new UserLoginInfo(mobile, view.isPwdRemember ? pwd : "", view.isPwdRemember);
                SPStorage.setUserLoginInfo(context, info);
                // isRemPass is set true first because setUserNameAndPass only writes when that
                // flag reads true. In the else branch the flag still holds its previous value, so
                // the uname/password entry is overwritten with an empty password only if the last
                // login had remember on.
                if (view.isPwdRemember) {
                    SharedPreferencesTools.getSPInstance(context).setSharedPreferenceBool("isRemPass", true);
                    // setUserLoginInfo has put the encrypted password into info
                    setUserNameAndPass(mobile, info.pwd);
                } else {
                    setUserNameAndPass(mobile, "");
                }
                // The full list is stored and its first entry becomes the active URL; get(0) needs
                // at least one entry, and an empty list throws IndexOutOfBoundsException.
                SPStorage.setApiUrls(context, (ArrayList<String>) bizUserResult.api.apiUrls);
                SPStorage.setApiUrl(context, bizUserResult.api.apiUrls.get(0));
                // Written again to match the checkbox, so a login with remember off leaves
                // isRemPass false and WelcomeActivity skips auto-login on the next start.
                SharedPreferencesTools.getSPInstance(context).setSharedPreferenceBool("isRemPass", view.isPwdRemember);

                getRoleType(bizUserResult);

                // The 经纪人 role wins and launches MainActivity plainly; any of the other four roles
                // adds isSpecialId true; no matching role shows a toast and keeps this screen
                // open.
                if (isJJR) {
                    Intent i = new Intent(context, MainActivity.class);
                    context.startActivity(i);
                    finish();
                } else if (isCSJL || isDQJL || isGLY || isGSGC) {
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("isSpecialId", true);
                    context.startActivity(i);
                    finish();
                } else {
                    ToastUtils.shortToast(context, "登录失败，用户权限异常");
                }
            }
        }

        @Override
        public void onSericeErr(RSBase t) {
            // Server-side errors show the desc text from the response.
            ToastUtils.longToast(context, t.desc);
        }

        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.longToast(context, "网络异常");
        }
    };


    /**
     * Registers base analytics parameters (mobile, the broker's city, stored app version, OS
     * release, device brand) and binds the user id. brokerRO must be non-null, since its fields
     * are read without a check.
     */
    private void initYJPAcent(String userName, BizUserLoginResult bizUserResult) {
        if (bizUserResult != null) {
            Map bizMap = new HashMap();
            bizMap.put("mobile", userName);
            bizMap.put("cityname", bizUserResult.brokerRO.city);
            bizMap.put("appversion", SPStorage.getAppVersion(context));
            bizMap.put("systemversion", Build.VERSION.RELEASE);
            bizMap.put("deviceinfo", Build.BRAND.toString());
            YJPAgent.setBaseEventParams(bizMap);
            YJPAgent.bindUserIdentifier(context, bizUserResult.brokerRO.userId_v2);
        }

    }

    /**
     * Each roleTypes entry is compared with all five role constants, so one account can set
     * several flags. For example, entries for 经纪人 and 城市经理 set isJJR and isCSJL, and onSuccess
     * takes the plain MainActivity branch. A null roleTypes leaves every flag unchanged.
     */
    public void getRoleType(BizUserLoginResult bizUserResult) {
        if (bizUserResult != null) {
            if (bizUserResult.brokerRO.roleTypes != null) {
                for (int i = 0; i < bizUserResult.brokerRO.roleTypes.size(); i++) {
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.经纪人.type)) {
                        isJJR = true;
                    }
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type)) {
                        isCSJL = true;
                    }

                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.大区经理.type)) {
                        isDQJL = true;
                    }
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.公司高层.type)) {
                        isGSGC = true;
                    }
                    if (bizUserResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.管理员.type)) {
                        isGLY = true;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();

    }


    private void initView() {
        context = this;
        view = new LoginActivityView(context);
        view.setListener(this);
        init("登录");
        setiBackvisibility(View.GONE);
        view.setShow();
    }


    @Override
    public void reload() {
        mobileNo = view.etusrename.getText().toString();
        password = view.etpwd.getText().toString();
        RQlogin login = new RQlogin(context, mobileNo, password, "123.123.0.1");
        ApiUtils.post(context, ApiUrls.经纪人登陆.getAuthorUrl(), login, loginCallback);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //清空用户名输入框
            case R.id.img_username_delete:
                view.emptyUsername();
                YJPAgent.onEvent(context, "登录_清空用户名", null);
                break;
            //查看密码
            case R.id.img_pwd_check:
                view.checkPWD();
                YJPAgent.onEvent(context, "登录_查看密码", null);
                break;
            case R.id.layout_remember_pwd:
                view.rememberPWD();
                YJPAgent.onEvent(context, "登录_记住密码", null);
                break;
            //忘记密码监听
            case R.id.tv_forget_pwd:
                startActivity(new Intent(context, ForgetPasswordActivity.class));
                break;
            //登陆
            case R.id.tv_login:
                // StringUtil.IsNull must be false for both fields before a request is sent, and
                // the analytics event is logged only when it is.
                if (!StringUtil.IsNull(view.etusrename.getText().toString()) && !StringUtil.IsNull(view.etpwd.getText().toString())) {
                    reload();
                    YJPAgent.onEvent(context, "登录_登录app", null);
                } else {
                    ToastUtils.shortToast(context, "请输入账号密码！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any edit in a watched field shows the username clear icon, before the change is applied.
        view.imgusernamedelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Saves the uname/password pair only when isRemPass currently reads true, so callers set that
     * flag first if the values must be written.
     */
    private void setUserNameAndPass(String uName, String password) {
        boolean flag = SharedPreferencesTools.getSPInstance(context).getSharedPreferenceBool("isRemPass");
        if (flag) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("uname", uName);
            map.put("password", password);
            SharedPreferencesTools.getSPInstance(context).setSharedPreferencesUp(map);
        }
    }

}
