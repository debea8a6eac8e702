/*
 * Compound view that inflates calendar_layout into itself and shows a day label; setShow writes
 * the given text into that label.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

public class CalendarLayout extends LinearLayout {
    private LinearLayout layout_calendar;
    private TextView tv_day;
    private ImageView img_arrows;

    private Context context;

    public CalendarLayout(Context context) {
        super(context);
        initViews(context);
    }

    public CalendarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CalendarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // initViews is shared by every constructor, so the context is stored here.
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this layout and
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.calendar_layout,this,true);
        layout_calendar = (LinearLayout) findViewById(R.id.layout_calendar);
        tv_day = (TextView) findViewById(R.id.tv_day);
        img_arrows = (ImageView) findViewById(R.id.img_arrows);

    }

    public void setShow(String day) {
        // The string is shown as given; no date formatting happens here.
        tv_day.setText(day);
    }

}
