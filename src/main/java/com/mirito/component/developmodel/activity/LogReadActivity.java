/*
 * Shows one recorded log, picked by the "position" extra, as labelled url, params and response
 * text views. Tapping params or response copies that raw value to the clipboard and then opens
 * LoadReadWebViewActivity. The right-hand action sends the three displayed texts through a share
 * chooser. After setup, the scroll view jumps to the bottom.
 */
package com.mirito.component.developmodel.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.mirito.component.developmodel.R;
import com.mirito.component.developmodel.widget.PartColorTextView;
import com.mirito.component.developmodel.widget.log.LogRecorder;

import java.util.HashMap;

public class LogReadActivity extends BaseDevelopModeActivity {
    private PartColorTextView tvLog, tvParams, tvResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_read);
        initTitle("日志详情");
        tvLog = (PartColorTextView) findViewById(R.id.tvLog);
        tvParams = (PartColorTextView) findViewById(R.id.tvParams);
        tvResponse = (PartColorTextView) findViewById(R.id.tvResponse);
        showLog();
        final ScrollView scrollview = (ScrollView) findViewById(R.id.scrollview);
        // Posting with a short delay lets the layout measure the new text first. Scrolling at once
        // could stop short of the real bottom.
        scrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(View.FOCUS_DOWN);
            }
        }, 10);
    }

    //发送
    private void sendLog(String text) {
        // Plain-text ACTION_SEND wrapped in a chooser so the user picks the receiving app.
        Intent it = new Intent(Intent.ACTION_SEND);
        it.putExtra(Intent.EXTRA_SUBJECT, "发送日志");
        it.putExtra(Intent.EXTRA_TEXT, text);
        it.setType("text/plain");
        startActivity(Intent.createChooser(it, "发送日志"));
    }

    private void showLog() {
        final StringBuffer buffer = new StringBuffer();
        Intent intent = getIntent();
        // A missing extra falls back to 0, the first entry. An index past the list's end throws
        // when the entry is read.
        int position = intent.getIntExtra("position", 0);
        // Indexes the same list LogListActivity sorted, so the position refers to the row that was
        // tapped.
        String url = LogRecorder.getInstance().logModels.get(position).request;
        final String params = LogRecorder.getInstance().logModels.get(position).params;
        final String response = LogRecorder.getInstance().logModels.get(position).response;
        // Keys equal the labels prepended to each text below. All three labels map to green, and
        // the remaining text gets colorPrimaryDark.
        HashMap<String, Integer> keysColor = new HashMap<>();
        keysColor.put("url", Color.GREEN);
        keysColor.put("params", Color.GREEN);
        keysColor.put("onResponse", Color.GREEN);
        tvLog.setPartText("url:" + url, keysColor, getResources().getColor(R.color.colorPrimaryDark));
        tvParams.setPartText("params:" + params, keysColor, getResources().getColor(R.color.colorPrimaryDark));
        tvResponse.setPartText("onResponse:" + response, keysColor, getResources().getColor(R.color.colorPrimaryDark));
        tvParams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPaste(params);
            }

        });
        tvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToPaste(response);
            }
        });
        // Builds the shared text from what the views display, so each part keeps its label, joined
        // by newlines.
        initRightText("发送到", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLog(tvLog.getText().toString() + "\n" + tvParams.getText().toString() + "\n" + tvResponse.getText().toString());
            }
        });
    }

    /**
     * Copies the unlabelled value, not the displayed text, then navigates away to
     * LoadReadWebViewActivity.
     */
    private void addToPaste(String str) {
        //获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the plain-text content matters to paste targets.
        cm.setPrimaryClip(ClipData.newPlainText(null, str));
        Intent intent = new Intent(this, LoadReadWebViewActivity.class);
        startActivity(intent);

    }
}
