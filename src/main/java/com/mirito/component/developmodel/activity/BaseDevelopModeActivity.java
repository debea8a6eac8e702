/*
 * Base activity for the develop-mode screens. It wires a shared title bar whose back image
 * finishes the activity and an optional right-side text action. Subclasses must call
 * setContentView with a layout containing these views before calling initTitle or initRightText.
 */
package com.mirito.component.developmodel.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirito.component.developmodel.R;

public class BaseDevelopModeActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView tv_title;

    public TextView tv_right_operate;

    public ImageView img_back;


    /**
     * Looks up views in the current content view, so it must run after setContentView. It also
     * registers this activity as the back button's listener, which onClick relies on.
     */
    public void initTitle(String title) {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        img_back = (ImageView) findViewById(R.id.layout_back);
        img_back.setOnClickListener(this);
    }

    /**
     * The right-side text is shown only by this call, and its click handling belongs to the
     * caller.
     */
    public void initRightText(String title, View.OnClickListener onClickListener) {
        tv_right_operate = (TextView) findViewById(R.id.tv_right_operate);
        tv_right_operate.setText(title);
        tv_right_operate.setVisibility(View.VISIBLE);
        tv_right_operate.setOnClickListener(onClickListener);
    }


    @Override
    public void onClick(View v) {
        // Compares by identity against the stored back view, so other views using this listener
        // are ignored.
        if (v == img_back) {
            finish();
        }
    }
}
