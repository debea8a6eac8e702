/*
 * A TextView that renders prices as styled text. Each public setter runs the head through
 * util.replaceHeader, builds the head, currency symbol, two-decimal amount and a unit or range
 * into one string, and passes the head's length on so the spans start after it. The boolean path
 * enlarges the integer digits by a factor that depends on screen width and colors everything from
 * the head onward red. The range path enlarges both integer parts, and the showType path only
 * colors from the head onward with a resource color.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.util;
import com.alvovo.tools.utils.StringUtil;

public class PriceTextView extends TextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 显示价格
     *
     * @param priceHead
     * @param price
     */
    public void setPrice(String priceHead, double price, String priceunit) {
        priceHead = util.replaceHeader(getContext(), priceHead);
        // The length is taken after replacement, so the span offsets match the text actually
        // shown.
        setText(getPrice(priceHead + StringUtil.getRMB()
                        + StringUtil.getDoubleNumberTwoPoint(price) + " " + priceunit,
                priceHead.length(), true));
    }

    /**
     * 显示规格价格
     *
     * @param priceHead
     * @param pricemin
     * @param pricemax
     */
    public void setSpecPrice(String priceHead, double pricemin, double pricemax) {
        priceHead = util.replaceHeader(getContext(), priceHead);
        setText(getSpecPrice(priceHead + StringUtil.getRMB()
                        + StringUtil.getDoubleNumberTwoPoint(pricemin) + "-"
                        + StringUtil.getDoubleNumberTwoPoint(pricemax),
                priceHead.length(), true));
    }

    /**
     * Builds the same text as the three-argument setPrice, with isValid deciding whether the red
     * color is applied.
     */
    public void setPrice(String priceHead, double price, String priceunit,
                         boolean isValid) {
        priceHead = util.replaceHeader(getContext(), priceHead);
        setText(getPrice(priceHead + StringUtil.getRMB()
                        + StringUtil.getDoubleNumberTwoPoint(price) + " " + priceunit,
                priceHead.length(), isValid));
    }

    /**
     * Goes through the showType rendering, which colors the digits but does not enlarge them.
     */
    public void setPrice(String priceHead, double price, String priceunit,
                         int showType) {
        priceHead = util.replaceHeader(getContext(), priceHead);
        setText(getPrice(priceHead + StringUtil.getRMB()
                        + StringUtil.getDoubleNumberTwoPoint(price) + " " + priceunit,
                priceHead.length(), showType));
    }


    /**
     * The context is cast to Activity to read the display width, so any other context throws
     * ClassCastException here.
     */
    private SpannableString getPrice(String price, int headLength,
                                     boolean isValid) {
        // splitIndex is the index of the first '.', or the whole length if there is none, in which
        // case the enlargement also covers the unit.
        int splitIndex = price.split("\\.")[0].length();
        SpannableString priceText = new SpannableString(price);
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 整数部分
        int width = dm.widthPixels;
        RelativeSizeSpan span = new RelativeSizeSpan(1.4f);
        // Displays 480 pixels wide or narrower get the smaller factor 1.2 instead of 1.4.
        if (width <= 480) {
            span = new RelativeSizeSpan(1.2f);
        }
        // headLength + 1 skips the single character after the head; for a two-character head, a
        // one-character symbol and 12.50, the span covers 12 at indices 3 to 5.
        priceText.setSpan(span, headLength + 1, splitIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (isValid) {
            // 设置颜色
            ForegroundColorSpan pinkSpan = new ForegroundColorSpan(Color.rgb(
                    211, 47, 47));
            // The color starts at headLength, so the head keeps the view's own color while the
            // symbol, amount and unit turn red.
            priceText.setSpan(pinkSpan, headLength, price.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return priceText;
    }

    private SpannableString getSpecPrice(String price, int headLength,
                                         boolean isValid) {

        // For a two-character head, a one-character symbol and the range 10.00-25.00, splitIndex
        // is 5 (the first '.'), endindex is 11 (the second '.') and minSplitIndex is 8 (the '-').
        int splitIndex = price.split("\\.")[0].length();
        int firstindex = price.indexOf(".");
        int endindex = price.indexOf(".", firstindex + 1);
        int minSplitIndex = price.split("\\-")[0].length();


        SpannableString priceText = new SpannableString(price);
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 整数部分
        int width = dm.widthPixels;
        float proportion = 1.4f;
        if (width <= 480) {
            proportion = 1.2f;
        }
        priceText.setSpan(new RelativeSizeSpan(proportion), headLength + 1, splitIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second span starts at the '-', so in that example it enlarges -25 at indices 8 to
        // 11, dash included.
        priceText.setSpan(new RelativeSizeSpan(proportion), minSplitIndex, endindex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (isValid) {
            // 设置颜色
            ForegroundColorSpan pinkSpan = new ForegroundColorSpan(Color.rgb(
                    211, 47, 47));
            priceText.setSpan(pinkSpan, headLength, price.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return priceText;
    }

    private SpannableString getPrice(String price, int headLength,
                                     int showType) {
        // Text that StringUtil.IsNull reports yields an empty result before trim is reached.
        if (StringUtil.IsNull(price)) {
            return new SpannableString("");
        }
        price = price.trim();
        SpannableString priceText = new SpannableString(price);
        // Only Normal and PriceNormalRed add a color; any other showType returns the text
        // unstyled.
        switch (showType) {
            case ShowType.Normal:// 普通颜色
                ForegroundColorSpan spanDeep = new ForegroundColorSpan(
                        getResources().getColor(R.color.textblack_v2));
                priceText.setSpan(spanDeep, headLength, price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case ShowType.PriceNormalRed:
                ForegroundColorSpan spanRed = new ForegroundColorSpan(
                        getResources().getColor(R.color.red0_v2));
                priceText.setSpan(spanRed, headLength, price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
        return priceText;
    }

    /**
     * Values for the showType argument of setPrice.
     */
    public final class ShowType {
        public static final int Normal = 0;// 普遍颜色
        public static final int PriceNormalRed = 1;// 商品大红颜色
    }

}
