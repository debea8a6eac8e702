/*
 * Draws a horizontal progress line with the percentage text riding at the end of the filled part.
 * onDraw splits the padded width into the filled bar, the text with a gap on each side, and the
 * unfilled bar. setProgress stores the value and invalidates; onMeasure sets the height to the
 * taller of the bar and the text.
 */
package com.belsalor.common.widgets.numberProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的横向进度条：左边已完成部分（红色），中间是 "NN%"，右边未完成部分（灰色）
 */
public class NumberProgressBar extends View {

    /**
     * The filled length is scaled against this maximum.
     */
    private static final int MAX = 100;

    private int progress = 0;

    private Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness of 2 dp and text gap of 3 dp, converted to pixels once at construction.
     */
    private float barHeight;
    private float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 3 * density;
        reachedPaint.setColor(Color.rgb(211, 47, 47));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(211, 47, 47));
        // scaledDensity makes the text size follow the user's font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置进度 0-100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the larger of the bar height and the text line height, plus vertical padding.
        // resolveSize lets an exact or at-most spec override it.
        int height = (int) Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The filled part spans only the width left after reserving room for the text and its two
        // gaps, so at 100 the text ends at the right edge. Example: width 300, no padding, text
        // width 30 and offset 6 give available 258; progress 50 then puts reachedEnd at 129.
        float available = right - left - textWidth - textOffset * 2;
        float reachedEnd = left + available * progress / MAX;

        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        // At 0 no filled bar is drawn, and the text starts at the left edge without the leading
        // gap.
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        // Subtracting half of descent plus ascent centres the glyphs vertically on centerY.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // Skips the grey bar when the text already reaches the right edge, as it does at 100.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
