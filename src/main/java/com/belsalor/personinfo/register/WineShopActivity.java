/*
 * Shows a web page in a WebView, with the page address and the screen title read from the
 * launching Intent's "weburl" and "title" extras. Links open inside the same WebView. The back key
 * steps back through the WebView's history before it reaches the activity.
 */
package com.belsalor.personinfo.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;

public class WineShopActivity extends BaseActivity {
    private Intent intent;
    private String title;
    private String weburl;
    private WebView web_wine;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wineshop);
        init();
    }
    /**
     * Left empty, so a reload request from the base class does nothing here.
     */
    @Override
    public void reload() {
    }

    public void init() {
        intent=getIntent();
        title = intent.getStringExtra("title");
        weburl = intent.getStringExtra("weburl");
        super.init(title);
        web_wine = (WebView) findViewById(R.id.web_wine);

        // JavaScript is switched on so that pages which depend on scripts can run.
        web_wine.getSettings().setJavaScriptEnabled(true);
        web_wine.loadUrl(weburl);
        web_wine.setWebViewClient(webViewClient);
        web_wine.setOnKeyListener(onKeyListener);
    }
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // 返回 true 表示链接由当前 WebView 自行加载
            return true;
        }
    };
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // WebView 可以后退时，返回键先回到上一页
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK
                    && web_wine.canGoBack()) {
                web_wine.goBack();
                return true;
            }
            // Returning false for other keys or actions, or when there is no history left, lets
            // the key go on to the activity's normal handling.
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
