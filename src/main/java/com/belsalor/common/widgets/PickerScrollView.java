/*
 * Turns the generic wheel into a wheel of Pickers items: it shows each item's city field and
 * passes a finished selection change to the optional listener.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.belsalor.common.rsbean.Pickers;

import java.util.List;

/**
 * 上下滑动选择城市的滚轮（显示 Pickers.city），选中项变化时回调 onSelect。
 */
public class PickerScrollView extends ScrollWheelView<Pickers> {
    private onSelectListener listener;

    public PickerScrollView(Context context) {
        super(context);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置城市列表，选中第一项（不回调）
     */
    public void setData(List<Pickers> data) {
        // The wheel always starts at index 0, and an empty list draws nothing. The listener fires
        // only when a finger lift lands on a different item.
        setItems(data, 0);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected String label(Pickers item) {
        return item.city;
    }

    @Override
    protected void onSelected(Pickers item) {
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
