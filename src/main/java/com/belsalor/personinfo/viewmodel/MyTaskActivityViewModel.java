/*
 * Drives a WebView found in the hosting activity. The constructor enables JavaScript, keeps
 * followed links inside the view, and reports page start and finish to an OnDialogListener so the
 * screen can show and hide a loading dialog. loadUrl picks an address from the stored code
 * settings, and withBroker appends the broker id and city id before loading.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;

/**
 * 我的任务 / 业绩统计页面：按 classId 从码名设置里取网页地址，带上经纪人和城市，在 WebView 中打开。
 */
public class MyTaskActivityViewModel {

    public WebView webView;
    private OnDialogListener listener;

    public interface OnDialogListener {
        void onDialogShow(boolean isShow);
    }

    public MyTaskActivityViewModel(Context context, OnDialogListener listener) {
        this.listener = listener;
        // The context must be an Activity whose layout contains R.id.webView. Otherwise the cast
        // throws, or webView is null and getSettings fails.
        webView = (WebView) ((Activity) context).findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the address here and returning true keeps every followed link inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The listener is called without a null check, so the constructor needs a non-null
                // listener.
                MyTaskActivityViewModel.this.listener.onDialogShow(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MyTaskActivityViewModel.this.listener.onDialogShow(false);
            }
        });
    }

    /**
     * classId 为 我的任务 时打开 myTask，否则打开 resultsStatistics。
     */
    public void loadUrl(Context context, int classId) {
        CodeSettingVO codeSettingVO = SPStorage.getCodeSettingVO(context);
        // Any classId other than the type of 我的任务 falls back to resultsStatistics.
        String url = classId == ApiConstants.ClassType.我的任务.type ? codeSettingVO.myTask : codeSettingVO.resultsStatistics;
        webView.loadUrl(withBroker(context, url));
    }

    /**
     * 在地址后加上 brokerId 和 cityId
     */
    public static String withBroker(Context context, String url) {
        BizUserLoginResult result = SPStorage.getBizUserResult(context);
        // With no address or no stored login, nothing is appended.
        if (url == null || result == null) {
            return url;
        }
        // A '?' already in the address selects '&' as the joiner. For example, with userId_v2 7
        // and cityId 3, "a/b" becomes "a/b?brokerId=7&cityId=3", and "a/b?x=1" becomes
        // "a/b?x=1&brokerId=7&cityId=3".
        return url + (url.contains("?") ? "&" : "?") + "brokerId=" + result.brokerRO.userId_v2
                + "&cityId=" + result.brokerRO.cityId;
    }
}
