/*
 * Badge that shows a reduction amount and hides itself when the amount is not positive; on API 11
 * and above, the integer part of the formatted amount is drawn 1.5 times larger than the rest.
 */
package com.belsalor.common.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class ReduceCircleView extends LinearLayout {
    private TextView reducePrice_tv;


    public ReduceCircleView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_reducecircle, this, true);
        reducePrice_tv = (TextView) findViewById(R.id.reducePrice_tv);
    }

    public ReduceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ReduceCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public ReduceCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Hidden for StockState 缺货 and for any non-positive price, shown otherwise.
     */
    public void setReducePrice(double price, int stockState) {
        if (stockState == ApiConstants.StockState.缺货.state) {
            setVisibility(GONE);
        } else {
            if (price > 0) {
                setVisibility(VISIBLE);
                // SDK_INT above 10 means API 11 or later; older versions get the plain formatted
                // string without the size span.
                if (Build.VERSION.SDK_INT > 10) {
                    reducePrice_tv.setText(getReduce(StringUtil.getDoubleNumber(price)));
                } else {
                    reducePrice_tv.setText(StringUtil.getDoubleNumber(price));
                }

            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Unlike the two-argument overload, this one shows the badge for any positive price whatever
     * the stock state.
     */
    public void setReducePrice(double price, int stockState, int assTerms) {
        if (price > 0) {
            setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT > 10) {
                reducePrice_tv.setText(getReduce(StringUtil.getDoubleNumber(price)));
            } else {
                reducePrice_tv.setText(StringUtil.getDoubleNumber(price));
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Splits on a literal dot (the regex \\. escapes it) and enlarges the characters before it:
     * "12.50" gives end 2, so "12" is drawn 1.5 times larger and ".50" keeps normal size. A string
     * with no dot is enlarged entirely. SPAN_EXCLUSIVE_INCLUSIVE extends the span over text
     * inserted at its end.
     */
    private SpannableString getReduce(String price) {
        String[] strs = price.split("\\.");
        int end = strs[0].length();
        SpannableString stringSpan = new SpannableString(price);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        stringSpan.setSpan(sizeSpan, 0, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return stringSpan;

    }
}
