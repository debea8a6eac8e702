/*
 * Turns the generic wheel into a wheel of plain strings: each item is shown as it is, and a
 * finished selection change is passed to the optional listener.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * 上下滑动选择的滚轮（日期的年、月、日等文字），选中项变化时回调 onSelect。
 */
public class DateScrollView extends ScrollWheelView<String> {
    private onSelectListener listener;

    public DateScrollView(Context context) {
        super(context);
    }

    public DateScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param data          各项文字
     * @param selectedIndex 初始选中项
     */
    public void setData(List<String> data, int selectedIndex) {
        // The index goes straight to the base class without a range check, so it must be a valid
        // position in data.
        setItems(data, selectedIndex);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected String label(String item) {
        return item;
    }

    @Override
    protected void onSelected(String item) {
        // Setting data never calls this; only a finger lift that lands on a different index
        // reaches here.
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    public interface onSelectListener {
        void onSelect(String date);
    }
}
