/*
 * TextView that colours text in parts. setPartText first gives the whole string the default
 * colour, then lays a span over every occurrence of every key.
 */
package com.mirito.component.developmodel.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Map;

/**
 * 分段着色的 TextView：给出的关键字用各自的颜色，其余文字用默认颜色
 */
public class PartColorTextView extends TextView {

    public PartColorTextView(Context context) {
        super(context);
    }

    public PartColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param text         要显示的文字
     * @param keysColor    关键字和它的颜色，文字中每一处出现都着色
     * @param defaultColor 其余文字的颜色
     */
    public void setPartText(String text, Map<String, Integer> keysColor, int defaultColor) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(defaultColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (Map.Entry<String, Integer> entry : keysColor.entrySet()) {
            String key = entry.getKey();
            int index = text.indexOf(key);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(entry.getValue()), index, index + key.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the end of the previous match, so matches never
                // overlap: in "aaaa" the key "aa" is coloured at 0 and 2, not at 1.
                index = text.indexOf(key, index + key.length());
            }
        }
        setText(spannable);
    }
}
