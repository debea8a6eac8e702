/*
 * Builds a two-button dialog around a phone number and shows it from the constructor, so creating
 * it is enough. Either button dismisses it. Only the right button first opens the dialer with the
 * number filled in. If no app handles dialing, a toast appears instead of a crash.
 */
package com.belsalor.common.widgets;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.ToastUtils;

/**
 * 拨打电话确认框：创建即显示，确定后打开拨号界面并填好号码
 */
public class CallUpDialog extends Dialog implements View.OnClickListener {

    private String mobile;

    public CallUpDialog(Context context, String mobile) {
        super(context, R.style.UpdateDialog);
        this.mobile = mobile;
        setContentView(R.layout.dialog_permission);
        ((TextView) findViewById(R.id.tv_message)).setText("确定拨打电话 " + mobile + " ？");
        Button btn_left = (Button) findViewById(R.id.btn_left);
        btn_left.setText("取消");
        btn_left.setOnClickListener(this);
        Button btn_right = (Button) findViewById(R.id.btn_right);
        btn_right.setText("呼叫");
        btn_right.setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            try {
                // ACTION_DIAL only opens the dialer with the number; the user still presses call
                // there.
                getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
            } catch (ActivityNotFoundException e) {
                ToastUtils.shortToast(getContext(), "无法拨打电话");
            }
        }
        dismiss();
    }
}
