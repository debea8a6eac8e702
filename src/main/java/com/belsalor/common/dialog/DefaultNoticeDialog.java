/*
 * Shows a notice dialog with a title, scrollable content and confirm/cancel buttons, built on
 * BaseDialog: setContentView supplies the layout id and initViews looks up the TextViews and gap
 * view into fields. The public setters then change text, colors and visibility through those
 * fields. Both buttons get click wrappers at init, so a tap calls dissMiss() even before any
 * caller listener is set. Later setSureClick/setCancelClick calls replace that wrapper with one
 * that also forwards to the given listener.
 */
package com.belsalor.common.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.BaseDialog;

public class DefaultNoticeDialog extends BaseDialog {

    private TextView contentTV;
    private TextView titleTV;
    private TextView cancleTV;
    private TextView sureTV;
    private View gapView;
    /**
     * Kept for resource lookups in setTitle(int), setContent(int) and the color and drawable
     * setters.
     */
    private Context context;

    public DefaultNoticeDialog(Context context) {
        super(context);
        this.context = context;
        // Outside touches start disabled; setTouchOutsideCancel can change this later through dlg.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_default_notice;
    }

    @Override
    protected void initViews(Window win) {
        contentTV = (TextView) win.findViewById(R.id.tv_content);
        titleTV = (TextView) win.findViewById(R.id.tv_title);
        sureTV = (TextView) win.findViewById(R.id.tv_sure);
        cancleTV = (TextView) win.findViewById(R.id.tv_cancel);
        gapView = (View) win.findViewById(R.id.view_gap);

        // Lets long content scroll inside the TextView's own bounds instead of being cut off.
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Passing null installs the default wrappers, so until a caller supplies a listener each
        // button only calls dissMiss().
        setSureClick(null);
        setCancelClick(null);
    }

    public void setTitle(String title) {
        if (titleTV != null)
            titleTV.setText(title);
    }

    /**
     * A missing resource id throws NotFoundException, which is caught, so the title keeps its
     * previous text.
     */
    public void setTitle(int resId) {
        try {
            titleTV.setText(context.getResources().getText(resId));
        } catch (Resources.NotFoundException e) {

        }
    }

    public void setContent(String content) {
        if (contentTV != null)
            contentTV.setText(content);
    }

    public void setContentGravity(int gravity) {
        if (contentTV != null)
            contentTV.setGravity(gravity);
    }

    public void setContent(int resId) {
        try {
            contentTV.setText(context.getResources().getText(resId));
        } catch (Resources.NotFoundException e) {
            // Unlike setTitle(int), a missing id falls back to the R.string.serviceexp text.
            contentTV.setText(context.getResources().getText(R.string.serviceexp));
        }
    }

    public void hideCancelBtn() {
        if (cancleTV != null) {
            cancleTV.setVisibility(View.GONE);
        }
        // The gap view is hidden with either button, so hiding one button also removes the gap
        // next to it.
        if (gapView != null) {
            gapView.setVisibility(View.GONE);
        }
    }

    public void hideConfirmBtn() {
        if (sureTV != null) {
            sureTV.setVisibility(View.GONE);
        }
        if (gapView != null) {
            gapView.setVisibility(View.GONE);
        }
    }

    public void ConfirmBtnText(String text) {
        if (sureTV != null) {
            sureTV.setText(text);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)//Android4.1.2: API_level=16
    public void ConfirmBtnBGColor(int id) {
        if (sureTV != null) {
            // setBackground only exists from API 16; older releases take the setBackgroundDrawable
            // path, and @TargetApi keeps lint from flagging the newer call.
            if (android.os.Build.VERSION.SDK_INT < 16) {
                sureTV.setBackgroundDrawable(context.getResources().getDrawable(id));
            } else {
                sureTV.setBackground(context.getResources().getDrawable(id));
            }
        }
    }

    public void ConfirmBtnTextColor(int id) {
        if (sureTV != null) {
            // id must be a color resource id; it is resolved through the context before being
            // applied.
            sureTV.setTextColor(context.getResources().getColor(id));
        }
    }


    public void hideTitle() {
        if (titleTV != null)
            titleTV.setVisibility(View.GONE);
    }

    public void setSureClick(String sureText, final View.OnClickListener listener) {
        if (sureTV != null) {
            // Text is set first, then the click wrapper is replaced; when sureTV is null neither
            // happens.
            sureTV.setText(sureText);
            setSureClick(listener);
        }
    }

    public void setSureClick(int sureTextResId, final View.OnClickListener listener) {
        if (sureTV != null) {
            sureTV.setText(sureTextResId);
            setSureClick(listener);
        }
    }

    public void setSureClick(final View.OnClickListener listener) {
        if (sureTV != null) {
            // A View holds one click listener, so each call replaces the previous wrapper.
            // dissMiss() runs before the caller's listener, and a null listener means the tap only
            // calls dissMiss().
            sureTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
        }
    }

    public void setCancelClick(String sureText, final View.OnClickListener listener) {
        if (cancleTV != null) {
            // Despite the parameter name, this text goes on the cancel button.
            cancleTV.setText(sureText);
            setCancelClick(listener);
        }
    }


    public void setCancelClick(int sureTextResId, final View.OnClickListener listener) {
        if (cancleTV != null) {
            cancleTV.setText(sureTextResId);
            setCancelClick(listener);
        }
    }

    public void setCancelClick(final View.OnClickListener listener) {
        if (cancleTV != null) {
            // Same ordering as the confirm wrapper: dissMiss() first, then the optional caller
            // listener.
            cancleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissMiss();
                    if (listener != null)
                        listener.onClick(v);
                }
            });
        }
    }

    /**
     * 对话框外部是否可以关闭对话框 true 可以 false 不可以
     */
    public void setTouchOutsideCancel(boolean cancel) {
        dlg.setCanceledOnTouchOutside(cancel);
    }

    public void setKeyListener(DialogInterface.OnKeyListener listener) {
        if (dlg != null) {
            // Skipped entirely while dlg is null.
            dlg.setOnKeyListener(listener);
        }
    }

    /**
     * 红色背景，白字
     * @param bool  true si ,false no
     */
    public DefaultNoticeDialog setRedBgAndWhiteText(boolean bool){
        // Only applies when bool is true; false leaves the current colors as they are and does not
        // reset them. Returns this so calls can be chained.
        if (sureTV!=null && bool){
            sureTV.setTextColor(context.getResources().getColor(R.color.white_v2));
            sureTV.setBackgroundResource(R.drawable.btn_bg_right_corner);
        }
        return this;
    }

}
