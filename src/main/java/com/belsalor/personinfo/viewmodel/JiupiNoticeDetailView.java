/*
 * Shows one notice either as a web page or as native views holding a title, time, body and
 * picture. The constructor binds both sets of views from the Activity. setShow chooses the mode
 * from whether the notice has a url, hides the other set of views, and loads the url through
 * setShowUrl.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.alvovo.tools.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class JiupiNoticeDetailView {

	public TextView tvcontent;
	public TextView tvtime;
	public TextView tvnoticetitle;
	public ImageView imgview;
	public ScrollView scroll_view;
	public LinearLayout layout_notice;
	public WebView webView;

	/**
	 * The context must be an Activity whose layout contains both the scroll view and the WebView,
	 * since each notice can use either one.
	 */
	public JiupiNoticeDetailView(Context context) {
		Activity atv = (Activity) context;
		this.scroll_view = (ScrollView) atv.findViewById(R.id.scroll_view);
		this.layout_notice = (LinearLayout) atv.findViewById(R.id.layout_notice);
		this.tvcontent = (TextView) atv.findViewById(R.id.tv_content);
		this.imgview = (ImageView) atv.findViewById(R.id.imgview);
		this.tvtime = (TextView) atv.findViewById(R.id.tv_time);
		this.tvnoticetitle = (TextView) atv.findViewById(R.id.tv_notice_title);
		this.webView= (WebView) atv.findViewById(R.id.jp_notify_detail_webView);
	}

	public void setShow(JiupiNoticeVO jiupiNoticeVO) {
		// Any non-null url takes the web branch, which hides the scroll view and the notice layout
		// and shows only the WebView.
		if (jiupiNoticeVO.url != null) {
			scroll_view.setVisibility(View.GONE);
			layout_notice.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
			setShowUrl(jiupiNoticeVO.url);
		} else {
			if (StringUtil.IsNull(jiupiNoticeVO.pictureUrl)) {
				this.imgview.setVisibility(View.GONE);
			} else {
				this.imgview.setVisibility(View.VISIBLE);
			}
			// displayImage is called even when pictureUrl is empty; in that case the ImageView has
			// already been hidden. An OutOfMemoryError while decoding is caught, so the title,
			// time and content below are still filled in.
			try {
				ImageLoader.getInstance().displayImage(jiupiNoticeVO.pictureUrl,
						imgview);
			} catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
			}
			this.scroll_view.setVisibility(View.VISIBLE);
			layout_notice.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
			this.tvnoticetitle.setText(jiupiNoticeVO.title);
			this.tvtime.setText(jiupiNoticeVO.pubishTime);
			this.tvcontent.setText(jiupiNoticeVO.content);
		}
	}

	/**
	 * Installs a new WebViewClient on each call, so only the latest client handles page events.
	 * JavaScript is enabled before the first load so that the page's scripts run from the start.
	 */
	public void setShowUrl(String url) {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}

			// 不使用webView自带浏览器,如果没有这个,出现为跳转调用系统浏览器
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link is loaded into this same WebView; returning true tells the WebView that
				// the link has already been handled.
				webView.loadUrl(url);
				return true;
			}
		});
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
}
