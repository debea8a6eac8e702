/*
 * Shows an app-update prompt built from an RSAppInfo, downloads the new APK on a background
 * executor into the app's files directory, and hands the file to the system package installer.
 * During the download, transferred callbacks post messages to mHandler, which updates the progress
 * bar and button text; at 100 percent it installs the APK and dismisses the dialog. Every failure
 * path goes through goToOfficialWebSet, which re-enables the button on the UI thread and offers a
 * manual download page or continuing to login. The hosting Activity is cast to WelcomeActivity
 * when the user closes or declines the update.
 */
package com.belsalor.common.widgets;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.MainActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.CustomDialog;
import com.belsalor.common.rqbean.RQlogin;
import com.belsalor.common.rqbean.UserLoginInfo;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.RSAppInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.tools.SystemConstants;
import com.belsalor.common.tools.ThreadExecutorsUtil;
import com.belsalor.common.tools.util;
import com.belsalor.login.activity.WelcomeActivity;
import com.alvovo.tools.net.HttpRequest;
import com.alvovo.tools.okhttp.utils.LogUtils;
import com.alvovo.tools.storage.SharedPreferencesTools;
import com.alvovo.tools.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Request;

public class NewUpdateDialog extends Dialog implements View.OnClickListener {
    private ProgressBar progressBar;

    /**
     * Kept as an Activity rather than a plain Context because the worker-thread code needs
     * runOnUiThread and the login paths call finish on it.
     */
    private Activity context;
    private ImageView imgClose;
    private TextView tvVersionName, tvContent;
    private Button downLoadBtn;
    /**
     * Copied from RSAppInfo in the constructor; downLoadApk reads it on the executor thread as the
     * GET target.
     */
    public String downloadUrl;
    public String upgradeNotice;


    /**
     * Message codes for mHandler: UPDATING carries a percentage in arg1, while UPDATE_FINISH
     * always carries 100 and starts installation.
     */
    private final int UPDATING = 0x111;//通知当前正在更新中
    private final int UPDATE_FINISH = 0x112;//通知更新完成

