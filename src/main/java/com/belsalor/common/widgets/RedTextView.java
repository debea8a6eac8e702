/*
 * TextView that colors parts of its text. The keyword overloads wrap each literal occurrence of
 * keyText in a font tag and render the result through Html.fromHtml, while the index overload
 * applies a ForegroundColorSpan to a fixed range.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.regex.PatternSyntaxException;

public class RedTextView extends TextView {
    /**
     * ⊙ is replaced by a hex color, which leaves %1$s for String.format to fill with the keyword.
     */
    private final String colorTagFormat = "<font color=\"⊙\">%1$s</font>";
    private final String colorPlaceholder = "⊙";
    public Context context;

    public RedTextView(Context context) {
        super(context);
        this.context = context;

    }

    public RedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public RedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 设置部分文字颜色
     */
    public void setText(String allText, String keyText) {
        // Masking with 0xFFFFFF drops the alpha byte so the value fits the six-digit form; a
        // resource color of 0xFFE53935 becomes "#E53935".
        String red = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(R.color.bg_light_red2_v2));
        String textTag = colorTagFormat.replace(colorPlaceholder, red);
        String key = String.format(textTag, keyText);
        try {
            // keyText is matched as literal text, and every occurrence is wrapped in the font tag.
            // A PatternSyntaxException, should one arise, is caught, so the view keeps
            // its previous text.
            allText = allText.replace(keyText, key);
            // Because all of allText is parsed as HTML, any markup or entities already in it are
            // interpreted too, not only the inserted tags.
            Spanned htmlText = Html.fromHtml(allText);
            setText(htmlText);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as setText(String, String), using the orange color resource.
     */
    public void setTextOrange(String allText, String keyText) {
        String red = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(R.color.orange));
        String textTag = colorTagFormat.replace(colorPlaceholder, red);
        String key = String.format(textTag, keyText);
        try {
            allText = allText.replace(keyText, key);
            Spanned htmlText = Html.fromHtml(allText);
            setText(htmlText);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }

    }

    public void setTextBlack(String allText, String keyText) {
        String red = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(R.color.black_v2));
        String textTag = colorTagFormat.replace(colorPlaceholder, red);
        String key = String.format(textTag, keyText);
        try {
            allText = allText.replace(keyText, key);
            Spanned htmlText = Html.fromHtml(allText);
            setText(htmlText);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * Here color is a color resource id resolved through getResources().getColor, unlike the
     * four-argument overload, which takes a ready color value.
     */
    public void setText(String allText, String keyText, int color) {
        String red = String.format("#%06X", 0xFFFFFF & context.getResources().getColor(color));
        String textTag = colorTagFormat.replace(colorPlaceholder, red);
        String key = String.format(textTag, keyText);
        try {
            allText = allText.replace(keyText, key);
            Spanned htmlText = Html.fromHtml(allText);
            setText(htmlText);
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }

    }

    /**
     * start and end are character indices into text, with end exclusive; setSpan throws
     * IndexOutOfBoundsException when they fall outside the text. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at either edge out of the colored range.
     */
    public void setText(String text, int start, int end, int color) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
    }

}
