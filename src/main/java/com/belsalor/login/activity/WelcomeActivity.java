/*
 * Launch screen that checks for an app update and then either logs in automatically with saved
 * credentials or sends the user to LoginActivity. Each onResume runs checkStoragePermission, which
 * requests storage access once and otherwise calls reload to post the app-info request.
 * compareVersion parses the server's and the stored version as integers. A newer server version
 * shows an update dialog; an equal or older one, or any parse failure, calls login. login replays
 * the stored mobile and password when isRemPass is true, saves the session and API URLs, sets the
 * role flags via getRoleType and opens MainActivity through startMainActivity; its failure paths
 * open LoginActivity instead.
 */
package com.belsalor.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.zenderix.broker.R;
import com.belsalor.MainActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.UpdateDialog;
import com.belsalor.common.rqbean.RQAppInfo;
import com.belsalor.common.rqbean.RQlogin;
import com.belsalor.common.rqbean.UserLoginInfo;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.RSAppInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.RepairPresenterV2;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.NewUpdateDialog;
import com.alvovo.tools.okhttp.utils.LogUtils;
import com.alvovo.tools.storage.SharedPreferencesTools;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Request;

public class WelcomeActivity extends BaseActivity {
    public Context mContext;
    /**
     * Role flags set only to true by getRoleType and read by startMainActivity.
     */
    private boolean isJJR;
    private boolean isCSJL;
    private boolean isDQJL;
    private boolean isGLY;
    private boolean isGSGC;
    private RepairPresenterV2 repairPresenterV2;
    /**
     * Limits the storage prompt to once per instance, so the onResume after the dialog goes
     * straight to reload whatever the user chose.
     */
    private boolean storagePermissionRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mContext = this;

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, this instance finishes at
        // once. Finishing inside onCreate makes the platform skip onResume, so no permission check
        // or request runs.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also fires when the permission dialog closes, which is how the flow continues
        // after the request below.
        checkStoragePermission();
    }

    private void checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean write_external_storage = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean read_external_storage = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            // Trace: on the first resume with either permission missing, both are requested and
            // the flag is set. The next resume finds the flag set and calls reload even if access
            // was denied. With both granted, reload runs on every resume.
            if ((write_external_storage || read_external_storage) && !storagePermissionRequested) {
                storagePermissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                reload();
            }
        } else {
            reload();
        }
    }

    private void checkPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean READ_PHONE_STATE = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
            if (READ_PHONE_STATE) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 3);
            } else {
                checkWriteSettingPermission();
            }
        } else {
            checkWriteSettingPermission();
        }
    }

    private void checkWriteSettingPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean WRITE_SETTINGS = ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED;
            if (WRITE_SETTINGS) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_SETTINGS}, 5);
            } else {
                reload();
            }
        } else {
            reload();
        }
    }

    /**
     * Posts RQAppInfo to the app base-info endpoint with the progress dialog shown during the
     * call. Only a successful, non-null reply moves on to compareVersion, while errors just show a
     * toast and leave this screen in place.
     */
    @Override
    public void reload() {
        RQAppInfo appInfo = new RQAppInfo(mContext);
        ApiUtils.post(mContext, ApiUrls.获取APP基础信息.getAuthorUrl(), appInfo, new ModelCallback<RSAppInfo>() {
            @Override
            protected Class getModleClass() {
                return RSAppInfo.class;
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
                ToastUtils.longToast(mContext, "网络无连接");
            }


            @Override
            public void onSuccess(RSBase t) {
                RSAppInfo rsAppInfo = (RSAppInfo) t;
                if (rsAppInfo != null) {
                    compareVersion(rsAppInfo);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                ToastUtils.shortToast(mContext, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
                ToastUtils.shortToast(mContext, e.getMessage());
            }
        });
    }

    /**
     * Example: currentVersion "25" with stored version "24" gives 25 > 24 and an update dialog,
     * and login is not called on that path; "24" against "24" goes to login. A value
     * Integer.valueOf cannot parse, such as "1.2" or null, throws, and the catch also falls back
     * to login.
     */
    private void compareVersion(RSAppInfo info) {
        try {
            int nVersion = Integer.valueOf(info.currentVersion);
            int oVersion = Integer.valueOf(SPStorage.getAppVersion(mContext));
            LogUtils.d("UPDATE", "new:" + nVersion + ";old:" + oVersion);
            if (nVersion > oVersion) {
                // isMustUpgrade only picks which of the two dialog methods runs.
                if (info.isMustUpgrade) {
                    LogUtils.d("UPDATE", "直接更新");
                    createUpdateDialog(info);
                } else {
                    LogUtils.d("UPDATE", "跳出对话框，选择是否更新");
                    createUpdateDialog2(info);
                }
            } else {
                LogUtils.d("UPDATE", "版本相同");
                login();
            }
        } catch (Exception e) {
            LogUtils.d("UPDATE", "exception:" + e.toString());
            login();
        }
    }

    private void createUpdateDialog(RSAppInfo info) {
        NewUpdateDialog newUpdateDialog = new NewUpdateDialog(this, info);
        newUpdateDialog.show();
    }

    private void createUpdateDialog2(RSAppInfo info) {
        NewUpdateDialog newUpdateDialog = new NewUpdateDialog(this, info);
        newUpdateDialog.show();
    }

    private void buildDownDialog(RSAppInfo rsAppInfo) {
        final UpdateDialog updateDialog = new UpdateDialog(this, rsAppInfo);
        updateDialog.show();
    }

    /**
     * isRemPass is the flag LoginActivity writes from the remember-password box. With it true and
     * stored login info present, the saved mobile and pwd are posted to the broker login endpoint
     * with no progress dialog.
     */
    public void login() {
        boolean flag = SharedPreferencesTools.getSPInstance(mContext).getSharedPreferenceBool("isRemPass");
        LogUtils.d("TestIn", "flag : " + flag);
        if (flag) {
            UserLoginInfo info = SPStorage.getUserLoginInfo(mContext);
            if (info != null) {
                RQlogin loginOK = new RQlogin(mContext, info.mobile, info.pwd, "123.123.0.1");
                ApiUtils.post(mContext, ApiUrls.经纪人登陆.getAuthorUrl(), loginOK, new ModelCallback<BizUserLoginResult>() {
                    @Override
                    protected Class getModleClass() {
                        return BizUserLoginResult.class;
                    }

                    @Override
                    public void before(Request request) {

                    }

                    @Override
                    public void after() {

                    }

                    // No network only shows a toast, so the user stays on this screen rather than
                    // being sent to LoginActivity.
                    @Override
                    public void onNetworknotvalide() {
                        ToastUtils.longToast(WelcomeActivity.this.mContext, "网络无连接");
                    }


                    @Override
                    public void onSuccess(RSBase t) {
                        BizUserLoginResult bizUserResult = (BizUserLoginResult) t;
                        if (bizUserResult != null) {
                            // Session data is stored as after a manual login, without the
                            // analytics setup or login info; get(0) needs a non-empty apiUrls
                            // list.
                            SPStorage.setBizUserResult(mContext, bizUserResult);
                            SPStorage.setToken(mContext, bizUserResult.token);
                            SPStorage.setApiUrls(WelcomeActivity.this.mContext, (ArrayList<String>) bizUserResult.api.apiUrls);
                            SPStorage.setApiUrl(WelcomeActivity.this.mContext, bizUserResult.api.apiUrls.get(0));
                            getRoleType(bizUserResult);
                            startMainActivity();
                        }
                    }

                    // A rejected or failed auto-login falls back to the manual login screen.
                    @Override
                    public void onSericeErr(RSBase t) {
                        startLoginActivity();
                    }

                    @Override
                    public void onSericeExp(Exception e) {
                        startLoginActivity();
                    }
                });
            } else {
                startLoginActivity();
            }
        } else {
            startLoginActivity();
        }
    }

    public void startLoginActivity() {
        Intent i = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(i);
        finish();
    }


    /**
     * Same routing as LoginActivity: the 经纪人 role opens MainActivity plainly, and the other four
     * add isSpecialId true. With no matching role, only a toast shows and this screen is not
     * finished.
     */
    public void startMainActivity() {
        if (isJJR) {
            Intent i = new Intent(mContext, MainActivity.class);
            mContext.startActivity(i);
            finish();
        } else if (isCSJL || isDQJL || isGLY || isGSGC) {
            Intent i = new Intent(mContext, MainActivity.class);
            i.putExtra("isSpecialId", true);
            mContext.startActivity(i);
            finish();
        } else {
            ToastUtils.shortToast(mContext, "登录失败，用户权限异常");
        }
    }

    /**
     * Each roleTypes entry is checked against all five role constants, so several flags can be
     * set. For example, entries for 大区经理 and 管理员 set isDQJL and isGLY, and startMainActivity adds
     * isSpecialId. brokerRO itself must be non-null.
     */
    public void getRoleType(BizUserLoginResult bizUserResult) {
        if (bizUserResult != null && bizUserResult.brokerRO.roleTypes != null) {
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
