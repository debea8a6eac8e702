/*
 * Shows a bottom popup in which the user scrolls to a day of the month and confirms it. The
 * constructor inflates the layout, wraps it in a full-screen PopupWindow and wires the views,
 * which also fills the day list. The popup appears only when setShow is called. The public day
 * field starts at "04" and follows every scroll selection. Confirm hands that value to the
 * listener, while tapping the background or cancel closes the popup without reporting a day.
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

import java.util.ArrayList;
import java.util.List;

public class DaySelecePop implements View.OnClickListener {

    private Context context;
    /**
     * Created in setPopSpecDetail during construction; setShow opens it and onClick closes it.
     */
    private PopupWindow citySeletPop;
    private View contactClientView;
    private OnDaySelectPopListener listener;

    /**
     * Holds the v_bg view; it is the anchor for showAtLocation and a tap on it dismisses the
     * popup.
     */
    private View view;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private DateScrollView dateDay;
    /**
     * setDays appends to this list without clearing it, so each call to setData adds another full
     * run of days.
     */
    private List<String> days=new ArrayList<>();
    /**
     * The currently selected day as a two-digit string; this is what onConfirm receives.
     */
    public String day;

    public DaySelecePop(Context context, OnDaySelectPopListener listener) {
        this.context = context;
        this.listener = listener;
        contactClientView = LayoutInflater.from(context).inflate(
                R.layout.layout_day_select_pop, null);
        setPopSpecDetail(contactClientView);
        initview(contactClientView);
    }

    private void initview(View view) {
        this.view=view.findViewById(R.id.v_bg);
        this.view.setOnClickListener(this);
        dateDay= (DateScrollView) view.findViewById(R.id.dateDay);
        // Must come after dateDay is looked up, because setData calls methods on it.
        setData();
        tv_cancel= (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_confirm= (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
    }

    public void setShow() {
        try {
            // Any exception thrown while showing is printed and swallowed, so a failed show leaves
            // the popup hidden and the caller is not told.
            citySeletPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setData(){
        // The default sets the initial scroll position: with 30 days listed, indexOf("04") is 3.
        day="04";
        setDays();
        // The list is never null; this check only skips the scroller when the day count is 0.
        if (days!=null&&days.size()>0){
            dateDay.setData(days,days.indexOf(day));
        }
        dateDay.setOnSelectListener(new DateScrollView.onSelectListener() {
            @Override
            public void onSelect(String date) {
                day=date;
            }
        });
    }

    private void setDays(){
        // The first four characters of getLastMonth() are parsed as the year, and everything from
        // index 5 on as the month.
        String year=StringUtil.getLastMonth().substring(0,4);
        String month=StringUtil.getLastMonth().substring(5);
        int count=StringUtil.getDayCount(Integer.valueOf(year),Integer.valueOf(month));
        for (int i=0;i<count;i++){
            // Pads single digits: i=0 gives "01", i=8 gives "09", i=9 gives "10", so a count of 31
            // yields "01" to "31".
            if (i<9){
                days.add("0"+(i+1));
            }else {
                days.add(""+(i+1));
            }
        }
    }

    public void setPopSpecDetail(View specDetailView) {
        // MATCH_PARENT on both sides makes the popup cover the screen, and the 0x60000000 drawable
        // tints it translucent black.
        citySeletPop = new PopupWindow(specDetailView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        citySeletPop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        citySeletPop.setBackgroundDrawable(dw);
        citySeletPop.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This second call replaces the mode set on the line above, so ADJUST_RESIZE is the mode
        // in effect.
        citySeletPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.v_bg:
            case R.id.tv_cancel:
                citySeletPop.dismiss();
                break;
            case R.id.tv_confirm:
                // With no listener, confirm neither reports the day nor closes the popup.
                if (listener!=null) {
                    listener.onConfirm(day);
                    citySeletPop.dismiss();
                }
                break;
        }
    }

    public interface OnDaySelectPopListener{
        void onConfirm(String day);
    }
}
