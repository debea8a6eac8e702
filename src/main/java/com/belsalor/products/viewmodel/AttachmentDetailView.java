/*
 * Shows an attachment either as a single image or as a web page in a WebView. show() loads the
 * image and hides the web view. showCloudSrc configures the web view, loads the URL and reports
 * page-load start and finish through the OnDialogListener stored in a public field. Clicks on the
 * share icon go to the AttachmentDetailActivity given to setListener.
 */
package com.belsalor.products.viewmodel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenderix.broker.R;
import com.belsalor.products.activity.AttachmentDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AttachmentDetailView {
	private ImageView img_share;
	private ImageView imgbigimg;
	private LinearLayout llwebview;
	public WebView webView;
	private WebSettings webSettings;

	public AttachmentDetailView(Context context) {
		Activity view=(Activity)context;
		img_share=(ImageView) view.findViewById(R.id.img_share);
		imgbigimg = (ImageView) view.findViewById(R.id.img_bigimg);
		webView = (WebView) view.findViewById(R.id.ll_webview);
	}

	public void setListener(AttachmentDetailActivity listener) {
		img_share.setOnClickListener(listener);
	}

	public void show(String imgurl) {
		imgbigimg.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		try {
			ImageLoader.getInstance().displayImage(imgurl, imgbigimg);
		} catch (OutOfMemoryError e) {

		}
	}
	/**
	 * The annotation covers TEXT_AUTOSIZING, which was added in API 19, while the explicit check
	 * guards setMixedContentMode, which needs API 21.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void showCloudSrc(final OnDialogListener listener, String cloudSrc) {
		// The listener is stored before loading starts, so the client's page-start callback can
		// already reach it.
		this.listener = listener;
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		//设置自适应屏幕，两者合用
		webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setBlockNetworkImage(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); /** setMixedContentMode为混合内容模式，兼容模式下https页面不加载http脚本等主动内容 **/
		}
		webView.loadUrl(cloudSrc);
		webView.setWebViewClient(view);
		webView.setWebChromeClient(new WebChromeClient());
	}

	/**
	 * Every link is loaded inside the same WebView instead of being handed to another app.
	 * onPageStarted and onPageFinished call the listener with true and then false, so a caller can
	 * show something while a page loads.
	 */
	WebViewClient view = new WebViewClient() {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			if(listener!=null){
				listener.onDialogShow(true);
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			super.onLoadResource(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if(listener!=null){
				listener.onDialogShow(false);
			}
		}
		// cancel() stops the page load on any certificate error.
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			handler.cancel();
			webView.getSettings().setJavaScriptEnabled(true);
		};
	};

	/**
	 * A null value turns off the page-load callbacks, because both callbacks check for null first.
	 */
	public OnDialogListener listener;

	public interface OnDialogListener {
		public void onDialogShow(boolean isShow);
	}
}
