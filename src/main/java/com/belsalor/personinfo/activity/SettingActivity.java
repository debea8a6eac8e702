package com.belsalor.personinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.login.activity.LoginActivity;
import com.belsalor.personinfo.viewmodel.SettingActivityViewModel;
import com.belsalor.products.viewmodel.WeiXinsharePop;
import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.storage.FileUtils;
import com.alvovo.tools.utils.ToastUtils;
import com.mirito.component.developmodel.DevelopModel;
import com.mirito.component.developmodel.api.OnAuthUrlSwitchListener;
import com.mirito.component.developmodel.datavo.AuthUrlVo;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity implements OnAuthUrlSwitchListener {

    /**
     * Set to this activity in onCreate and used by onClick for toasts, the share popup and
     * YJPAgent events.
     */
    private Context context;
    private SettingActivityViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init and before the view model is built, so the views of
        // activity_setting exist by the time those run.
        this.setContentView(R.layout.activity_setting);
        init("设置");
        this.context = this;
        viewModel = new SettingActivityViewModel(this);
        viewModel.setListener(this);
        viewModel.setShow();
        // Gives DevelopModel the view model's tv_switch view and this activity as the
        // OnAuthUrlSwitchListener, whose onAuthUrlSwitch below receives the chosen AuthUrlVo.
        DevelopModel.stepIntoDevelopMode(viewModel.tv_switch, this);
    }

    @Override
    public void reload() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids not listed here get nothing beyond super.onClick.
        switch (v.getId()) {
            case R.id.img_switch2G:
                switch2or3G();
                break;
            case R.id.ll_clean_storage:
                cleanStorage();
                YJPAgent.onEvent(context, "设置_清除缓存", null);
                break;
            case R.id.ll_check:
                startActivity(new Intent(this, CheckActivity.class));
                break;
            case R.id.ll_send_crash_log:
                // The crash log is the file crmErr.txt under FileUtils.getSaveFilePath(). The
                // share popup opens only if that file exists; otherwise the user gets a toast.
                String path1 = FileUtils.getSaveFilePath() + "/crmErr.txt";
                File file1 = new File(path1);
                if (file1.exists()) {
                    new WeiXinsharePop(context, path1, true, "经纪人奔溃日志");
                } else {
                    ToastUtils.shortToast(context, "奔溃日志文件不存在");
                }
                break;
            case R.id.ll_send_url_log:
                // The same existence check, applied to the API error log crmUrlErr.txt.
                String path2 = FileUtils.getSaveFilePath() + "/crmUrlErr.txt";
                File file2 = new File(path2);
                if (file2.exists()) {
                    new WeiXinsharePop(context, path2, true, "经纪人接口错误日志");
                } else {
                    ToastUtils.shortToast(context, "接口日志文件不存在");
                }
                break;
            case R.id.ll_logout:
                // NEW_TASK together with CLEAR_TASK removes the whole back stack, so the login
                // screen is left alone in its task. finish() does not stop this method, so the
                // event below is still recorded.
                Intent intent = new Intent(this, LoginActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                YJPAgent.onEvent(context, "设置_退出登录", null);
                break;
        }
    }

    /**
     * 清除图片缓存文件
     */
    private void cleanStorage() {
        // The toast below shows even when the cache folder did not exist and nothing was deleted.
        File fileFolder = FileUtil.getImageCacheFile();
        if (fileFolder.exists()) {
            // Concatenating with "" turns the File into its path string for deleteDirectoty.
            FileUtils.deleteDirectoty(fileFolder + "");
        }
        ToastUtils.longToast(this, "缓存已清除！");
    }

    private void switch2or3G() {
    }

    /**
     * 切换地址成功
     *
     * @param authUrlVo
     */
    @Override
    public void onAuthUrlSwitch(AuthUrlVo authUrlVo) {
        // A null value does nothing: there is no toast and no restart.
        if (authUrlVo != null) {
            ToastUtils.shortToast(this, "成功切换到" + authUrlVo.name + "环境");
            // The chosen mode is stored in the static ApiUrls.RequestInterfaceType before the
            // login screen is started.
            ApiUrls.RequestInterfaceType = authUrlVo.mode;
            Intent intent = new Intent(this, LoginActivity.class).
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

}
