/*
 * Serializable parameter object for the web page screen, passed as a single Intent extra and read
 * back through its getters.
 */
package com.belsalor.common.model;

import java.io.Serializable;

/**
 * BaseWebViewActivity 的参数（Intent 的 "web_data"）：标题、地址或要显示的文字、来源页面
 */
public class WebModel implements Serializable {
    /**
     * Text shown as the page title.
     */
    private String title;
    /**
     * 以 http 开头时在 WebView 中打开，否则作为文字显示
     */
    private String url;
    /**
     * 打开该页面的类名
     */
    private String source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Written only; no getter is declared here.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
