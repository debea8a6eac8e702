/*
 * A full-screen popup with a year wheel and a month wheel that reports the chosen pair on confirm.
 * The constructor inflates the layout, wraps it in the PopupWindow, then wires the buttons and
 * fills the wheels; setShow displays it. The public year and month fields start at the current
 * year and month. Each wheel's selection callback overwrites them, so confirm sends whatever they
 * last held. Tapping the dimmed background or cancel closes it without calling the listener.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 底部弹出的年月选择：年份为今年及之前 YEAR_COUNT - 1 年，月份 01-12，默认当前年月；
 * 确定时把选中的年（如 "2024"）和月（如 "05"）交给 listener。
 */
public class DateSelectPop implements View.OnClickListener {

    /**
     * With 5, the year wheel lists this year and the four years before it.
     */
    private static final int YEAR_COUNT = 5;

    private PopupWindow dateSelectPop;
    private OnDateSelectPopListener listener;
    private View view;
    private DateScrollView dateYear;
    private DateScrollView dateMonth;
    public String year;
    public String month;

    public DateSelectPop(Context context, OnDateSelectPopListener listener) {
        this.listener = listener;
        // Inflating with a null parent ignores the root's layout params; the PopupWindow sets the
        // size instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_date_select_pop, null);
        setPopSpecDetail(contentView);
        initview(contentView);
    }

    private void initview(View contentView) {
        view = contentView.findViewById(R.id.v_bg);
        view.setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dateYear = (DateScrollView) contentView.findViewById(R.id.dateYear);
        dateMonth = (DateScrollView) contentView.findViewById(R.id.dateMonth);
        setData();
    }

    private void setData() {
        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        year = String.valueOf(thisYear);
        // Calendar.MONTH counts from zero, so one is added: May is 4, which becomes "05".
        month = twoDigits(calendar.get(Calendar.MONTH) + 1);

        List<String> years = new ArrayList<>();
        // For a current year Y the loop yields Y-4 through Y, oldest first, so the current year is
        // the last item.
        for (int i = thisYear - YEAR_COUNT + 1; i <= thisYear; i++) {
            years.add(String.valueOf(i));
        }
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(twoDigits(i));
        }
        // The current year and month are always in their lists, so indexOf never returns -1 here.
        dateYear.setData(years, years.indexOf(year));
        dateMonth.setData(months, months.indexOf(month));
        dateYear.setOnSelectListener(new DateScrollView.onSelectListener() {
            @Override
            public void onSelect(String date) {
                year = date;
            }
        });
        dateMonth.setOnSelectListener(new DateScrollView.onSelectListener() {
            @Override
            public void onSelect(String date) {
                month = date;
            }
        });
    }

    private static String twoDigits(int value) {
        // Pads 1 to 9 with a leading zero so the text matches the month list entries; for example,
        // 7 becomes "07".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void setPopSpecDetail(View contentView) {
        dateSelectPop = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dateSelectPop.setFocusable(true);
        // The translucent black background dims the screen behind the content.
        dateSelectPop.setBackgroundDrawable(new ColorDrawable(0x60000000));
        dateSelectPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 在底部显示
     */
    public void setShow() {
        try {
            // The background view is the anchor; showAtLocation uses it only to find the window.
            // Any exception is printed and the popup stays hidden.
            dateSelectPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_bg:
            case R.id.tv_cancel:
                dateSelectPop.dismiss();
                break;
            case R.id.tv_confirm:
                // listener is used without a null check, so the constructor must receive a
                // non-null one.
                listener.onConfirm(year, month);
                dateSelectPop.dismiss();
                break;
        }
    }

    public interface OnDateSelectPopListener {
        void onConfirm(String year, String month);
    }
}
