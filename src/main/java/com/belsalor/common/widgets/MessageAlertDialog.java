/*
 * A two-button message dialog built on BaseDialog. initViews binds the title, content and the two
 * buttons, and each button click goes to the listener. The dialog does not dismiss itself, so the
 * listener must close it. The text and visibility setters use the views bound in initViews and
 * need that to have run first.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenderix.broker.R;

public class MessageAlertDialog extends BaseDialog implements View.OnClickListener {

    private TextView tv_title, tv_content, tv_cancel, tv_sure;
    private OnMessageAlertDialogListener listener;

    public void setOnMessageAlertDialogListener(OnMessageAlertDialogListener listener) {
        this.listener = listener;
    }

    public MessageAlertDialog(Context context) {
        super(context);
        // Clearing these flags lets the dialog window take focus and input-method text.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected int setContentView() {
        return R.layout.layout_message_alert;
    }

    @Override
    protected void initViews(Window win) {
        tv_title = (TextView) win.findViewById(R.id.tv_title);
        tv_content = (TextView) win.findViewById(R.id.tv_content);
        tv_cancel = (TextView) win.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) win.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, both buttons do nothing and the dialog stays open.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (listener != null)
                    listener.onCanael();
                break;
            case R.id.tv_sure:
                if (listener != null)
                    listener.onConfirm();
                break;
        }
    }

    public interface OnMessageAlertDialogListener {
        void onCanael();

        void onConfirm();
    }

    /**
     * Like each setter below, this uses a view that is assigned in initViews.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * GONE also removes the space the title takes up in the layout.
     */
    public void setTitleHide() {
        tv_title.setVisibility(View.GONE);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setCancelStr(String cancelStr) {
        tv_cancel.setText(cancelStr);
    }

    /**
     * Leaves the sure button as the only action.
     */
    public void setCancelHide() {
        tv_cancel.setVisibility(View.GONE);
    }

    public void setSureStr(String sureStr) {
        tv_sure.setText(sureStr);
    }
}
