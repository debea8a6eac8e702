/*
 * Draws its text range as a red rounded rectangle from the line's top to its bottom, with the text
 * in white and padding added on each side. getSize reports the text width plus both paddings, so
 * the text around it is laid out around the box.
 */
package com.belsalor.common.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 倒计时数字的样式：红色圆角底、白色文字（TimeCountDownTextView 用它包住天、时、分、秒的数字）
 */
public class Text extends ReplacementSpan {

    private static final int BACKGROUND_COLOR = Color.rgb(211, 47, 47);

    /**
     * 文字左右各加的边距（像素）
     */
    private int padding;
    /**
     * 圆角半径（像素）
     */
    private int radius;

    public Text(int padding, int radius) {
        this.padding = padding;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(paint.measureText(text, start, end)) + padding * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + padding * 2;
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // Restores the caller's paint colour, because the same Paint also draws the rest of the
        // text.
        paint.setColor(color);
    }
}
