/*
 * Builds a Toast whose custom view is a white, centred TextView on a rounded dark background,
 * sized by screen density and pinned to the screen centre. makeText returns the toast without
 * showing it, so callers still call show().
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 屏幕中间显示的提示（深色圆角底、白字），用法同 Toast.makeText(...).show()
 */
public class ToastView extends Toast {

    public ToastView(Context context) {
        super(context);
    }

    /**
     * Padding and corner radius are given in dp and multiplied by density, so at density 2 the
     * padding is 32 px and the radius 16 px. Text size 16 uses the TextView's default sp unit.
     */
    public static ToastView makeText(Context context, CharSequence text, int duration) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xcc000000);
        background.setCornerRadius(8 * density);
        textView.setBackgroundDrawable(background);

        ToastView toast = new ToastView(context);
        toast.setView(textView);
        toast.setDuration(duration);
        // CENTER gravity with zero offsets places the toast in the middle of the screen rather
        // than the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * Resolves the resource with getText, so styled text is kept, then delegates to the
     * CharSequence overload.
     */
    public static ToastView makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }
}
