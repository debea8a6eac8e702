/*
 * Builder collects the title, message, button texts and listeners; create then builds the dialog,
 * fills its layout and wires each button to its listener. The dialog is returned without being
 * shown.
 */
package com.belsalor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenderix.broker.R;

/**
 * 带标题、内容和确定/取消两个按钮的提示框，用 Builder 构建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        // All dialogs made here use the UpdateDialog style.
        super(context, R.style.UpdateDialog);
    }

    /**
     * Values stay in these fields until create; each setter returns the builder so calls can be
     * chained.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener may be null; the button then does nothing when tapped.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 按设置的内容生成对话框；按钮的监听收到对话框和 BUTTON_POSITIVE / BUTTON_NEGATIVE
         */
        public CustomDialog create() {
            // Final so the anonymous click listeners below can refer to it.
            final CustomDialog dialog = new CustomDialog(context);
            // The layout must be set before the views are looked up.
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.tv_custom_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).setText(message);
            Button positiveButton = (Button) dialog.findViewById(R.id.btn_custom_dialog_positive);
            // An unset (null) text leaves the button without a label.
            positiveButton.setText(positiveButtonText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here; the listener has to call dismiss itself,
                    // for example dialog.dismiss() inside onClick.
                    if (positiveButtonClickListener != null) {
                        // The second argument lets one listener serve both buttons by checking
                        // which constant it receives.
                        positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            Button negativeButton = (Button) dialog.findViewById(R.id.btn_custom_dialog_negative);
            // Both buttons are always shown, even when setNegativeButton was never called.
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeButtonClickListener != null) {
                        negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            // The caller still has to call show().
            return dialog;
        }
    }
}
