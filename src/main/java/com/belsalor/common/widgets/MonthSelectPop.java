/*
 * Shows a full-screen popup that offers this month or last month and reports the chosen month as a
 * begin and end date. The constructor inflates the layout, creates the popup, wires the views and
 * shows the popup straight away, so no separate show call exists. Any click closes it. A month
 * click first builds the range into beginDate and endDate and passes both to the listener. Each
 * range runs from "-01" to the month's day count from StringUtil.getDayCount.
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
import com.alvovo.tools.utils.StringUtil;

public class MonthSelectPop implements View.OnClickListener {

    private PopupWindow monthSelectPop;
    private Context context;
    private MonthSelectPopListener listener;
    public int terminalId;
    private View monthSelectPopView;
    public String phone;

    public MonthSelectPop(Context context, MonthSelectPopListener listener) {
        this.context = context;
        this.listener = listener;
        monthSelectPopView = LayoutInflater.from(context).inflate(
                R.layout.layout_month_select_pop, null);
        setPopSpecDetail(monthSelectPopView);
        initview(monthSelectPopView);
    }

    /**
     * Holds the v_bg background view; a tap on it dismisses the popup without picking a month.
     */
    public View view;
    public TextView tv_this_month, tv_last_month;

    private void initview(View view) {
        this.view = view.findViewById(R.id.v_bg);
        tv_this_month = (TextView) view.findViewById(R.id.tv_this_month);
        tv_last_month = (TextView) view.findViewById(R.id.tv_last_month);
        setListener();
        // The anchor here is the inflated root passed in, not the v_bg field, and any exception
        // while showing is printed and swallowed.
        try {
            monthSelectPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setListener() {
        // Relies on this.view having been assigned in initview before this call.
        view.setOnClickListener(this);
        tv_this_month.setOnClickListener(this);
        tv_last_month.setOnClickListener(this);
    }

    public void setPopSpecDetail(View specDetailView) {
        monthSelectPop = new PopupWindow(specDetailView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        monthSelectPop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        monthSelectPop.setBackgroundDrawable(dw);
        monthSelectPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        monthSelectPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View view) {
        // Every click, on the background or a month, dismisses the popup.
        switch (view.getId()) {
            case R.id.tv_this_month:
                selectMonth(1);
                break;
            case R.id.tv_last_month:
                selectMonth(2);
                break;
        }
        // Runs after selectMonth, so the listener is notified before the popup closes.
        monthSelectPop.dismiss();
    }

    /**
     * 1 means this month and any other value means last month; with no listener, no range is
     * computed.
     */
    private void selectMonth(int monthType) {
        if (listener != null) {
            if (monthType==1){
                getThisMonthTime();
            }else{
                getLastMonthTime();
            }
            listener.onSelectMonth(beginDate, endDate);
        }
    }

    public void getThisMonthTime() {
        // getYear and getMonth are joined as returned, with no padding added here; for a 30-day
        // month the end is "-30".
        beginDate = StringUtil.getYear() + "-" + StringUtil.getMonth() + "-01";
        endDate = StringUtil.getYear() + "-" + StringUtil.getMonth() + "-" +
                StringUtil.getDayCount(StringUtil.getYear(), StringUtil.getMonth());
    }

    public void getLastMonthTime() {
        // The begin date is getLastMonth() plus "-01". The day count uses its first four
        // characters as the year and everything from index 5 as the month.
        beginDate = StringUtil.getLastMonth() + "-01";
        String year=StringUtil.getLastMonth().substring(0,4);
        String month=StringUtil.getLastMonth().substring(5);
        endDate = StringUtil.getLastMonth() + "-" +
                StringUtil.getDayCount(Integer.valueOf(year),Integer.valueOf(month));
    }

    /**
     * Written by the two public get methods and read by selectMonth right after one of them runs.
     */
    private String beginDate, endDate;

    public interface MonthSelectPopListener {
        void onSelectMonth(String beginTime, String endTime);
    }

}
