/*
 * Shows clipboard text in a web view. onCreate reads the first clip item through getClipText, runs
 * it through format, HTML-escapes the result and wraps it in a pre block that keeps line breaks
 * but wraps long lines. getClipText gives an empty string when the clip is missing, empty or has
 * no text. format indents text that starts with a brace or bracket as JSON.
 */
package com.mirito.component.developmodel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mirito.component.developmodel.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查看剪贴板内容：LogReadActivity 把参数或返回结果复制到剪贴板后打开这里，
 * JSON 文本格式化（缩进）后在 WebView 里显示。
 */
public class LoadReadWebViewActivity extends BaseDevelopModeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_read_web_view);
        initTitle("查看内容");
        WebView webView = (WebView) findViewById(R.id.webview);
        // Escaping makes characters such as < or & inside the JSON show as text rather than being
        // read as markup.
        String html = "<html><head><meta charset=\"utf-8\"></head><body><pre style=\"white-space:pre-wrap;word-wrap:break-word;\">"
                + TextUtils.htmlEncode(format(getClipText())) + "</pre></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * 剪贴板里的文字，没有时为空串
     */
    private String getClipText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * JSON 对象或数组按 4 格缩进排版，其他文字原样返回
     */
    private String format(String text) {
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(4);
            } else if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (Exception e) {
            // 不是合法的 JSON，原样显示
        }
        // Reached for text that is not an object or array and for parse failures; the untrimmed
        // original is returned, so " x " keeps its spaces.
        return text;
    }
}
