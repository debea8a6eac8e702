/*
 * Downloads an app update on a background thread into a versioned file on external storage, shows
 * the progress in a dialog that cannot be cancelled, and installs the file only if its signatures
 * match the installed app. The constructor inflates the layout and starts the download at once, so
 * callers need no further call before the transfer begins. Progress reaches the UI as handler
 * messages, with a percentage in arg1. A finish message triggers installation and closes the
 * dialog. No mounted storage, no file, a non-OK response, an exception or a signer mismatch leads
 * to a prompt that offers a manual download in a browser, or else continues into login or the main
 * screen.
 */
package com.belsalor.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.MainActivity;
import com.belsalor.common.callback.ModelCallback;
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
import com.belsalor.common.widgets.numberProgressBar.NumberProgressBar;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.net.HttpRequest;
import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.okhttp.utils.LogUtils;
import com.alvovo.tools.storage.SharedPreferencesTools;
import com.alvovo.tools.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Request;

public class UpdateDialog extends Dialog {
    private HttpRequest request;
    private String url;
    /**
     * Handler message codes: UPDATING carries an in-progress percentage, and UPDATE_FINISH is sent
     * once the transferred byte count equals the total.
     */
    private final int UPDATING = 0x111;
    private final int UPDATE_FINISH = 0x112;
    private NumberProgressBar progressBar;
    /**
     * Kept as an Activity because the failure paths call runOnUiThread, startActivity and finish
     * on it.
     */
    private Activity context;
    private onDownLoadFinishListener onDownLoadFinishListener;
    private String updateMsg;

    private MyProgersssDialog_car dialog;

    /**
     * downloadUrl and upgradeNotice are read before init runs, because init shows the notice and
     * starts the download from these fields.
     */
    public UpdateDialog(Activity context, RSAppInfo rsAppInfo) {
        super(context, R.style.MyToShopCarDialog);
        this.context = context;
        this.url = rsAppInfo.downloadUrl;
        updateMsg = rsAppInfo.upgradeNotice;

        dialog = new MyProgersssDialog_car(context);
        init(context);
    }

    public void setOnDownLoadFinishListener(onDownLoadFinishListener downLoadFinishListener) {
        this.onDownLoadFinishListener = downLoadFinishListener;
    }

