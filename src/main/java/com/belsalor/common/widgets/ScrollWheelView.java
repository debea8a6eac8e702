/*
 * Draws a list of items as a vertical wheel centred on selectedIndex and lets a finger drag it.
 * Dragging changes a pixel offset. Each time the offset passes half a row, the selection moves by
 * one and the offset shifts back, so the selection already changes during the drag. On lift the
 * offset returns to zero. If the index differs from the one at touch-down, the subclass's
 * onSelected receives the new item.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滑动选择的滚轮：选中项在中间放大显示，上下各显示两项；手指抬起时停在最近的一项，
 * 选中项变化时交给子类回调。子类给出每项显示的文字。
 */
public abstract class ScrollWheelView<T> extends View {

    private static final int SHOW_COUNT = 2;

    private List<T> data = new ArrayList<>();
    private int selectedIndex;
    private float offset;
    private float lastY;
    private int downIndex;
    private float itemHeight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;

    public ScrollWheelView(Context context) {
        this(context, null);
    }

    public ScrollWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text is 18 sp converted with scaledDensity, and a row is 2.2 times the text size; at
        // scaledDensity 2 the text is 36 px and a row is 79.2 px.
        textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = textSize * 2.2f;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param data          各项
     * @param selectedIndex 初始选中项
     */
    protected void setItems(List<T> data, int selectedIndex) {
        this.data = data;
        this.selectedIndex = selectedIndex;
        offset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall (two above the selected row, the selected row, two below) plus padding;
        // the width is taken from the parent spec.
        int height = (int) (itemHeight * (SHOW_COUNT * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One extra row is drawn on each side, so items sliding in during a drag show before they
        // reach a visible slot.
        for (int i = -SHOW_COUNT - 1; i <= SHOW_COUNT + 1; i++) {
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight + offset;
            // 离中间越远，文字越小越淡
            float scale = Math.max(0f, 1f - Math.abs(itemCenter - centerY) / (itemHeight * (SHOW_COUNT + 1)));
            paint.setTextSize(textSize * (0.7f + 0.3f * scale));
            paint.setColor(i == 0 ? Color.rgb(51, 51, 51) : Color.rgb(153, 153, 153));
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on itemCenter.
            canvas.drawText(label(data.get(index)), centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downIndex = selectedIndex;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半项就换到相邻一项
                while (offset > itemHeight / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selectedIndex < data.size() - 1) {
                    selectedIndex++;
                    offset += itemHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (selectedIndex != downIndex) {
                    onSelected(data.get(selectedIndex));
                }
                break;
        }
        return true;
    }

    /** 一项显示的文字 */
    protected abstract String label(T item);

    /** 手指抬起后选中了另一项 */
    protected abstract void onSelected(T item);
}
