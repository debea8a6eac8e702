/*
 * Checks the server for a hot-fix patch, downloads it, hands it to Tinker and can show a restart
 * dialog. repairOnMain or repairOnWelcome sets showDialog and calls repair, which calls
 * getHotRepairInfo. The reply either clears the installed patch or, when the server patch number
 * is higher than the stored one, leads to a download. That download is either the patch itself or
 * an xml config that decides whether to fetch the patch. foreUpdate is saved from the reply and
 * later passed to the listener and the dialog; failures go to onRepairFailed, which repair
 * ignores.
 */
package com.belsalor.common.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.belsalor.common.HotfixConfig;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQAppInfo;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetRepair;
import com.alvovo.tools.okhttp.callback.FileCallBack;
import com.alvovo.tools.storage.FileUtils;
import com.alvovo.tools.utils.AppConfig;
import com.alvovo.tools.utils.GsonTools;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public class RepairPresenterV2 {

    private Context mContext;

    /**
     * Set true only by repairOnMain; read once a patch has been handed to Tinker.
     */
    private boolean showDialog = false;

    /**
     * Taken from the latest server reply and passed to onRepairSuccess, where it becomes the
     * dialog's force flag.
     */
    private boolean foreUpdate;


    public RepairPresenterV2(Context context) {
        mContext = context;
    }


    private void getHotRepairInfo(final Context context, final HotRepairResultListener listener) {

        String url = ApiUrls.获取app的热修复地址.getAuthorUrl();
        RQAppInfo rq = new RQAppInfo(context);

        ApiUtils.post(context, url, rq, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSGetRepair.class;
            }

            @Override
            public void onNetworknotvalide() {
            }

            @Override
            public void onSuccess(RSBase t) {
                RSGetRepair data = (RSGetRepair) t;
                // A missing or unsuccessful reply, or one without needRepair, ends here without
                // calling the listener.
                if (data == null || !data.success) {
                    return;
                }

                if (!data.needRepair) {
                    return;
                }
                foreUpdate = data.foreUpdate;

                // The one RepairStrategy value, 10, clears the installed patch and skips any
                // download.
                if (data.repairStrategy == RepairStrategy.撤销热修复.strategy) {
                    //撤销热修复
                    TinkerInstaller.cleanPatch(mContext);
                }else{
                    String pathUrl = data.repairFileUrl;
                    if (TextUtils.isEmpty(pathUrl)) {
                        return;
                    }
                    // Suffix after the last dot, e.g. "patch.xml" gives "xml"; with no dot the
                    // whole URL is kept.
                    String temp = pathUrl.substring(pathUrl.lastIndexOf(".") + 1);
                    Log.e("@@", "配置信息" + pathUrl);
                    Log.e("@@@", "开始热修复下载");
                    //版本号
                    String appVersion = AppConfig.getInstance().getString("app_version").trim();
                    // The stored patch number is kept per app version, under the key
                    // "patch_version" followed by that version.
                    String currentPatchVersion = AppConfig.getInstance().getString("patch_version" + appVersion).trim();
                    //取出本地的补丁号
                    int oldPatch = Integer.valueOf(currentPatchVersion);
                    //获取服务器补丁号
                    int newPatch = Integer.valueOf(AppConfig.getInstance().getString("app_code") + data.repairVersion);
                    // Only a strictly higher server number starts a download; an equal one is
                    // treated as already applied.
                    if (newPatch > oldPatch) {

                        //补丁修复类型,xml 是修复配置文件类型
                        if (temp.equals("xml")) {
                            downLoadHotFixConfig(data.repairFileUrl, listener);
                        } else {
                            //走补丁修复
                            downLoadPatch(data.repairFileUrl, listener);
                        }
                        Log.e("@@@", "补丁" + currentPatchVersion);
                        Log.e("@@@", "服务器补丁" + data.repairVersion);
                    } else {
                        Log.e("@@@", "没有补丁");
                    }
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                if (listener != null) {
                    listener.onRepairFailed();
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                if (listener != null) {
                    listener.onRepairFailed();
                }
            }

            @Override
            public void before(Request request) {

            }

            @Override
            public void after() {

            }
        });
    }


    /**
     * 下载补丁的配置信息
     *
     * @param repairFileUrl
     * @param listener
     */
    private void downLoadHotFixConfig(String repairFileUrl, final HotRepairResultListener listener) {

        final String cacheRepair = SPStorage.getRepairCachePath(mContext);
        // The config is saved under app_code parsed as an int plus "hotfix", e.g. "12hotfix", so
        // each download for the same app code reuses one file name.
        ApiUtils.downLoadFile(mContext, repairFileUrl, new FileCallBack(cacheRepair, Integer.parseInt(AppConfig.getInstance().getString("app_code")) + "hotfix") {
            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(Call call, Exception e) {

                if (listener != null) {
                    listener.onRepairFailed();
                }
            }

            @Override
            public void onResponse(File response) {
                String json = FileUtils.readFile(response.getAbsolutePath());
                HotfixConfig config = null;
                try {
                    config = GsonTools.jsonToBean(json, HotfixConfig.class);
                } catch (Exception e) {
                    // Unparseable JSON ends the flow silently, without notifying the listener.
                    return;
                }
                boolean isHotfix = true;

                String donwPath = config.getRepairFileUrl();

                //配置信息
                if (config.getHotfixState() == 0) {
                    //全部修复
                    isHotfix = true;
                } else if (config.getHotfixState() == 1) {

                    // Release string with dots removed, e.g. "8.1.0" becomes 810 and "9" becomes
                    // 9.
                    int currentSdk = Integer.parseInt(Build.VERSION.RELEASE.replace(".", ""));
                    for (String sdk : config.getNotHotfixSdk()) {
                        int newSdk = Integer.parseInt(sdk.replace(".", ""));
                        // The first list entry above the current value blocks the patch and stops
                        // the loop.
                        if (currentSdk < newSdk) {
                            //当前版本低于列表中的版本时不热修复
                            isHotfix = false;
                            Log.e("@@@", currentSdk + "我被限制不能热修复");
                            break;
                        }

                    }
                } else if (config.getHotfixState() == 2) {
                    //撤销补丁
                    TinkerInstaller.cleanPatch(mContext);
                }

                // Every case except a blocked state 1 reaches here with isHotfix still true.
                if (isHotfix) {
                    //修复补丁
                    downLoadPatch(donwPath, listener);
                }
            }
        });
    }


    private void downLoadPatch(String repairFileUrl, final HotRepairResultListener listener) {

        final String cacheRepair = SPStorage.getRepairCachePath(mContext);
        // The patch file is named after the last path segment of its URL, via getFileName.
        ApiUtils.downLoadFile(mContext, repairFileUrl, new FileCallBack(cacheRepair, getFileName(repairFileUrl)) {
            @Override
            public void onNetworknotvalide() {

            }

            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(Call call, Exception e) {

                if (listener != null) {
                    listener.onRepairFailed();
                }
            }

            @Override
            public void onResponse(File response) {

                Log.e("@@@", "开始热修加载补丁");
                // Success is reported as soon as the file is handed to Tinker, without waiting for
                // Tinker's own result.
                TinkerInstaller.onReceiveUpgradePatch(mContext, response.getPath());
                if (listener != null) {
                    listener.onRepairSuccess(foreUpdate);
                }

            }
        });
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/p.apk" gives "p.apk"; a path with no slash
     * is returned whole.
     */
    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }


    private void repair(final Context context) {
        getHotRepairInfo(context, new HotRepairResultListener() {
            @Override
            public void onRepairSuccess(boolean isFource) {
                // On the welcome path a successful patch is silent; the dialog only appears on the
                // main path.
                if (!showDialog) {
                    return;
                }

                // The context is cast to Activity, so repair must be given an Activity or the cast
                // throws.
                if (((Activity) context).isFinishing()) {
                    return;
                }

                showRepairDialog(isFource);

            }

            @Override
            public void onRepairFailed() {

            }

        });
    }


    public void repairOnMain() {
        showDialog = true;
        repair(mContext);
    }

    public void repairOnWelcome() {
        showDialog = false;
        repair(mContext);
    }


    /**
     * A forced dialog offers only confirm; confirm ends the current process with killProcess, and
     * cancel only dismisses.
     */
    private void showRepairDialog(boolean force) {
        new RepairDialog(mContext, new RepairDialog.OnRepairClickListener() {
            @Override
            public void onCancle() {

            }

            @Override
            public void onConfirm() {
                //杀死应用，热修复
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, force).show();
    }


    /**
     * Maps server repairStrategy codes; its single constant carries the code 10.
     */
    private enum RepairStrategy {
        撤销热修复(10);

        public int strategy;

        RepairStrategy(int _strategy) {
            strategy = _strategy;
        }

    }
}
