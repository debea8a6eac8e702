package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CodeSettingVO;
import com.belsalor.common.tools.SPStorage;

/**
 * 本月业绩页面：打开码名设置里的 currentMonthResults 网页。
 */
public class MonthlyReportActivityViewModel {

    public WebView webView;
    private OnDialogListener listener;

    public interface OnDialogListener {
        void onDialogShow(boolean isShow);
    }

    public MonthlyReportActivityViewModel(Context context, OnDialogListener listener) {
        this.listener = listener;
        webView = (WebView) ((Activity) context).findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                MonthlyReportActivityViewModel.this.listener.onDialogShow(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MonthlyReportActivityViewModel.this.listener.onDialogShow(false);
            }
        });
    }

    public void loadUrl(Context context) {
        CodeSettingVO codeSettingVO = SPStorage.getCodeSettingVO(context);
        webView.loadUrl(MyTaskActivityViewModel.withBroker(context, codeSettingVO.currentMonthResults));
    }
}
