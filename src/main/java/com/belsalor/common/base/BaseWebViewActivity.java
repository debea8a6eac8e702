/*
 * Shows a page described by a WebModel passed in the launch intent: a string starting with http
 * loads in a progress WebView, any other non-empty string is shown as plain or HTML text, and an
 * empty one shows the empty-state view. setup wires the views and picks the branch; the lazily
 * created client hides the waiting dialog when a page finishes and unblocks images that were
 * blocked before loading. The back key and back navigation first step back through WebView
 * history, and the WebView follows the Activity's resume, pause and destroy.
 */
package com.belsalor.common.base;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.callback.LoadingViewShowType;
import com.belsalor.common.model.WebModel;
import com.alvovo.tools.controls.ProgressWebView;
import com.alvovo.tools.utils.StringUtil;

/**
 * H5页面基类
 */
@SuppressLint("NewApi")
public class BaseWebViewActivity extends BaseActivity {
    /**
     * Intent extra key under which a caller puts a Serializable WebModel.
     */
    public final static String WEB_DATA = "web_data";
    public WebModel query_webModel;

    private ProgressWebView web_view;
    private TextView contentTV, closeTV;
    private RelativeLayout layout_webview;
    private WebSettings mWebSettings;
    private WebViewClient mWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; it is null when the intent lacks the extra, and setup then
        // only wires the views and the close button.
        query_webModel = (WebModel) getIntent().getSerializableExtra(WEB_DATA);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        getWindow().setBackgroundDrawableResource(R.drawable.shape_bg_white);
        setup();
    }

    public WebViewClient getWebViewClient() {
        // Built once and reused; its onPageFinished reads mWebSettings, so setWebSettings must run
        // before this client is attached, as setup does.
        if (mWebViewClient == null) {
            mWebViewClient = new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link opens in this same WebView; returning true tells WebView the load
                    // has been handled here.
                    web_view.loadUrl(url);
                    return true;
                }

                //证书校验失败时终止加载
                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    setProgersssDialogVisible(false);
                    // Network images were blocked in setup for http pages so the text appears
                    // first; unblocking here fetches them once the page is done.
                    mWebSettings.setBlockNetworkImage(false);
                    if (!mWebSettings.getLoadsImagesAutomatically()) {
                        mWebSettings.setLoadsImagesAutomatically(true);
                    }
                    super.onPageFinished(view, url);
                }
            };
        }
        return mWebViewClient;
    }

    /**
     * Must run after setContentView, since the findViewById calls need the layout in place.
     */
    protected void setup() {
        web_view = (ProgressWebView) findViewById(R.id.web_view);
        contentTV = (TextView) findViewById(R.id.contentTV);
        closeTV = (TextView) findViewById(R.id.tv_close);
        closeTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout_webview = (RelativeLayout) findViewById(R.id.layout_webview);

        if (query_webModel != null) {
            setProgersssDialogVisible(true);
            // Subclass hook, run before the title is set and before anything is loaded.
            onInit();
            super.init(query_webModel.getTitle());
            // An empty URL shows the empty-state view with a fixed text and icon and returns
            // before any WebView setup.
            if (StringUtil.IsNull(query_webModel.getUrl())) {
                setNoDataViewShow(LoadingViewShowType.MORE, R.string.no_terminal, R.mipmap.ic_kehu);
                return;
            } else if (query_webModel.getUrl().startsWith("http")) {
                layout_webview.setVisibility(View.VISIBLE);
                contentTV.setVisibility(View.GONE);
                web_view.getSettings().setBlockNetworkImage(true);
            } else {
                layout_webview.setVisibility(View.GONE);
                contentTV.setVisibility(View.VISIBLE);
                if (StringUtil.isHtmLText(query_webModel.getUrl())) {
                    contentTV.setText(Html.fromHtml(query_webModel.getUrl()));
                } else {
                    contentTV.setText(query_webModel.getUrl());
                }
                // Returns before setWebSettings, so in the text branch the WebView is never
                // configured or loaded.
                return;
            }
            // Settings are stored before the client is attached because the client's
            // onPageFinished reads mWebSettings.
            setWebSettings(web_view.getSettings());
            web_view.setWebViewClient(getWebViewClient());
            loadWebUrl(query_webModel.getUrl());
        }
    }

    protected final void loadWebUrl(String webUrl) {
        web_view.loadUrl(webUrl);
    }

    protected void onInit() {

    }

    @Override
    protected void onActivityBackWards() {
        // Walks back WebView history first; the Activity closes only when there is no earlier
        // page.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void reload() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web_view != null) {
            web_view.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web_view != null) {
            web_view.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web_view != null) {
            web_view.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // After goBack this returns false, so the back key is reported as not consumed while the
        // WebView still steps back; other keys, and back with no history, go to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && web_view != null && web_view.canGoBack()) {
            web_view.goBack();
            return false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void setWebSettings(WebSettings webSettings) {
        // Keeps the settings object for the client's onPageFinished and applies the
        // ProgressWebView defaults to it.
        mWebSettings = webSettings;
        web_view.setDefaultWebSettings(webSettings);
    }
}