    /**
     * init must run before setShow, because setShow writes into the views that init looks up; back
     * presses and outside touches are disabled so they cannot close the dialog.
     */
    public NewUpdateDialog(Activity context,RSAppInfo rsAppInfo) {
        super(context, R.style.MyToShopCarDialog);
        this.context = context;
        this.downloadUrl=rsAppInfo.downloadUrl;
        this.upgradeNotice=rsAppInfo.upgradeNotice;
        init(context);
        setShow(rsAppInfo);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_update_dialog_layout, null);
        setContentView(view);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        imgClose = (ImageView) view.findViewById(R.id.img_close);
        tvVersionName = (TextView) view.findViewById(R.id.tv_versionName);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        downLoadBtn = (Button) view.findViewById(R.id.downLoadBtn);

    }

    /**
     * 设置功能
     */
    public void setShow(RSAppInfo rsAppInfo) {
        // A mandatory upgrade hides the close button, so the user cannot leave the dialog through
        // it.
        imgClose.setVisibility(rsAppInfo.isMustUpgrade?View.GONE:View.VISIBLE);
        // Prefixes the version with V, e.g. currentVersion 2.1 displays V2.1.
        tvVersionName.setText("V" + rsAppInfo.currentVersion);
        tvContent.setText(rsAppInfo.upgradeNotice);
        downLoadBtn.setOnClickListener(this);
        imgClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                // Dismisses first, then lets the hosting screen continue its login flow; the cast
                // throws ClassCastException if the dialog was opened from any other Activity.
                dismiss();
                ((WelcomeActivity) context).login();
                break;
            case R.id.downLoadBtn:
                // Disabled so a second tap cannot start a parallel download; goToOfficialWebSet
                // re-enables it after a failure, while a successful download leaves it disabled
                // until the dialog is dismissed.
                downLoadBtn.setEnabled(false);
                downLoadApk();
                break;
        }
    }

    /**
     * Runs the whole download off the UI thread, so every view change from inside it goes through
     * mHandler or runOnUiThread.
     */
    private void downLoadApk() {
        //异步下载APK并弹出进度条
        ThreadExecutorsUtil.execute(new Runnable() {
            @Override
            public void run() {
                if (util.isExternalStorageMounted()) {
                    File file = getUpdateFile();
                    if (file != null) {
                        HttpRequest.ProgressListener listener = new HttpRequest.ProgressListener() {
                            @Override
                            public void transferred(long current, long total) {
                                // Each partial transfer posts UPDATING with an integer percentage,
                                // e.g. 512 of 2048 bytes gives 512f / 2048 * 100 = 25; the float
                                // cast avoids integer division, which would report 0 until the
                                // end. Only the callback where current equals total posts
                                // UPDATE_FINISH.
                                if (current != total) {//未完成更新
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = UPDATING;
                                    msg.arg1 = (int) (((float) current) / total * 100);
                                    mHandler.sendMessage(msg);
                                } else {
                                    //完成更新
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = UPDATE_FINISH;
                                    msg.arg1 = 100;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        };

                        try {
                            // ok checks the response status before receive writes the body into
                            // the target file; a non-OK status skips the download and falls back
                            // to the manual page.
                            request = HttpRequest.get(downloadUrl);
                            request.progress(listener);
                            if (request.ok()) {
                                request.receive(file);
                            }else {
                                //跳官网手工更新
                                goToOfficialWebSet();
                            }
                        } catch (Exception e) {
                            // The toast is posted to the UI thread because this catch block runs
                            // on the executor thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.shortToast(context,"系统错误");
                                }
                            });
                            //跳官网手工更新
                            goToOfficialWebSet();
                        }
                    } else {
                        // getUpdateFile returns null when the target file cannot be created.
                        goToOfficialWebSet();
                    }
                    } else {
                        // Storage that is not mounted also ends in the manual-download fallback.
                        goToOfficialWebSet();
                    }
                }
            });
        }

    /**
     * 更新失败，跳至官网手工更新
     */
    private void goToOfficialWebSet(){
        // Callers run on the executor thread, so the button and the fallback dialog are touched
        // only inside runOnUiThread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downLoadBtn.setEnabled(true);
                showOfficialWebDialog();
            }
        });
    }

    private void showOfficialWebDialog(){
        // Confirm opens the download page through goTo; cancel skips the update and continues into
        // the hosting WelcomeActivity's login.
        new CustomDialog.Builder(context).setTitle("系统信息").setMessage("软件更新失败，点击确定将转到示例网站手工下载,请点击第一个下载链接Android商城,手工更新，点击取消继续使用软件")
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goTo();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            ((WelcomeActivity) context).login();
                            dialog.dismiss();
                        }
                    }).create().show();
    }
    private void goTo() {
        // The intent first names the stock browser's activity explicitly. If that component does
        // not exist, startActivity throws ActivityNotFoundException, and the component is cleared
        // so the system resolves any app that handles the VIEW action.
        Intent it  = new Intent("android.intent.action.VIEW",
                Uri.parse("http://downloads.example/"));
        it.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            getContext().startActivity(it);
        } catch (ActivityNotFoundException e) {
            it.setComponent(null);
            getContext().startActivity(it);
        }
    }

    //自动登录后进入主页
    private void login() {
        //获取用户登录信息
        boolean flag = SharedPreferencesTools.getSPInstance(context).getSharedPreferenceBool("isRemPass");
        LogUtils.d("TestIn", "flag : " + flag);
        // The login request is skipped and MainActivity opens directly when remember-password is
        // off, when no saved login info exists, or when the saved mobile or password is null or
        // empty; each of these paths finishes the current Activity.
        if (flag) {
            UserLoginInfo info = SPStorage.getUserLoginInfo(context);
            if (info != null) {
                String userName = info.mobile;
                String passWord = info.pwd;
                if (userName == null || userName.isEmpty() || passWord == null || passWord.isEmpty()) {
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                    context.finish();
                } else {
                    // Posts the saved credentials; on success the result, token and API URL list
                    // are stored and the first URL becomes the active one, which requires apiUrls
                    // to hold at least one entry.
                    RQlogin rQlogin = new RQlogin(context, userName, passWord, "203.0.113.1");
                    ApiUtils.post(context, ApiUrls.经纪人登陆.getAuthorUrl(), rQlogin, new ModelCallback() {
                        @Override
                        protected Class<?> getModleClass() {
                            return BizUserLoginResult.class;
                        }

                        @Override
                        public void before(Request request) {

                        }

                        @Override
                        public void after() {

                        }

                        @Override
                        public void onNetworknotvalide() {
                            ToastUtils.longToast(context, "网络无连接");
                        }

                        @Override
                        public void onSuccess(RSBase t) {
                            BizUserLoginResult bizUserLoginResult = (BizUserLoginResult) t;
                            // Values are stored before MainActivity starts and this Activity
                            // finishes; a null result leaves the user on the current screen.
                            if (bizUserLoginResult != null) {
                                SPStorage.setBizUserResult(context, bizUserLoginResult);
                                SPStorage.setToken(context, bizUserLoginResult.token);
                                SPStorage.setApiUrls(context, (ArrayList<String>) bizUserLoginResult.api.apiUrls);
                                SPStorage.setApiUrl(context, bizUserLoginResult.api.apiUrls.get(0));
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                                context.finish();
                            }
                        }

                        @Override
                        public void onSericeErr(RSBase t) {
                            // Shows the server's desc text; none of the failure callbacks navigate
                            // away from the current screen.
                            ToastUtils.longToast(context, t.desc);
                        }

                        @Override
                        public void onSericeExp(Exception e) {
                            ToastUtils.longToast(context, "网络异常");
                        }
                    });
                }
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                context.finish();
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }
    }

    //获取下载文件保存路径: the app's own folder, where no other app can replace the apk
    public File getUpdateFile() {
        // The name from getUpdateApkFileName begins with a subfolder, so the parent directories
        // must exist before createNewFile; an existing file is reused rather than recreated.
        File file = new File(context.getFilesDir(), getUpdateApkFileName());
        file.getParentFile().mkdirs();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Null tells downLoadApk that no target file is available.
                file = null;
            }
        }
        return file;
    }

    //apk文件名，限定有一个即可
    private String getUpdateApkFileName() {
        // The target version is the running version with the dots removed, plus one, e.g.
        // apkVersion 1.2.3 becomes 123, giving belsalor124.apk under the ejp folder;
        // Integer.valueOf throws NumberFormatException if anything other than digits and dots
        // remains.
        int targetVersion = Integer.valueOf(SystemConstants.apkVersion.replace(".", "")) + 1;
        return "/ejp/belsalor" + targetVersion + ".apk";
    }

    /**
     * The no-argument constructor binds the Handler to the Looper of the thread that constructs
     * the dialog, so messages posted from the download thread are processed there.
     */
    Handler mHandler = new Handler() {
        public void dispatchMessage(Message msg) {
            if (msg.what == UPDATE_FINISH) {//更新完成之后
                progressBar.setProgress(msg.arg1);
                downLoadBtn.setText("更新完成");
                ToastUtils.shortToast(context, "下载完成，准备安装...");
                //进行安装
                installApk();
                // Dismissed after installApk has started the installer activity.
                NewUpdateDialog.this.dismiss();

            } else if (msg.what == UPDATING) {//更新中
                progressBar.setProgress(msg.arg1);
                downLoadBtn.setText("更新中（" + msg.arg1 + "%)");
            }
        }
    };

    private void installApk() {
        // Recomputes the same path the download wrote to, so apkVersion must not change between
        // download and install.
        File apkfile = getUpdateFile();
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The installer reads the app's folder through the FileProvider from Android 7 on, and
            // before that through the file itself, readable but not writable by others.
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a FileProvider declared for this package; the
                // read-grant flag lets the installer open the content URI.
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkfile.getParentFile().setExecutable(true, false);
                apkfile.setReadable(true, false);
                uri = Uri.fromFile(apkfile);
            }
            // This MIME type is what routes the VIEW intent to the package installer.
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(i);
        }
    }

    /**
     * Holds the most recent download request, assigned on the executor thread in downLoadApk.
     */
    private HttpRequest request;
}
