/*
 * Sends text or a file straight to the WeChat share activity. Each method first checks that WeChat
 * is installed and returns silently, after a toast, when it is not.
 */
package com.belsalor.common.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alvovo.tools.utils.ToastUtils;

import java.io.File;

/**
 * 分享到微信（交给微信的分享界面）
 */
public class ShareUtil {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";
    private static final String WEIXIN_SHARE_UI = "com.tencent.mm.ui.tools.ShareImgUI";

    /**
     * Used for the package check, the toast and starting the share activity.
     */
    private Context context;

    public ShareUtil(Context context) {
        this.context = context;
    }

    /**
     * 分享文字到微信
     */
    public void tencentWXText(String text) {
        // The caller cannot tell the share was skipped; the only feedback is the toast.
        if (!isWeixinInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component skips the system chooser and opens WeChat's share screen
        // directly.
        intent.setComponent(new ComponentName(WEIXIN_PACKAGE, WEIXIN_SHARE_UI));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Needed because the stored context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 分享文件到微信
     *
     * @param path  文件路径
     * @param title 分享的标题
     */
    public void ShareFileToWeiXin(String path, String title) {
        if (!isWeixinInstalled()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WEIXIN_PACKAGE, WEIXIN_SHARE_UI));
        // Any MIME type is sent, leaving WeChat to handle the file by its contents.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        // The title goes into both the subject and the title extras.
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 没有安装微信时提示并返回 false
     */
    private boolean isWeixinInstalled() {
        try {
            // Throws NameNotFoundException when the package is absent; the result itself is not
            // used.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Toasting here means every public method reports a missing install in the same way.
            ToastUtils.shortToast(context, "未安装微信");
            return false;
        }
    }
}
