/*
 * Completion screen: onCreate reads both extras before inflating the layout, hands the title to
 * BaseActivity.init and registers this activity as the click listener of tv_finish.
 */
package com.belsalor.clientele.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;

/**
 * 提交完成页：标题取 "title"，提示语取 "content"（没有时显示标题），点“完成”关闭。
 */
public class SignContractFinishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.activity_sign_contract_finish);
        init(title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        // Only a missing (null) content falls back to the title; an empty string is shown as it
        // is.
        tv_content.setText(content != null ? content : title);
        findViewById(R.id.tv_finish).setOnClickListener(this);
    }

    @Override
    public void reload() {
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only tv_finish closes the page here.
        super.onClick(v);
        if (v.getId() == R.id.tv_finish) {
            finish();
        }
    }
}