    /**
     * Turning off both touch-outside and back cancellation keeps the dialog up until the handler
     * dismisses it after a finished download.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog_layout, null);
        progressBar = (NumberProgressBar) view.findViewById(R.id.update_dialog_progress);
        ((TextView) view.findViewById(R.id.upda_msg_tv)).setText(updateMsg);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        downLoadApk();
    }

    private void downLoadApk() {
        // The download runs on the shared executor so that network and file I/O stay off the main
        // thread. UI work is posted back through mHandler or runOnUiThread.
        ThreadExecutorsUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Without mounted external storage, or without a file to write, the task offers
                // the manual download.
                if (util.isExternalStorageMounted()) {
                    File file = getUpdateFile();
                    if (file == null) {
                        goToOfficialWebSet();
                        return;
                    }
                    // While bytes remain, the listener sends UPDATING with a percentage. Once
                    // transferred equals total, it sends UPDATE_FINISH with 100. For example,
                    // 512000 of 2048000 bytes sends 25.
                    HttpRequest.ProgressListener listener = new HttpRequest.ProgressListener() {
                        public void transferred(long transferred, long total) {
                            if (transferred != total) {
                                Message message = mHandler.obtainMessage();
                                message.what = UPDATING;
                                // The float cast keeps the fraction, whereas integer division
                                // would give 0 until the end. The cast back to int truncates, so
                                // 99.9 percent shows as 99.
                                message.arg1 = (int) ((float) transferred / total * 100);
                                mHandler.sendMessage(message);
                            } else {
                                Message message = mHandler.obtainMessage();
                                message.what = UPDATE_FINISH;
                                message.arg1 = 100;
                                mHandler.sendMessage(message);
                            }
                        }
                    };
                    try {
                        request = HttpRequest.get(url);
                        request.progress(listener);
                        // The body is streamed into the file only on an OK status. Any other
                        // status goes to the manual-download prompt.
                        if (request.ok()) {
                            request.receive(file);
                        } else {
                            goToOfficialWebSet();
                        }
                    } catch (Exception e) {
                        // Shows a system-error toast, then falls through to the manual-download
                        // prompt.
                        ToastUtils.shortToast(context, "系统错误");
                        goToOfficialWebSet();
                    }
                } else {
                    goToOfficialWebSet();
                }
            }
        });

    }

    /**
     * Safe to call from the download thread, because it posts the prompt to the activity's UI
     * thread where dialogs must be shown.
     */
    private void goToOfficialWebSet() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOfficialWebDialog();
            }
        });
    }

    /**
     * Confirming opens the download page in a browser. Cancelling skips the update and continues
     * through login.
     */
    private void showOfficialWebDialog() {
        new CustomDialog.Builder(context).setTitle("系统信息").setMessage("软件更新失败，点击确定将转到百货通网站手工下载,请点击第一个下载链接Android商城,手工更新，点击取消继续使用软件").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                goTo();
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                login();
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    private void goTo() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://downloads.example/"));
        // The intent names one browser activity first, and falls back to any browser without it.
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            getContext().startActivity(intent);
        }
    }

    /**
     * Runs when the update is declined. If the remember-password flag is set and a saved mobile
     * number and password are both non-empty, it posts a login request. A non-null result opens
     * MainActivity, while network, server or exception errors only show a toast and leave the user
     * on this screen. Every other case opens MainActivity directly and finishes the activity.
     */
    private void login() {
        boolean flag = SharedPreferencesTools.getSPInstance(context).getSharedPreferenceBool("isRemPass");
        LogUtils.d("TestIn", "flag : " + flag);
        if (flag) {
            UserLoginInfo userLoginInfo = SPStorage.getUserLoginInfo(context);
            if (userLoginInfo != null) {
                String phoneNum = userLoginInfo.mobile;
                String pwd = userLoginInfo.pwd;
                if ((phoneNum != null && !phoneNum.isEmpty()) && (pwd != null && !pwd.isEmpty())) {
                    RQlogin re = new RQlogin(context, phoneNum, pwd, "203.0.113.1");
                    // onSuccess casts the result to BizUserLoginResult, the class that
                    // getModleClass names.
                    ApiUtils.post(context, ApiUrls.经纪人登陆.getAuthorUrl(), re, new ModelCallback() {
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
                            if (bizUserLoginResult != null) {
                                // The login result, the token and the API URL list are saved, and
                                // the first URL becomes the current one, all before MainActivity
                                // starts and this activity finishes.
                                SPStorage.setBizUserResult(context, bizUserLoginResult);
                                SPStorage.setToken(context, bizUserLoginResult.token);
                                SPStorage.setApiUrls(context,
                                        (ArrayList<String>) bizUserLoginResult.api.apiUrls);
                                SPStorage.setApiUrl(context, bizUserLoginResult.api.apiUrls.get(0));
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                                context.finish();
                            }
                        }

                        @Override
                        public void onSericeErr(RSBase t) {
                            ToastUtils.longToast(context, t.desc);
                        }

                        @Override
                        public void onSericeExp(Exception e) {
                            ToastUtils.longToast(context, "网络异常");
                        }
                    });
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
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
            context.finish();
        }
    }

    /**
     * Builds the path from the external storage root plus the versioned name, calls
     * FileUtil.createJinXinFile, and creates an empty file if none exists. It returns null only
     * when createNewFile throws IOException. Because the name depends only on apkVersion,
     * installApk gets the same path when it calls this again.
     */
    public File getUpdateFile() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getUpdateApkFileName());
        FileUtil.createJinXinFile();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                file = null;
            }
        }
        return file;
    }


    private String getUpdateApkFileName() {
        // The dots are stripped and one is added. For example, "1.4.2" becomes 142 + 1 = 143,
        // giving "/ejp/belsalor143.apk". A non-numeric version throws NumberFormatException.
        int newVersion = Integer.valueOf(SystemConstants.apkVersion.replace(".", "")) + 1;
        return "/ejp/belsalor" + newVersion + ".apk";
    }

    /**
     * new Handler() binds to the looper of the thread that constructs the dialog, so that thread
     * must have one, normally the UI thread. Overriding dispatchMessage handles every message
     * here, bypassing handleMessage.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == UPDATE_FINISH) {
                progressBar.setProgress(msg.arg1);
                ToastUtils.shortToast(context, "下载完成，准备安装...");
                // installApk runs before dismiss. A signer mismatch therefore opens the
                // manual-download prompt while this dialog is closing.
                installApk();
                dismiss();
            } else if (msg.what == UPDATING) {
                progressBar.setProgress(msg.arg1);
            }
        }
    };

    private void installApk() {
        File apkfile = getUpdateFile();
        if (!apkfile.exists()) {
            return;
        }
        if (!hasSameSigner(apkfile)) {
            apkfile.delete();
            goToOfficialWebSet();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        //Uri.parse()解析路径
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Returns true only if the archive parses, has at least one signature, carries this app's
     * package name, and has the same signature set as the installed app. Building HashSets on both
     * sides makes order and duplicates irrelevant, and Signature equality compares the raw
     * signature bytes.
     */
    private boolean hasSameSigner(File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Callback type for the end of a download, stored by setOnDownLoadFinishListener.
     */
    public interface onDownLoadFinishListener {
        public void onDownLoadFinish();
    }
}
