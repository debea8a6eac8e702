/*
 * Sets the strike-through flag in both constructors by OR-ing it into the current paint flags, so
 * any flags already set stay on.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字中间带删除线的 TextView，用于显示原价
 */
public class MidLineTextView extends TextView {

    public MidLineTextView(Context context) {
        super(context);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public MidLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
