/*
 * Shows either a task page or a performance page in a WebView, chosen by the classId extra, which
 * also sets the title. If a login result and a code setting are already stored, the page loads at
 * once; otherwise the broker configuration is fetched and stored first, and the page loads from
 * the callback. The hardware back key is handled in onKeyDown and leaves the screen, going to
 * MainActivity when isFromLogin is set. The title-bar back steps back through the WebView history
 * first. The view model drives the progress dialog through onDialogShow.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.MainActivity;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.interfaces.IBack;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCodeSetting;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.viewmodel.MyTaskActivityViewModel;

import okhttp3.Request;

public class MyTaskActivity extends BaseActivity implements MyTaskActivityViewModel.OnDialogListener {
    public static final String CLASS_ID = "classId";
    public static final String IS_FROM_LOGIN = "isFromLogin";

    private MyTaskActivityViewModel viewModel;
    /**
     * Read once from the intent, then used for the title and for every loadUrl call.
     */
    private int classId;
    private Context mContext;
    /**
     * Decides whether leaving this screen starts MainActivity or only finishes it.
     */
    private boolean isFromLogin;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing; any value other than the 我的任务 type gives the
        // "业绩统计" title.
        classId = getIntent().getIntExtra(CLASS_ID, 0);
        isFromLogin = getIntent().getBooleanExtra(IS_FROM_LOGIN, false);
        setContentView(R.layout.activity_my_task);
        mContext = this;
        init((classId == ApiConstants.ClassType.我的任务.type) ? "我的任务" : "业绩统计");
        viewModel = new MyTaskActivityViewModel(this, this);
        BizUserLoginResult userLoginInfo = SPStorage.getBizUserResult(mContext);
        CodeSettingVO codeSettingVO = SPStorage.getCodeSettingVO(mContext);
        // If either stored value is missing, the configuration is refetched. reload does not
        // refetch the login result, and onSuccess loads the page whenever configuration data comes
        // back.
        if (userLoginInfo == null || codeSettingVO == null) {
            reload();
        } else {
            viewModel.loadUrl(mContext, classId);
        }
        // Title-bar back: it goes back in the WebView while history exists; otherwise it leaves
        // the screen the same way as the hardware back key.
        setiBack(new IBack() {
            @Override
            public void onActivityBackwards() {
                if (viewModel.webView.canGoBack()) {
                    viewModel.webView.goBack();
                } else {
                    // 从登录过来
                    if (isFromLogin) {
                        goMainActivity();
                    } else {
                        finish();
                    }
                }
            }
        });


    }

    /**
     * Passes isSpecialId=true to MainActivity and finishes, so this screen is not left on the back
     * stack.
     */
    public void goMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isSpecialId", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (viewModel.webView.canGoBack()) {
            viewModel.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.webView.destroy();
    }

    @Override
    public void reload() {
        // The same configuration request as the monthly screen; its result is handled by
        // modelCallback below.
        RQBase rqBase = new RQBase(mContext);
        ApiUtils.post(mContext, ApiUrls.获取经纪人配置信息.getUrl(mContext), rqBase, modelCallback);
    }


    ModelCallback modelCallback = new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return RSCodeSetting.class;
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
            Toast.makeText(mContext, "获取配置信息失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onSuccess(RSBase t) {
            RSCodeSetting rsCodeSetting = (RSCodeSetting) t;
            // Nothing loads and no message appears when the body or its data is null; the toasts
            // cover only the failure callbacks.
            if (rsCodeSetting != null && rsCodeSetting.data != null) {
                SPStorage.setCodeSettingVO(mContext, rsCodeSetting.data);
                // Uses the same classId as the direct load in onCreate, so the page chosen does
                // not depend on which path loaded it.
                viewModel.loadUrl(mContext, classId);
            }

        }

        @Override
        public void onSericeErr(RSBase rsBase) {
            Toast.makeText(mContext, "获取配置信息失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onSericeExp(Exception e) {
            Toast.makeText(mContext, "获取配置信息失败", Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A single back press (repeat count 0) is consumed here and leaves the screen without
        // stepping back through the WebView history; returning true stops the base handling.
        // Auto-repeats of a held key fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (isFromLogin) {
                goMainActivity();
            } else {
                finish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDialogShow(boolean isShow) {

        // Simply passes the flag on to the progress dialog, which is the same as calling
        // setProgersssDialogVisible(isShow).
        if (isShow) {
            setProgersssDialogVisible(true);
        } else {
            setProgersssDialogVisible(false);
        }
    }
}
