/*
 * Shows this month's performance page in a WebView owned by the view model. onCreate and reload
 * first fetch the broker configuration, store it with SPStorage, and only then ask the view model
 * to load the page. Both the title-bar back (IBack) and the system back step back through the
 * WebView's history before leaving. The lifecycle callbacks are forwarded to the WebView, and the
 * view model drives the progress dialog through onDialogShow.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.interfaces.IBack;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSCodeSetting;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.viewmodel.MonthlyReportActivityViewModel;

import okhttp3.Request;

public class MonthlyReportActivity extends BaseActivity implements MonthlyReportActivityViewModel.OnDialogListener {

    private MonthlyReportActivityViewModel viewModel;
    private Context mContext;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_report);
        init("本月业绩");
        mContext = this;
        // The activity is passed both as context and as the OnDialogListener that receives
        // onDialogShow.
        viewModel = new MonthlyReportActivityViewModel(this, this);
        setiBack(new IBack() {
            @Override
            public void onActivityBackwards() {
                // Handles the title-bar back: it goes back in the page history while there is
                // history, and finishes the activity once there is none.
                if (viewModel.webView.canGoBack()) {
                    viewModel.webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Must run after the view model exists, since onSuccess calls viewModel.loadUrl.
        reload();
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
        // Releases the WebView when the activity is destroyed; viewModel.webView must not be used
        // afterwards.
        viewModel.webView.destroy();
    }

    @Override
    public void reload() {
        RQBase rqBase = new RQBase(mContext);
        ApiUtils.post(mContext, ApiUrls.获取经纪人配置信息.getUrl(mContext), rqBase, modelCallback);
    }


    /**
     * Package-private and created when the activity is constructed, so it is ready before reload
     * first runs.
     */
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
            // No network, a server error and an exception all show this same message, and the page
            // is not loaded in any of them.
            Toast.makeText(mContext, "获取配置信息失败", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onSuccess(RSBase t) {
            RSCodeSetting rsCodeSetting = (RSCodeSetting) t;
            // The page is loaded only after the configuration has been stored. With no data nothing
            // loads and no message is shown; an error or no network shows a toast.
            if (rsCodeSetting != null && rsCodeSetting.data != null) {
                SPStorage.setCodeSettingVO(mContext, rsCodeSetting.data);
                viewModel.loadUrl(mContext);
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
