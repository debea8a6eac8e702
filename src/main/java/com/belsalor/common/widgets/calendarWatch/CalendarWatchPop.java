/*
 * Shows a full-screen month picker in a PopupWindow and reports the chosen date as year-MM-dd
 * through OnCalendarWatchPopListener. The year, month and day fields hold the shown month and the
 * chosen day. Each navigation click changes them and calls setShow, which refreshes the arrows and
 * title, recomputes the month layout and rebuilds the cell list shared with the adapter. When
 * isShowCount is set, setShow also requests per-day visit counts, and the answer refills the list
 * only if that month is still shown. Grid clicks move the single selection and the day; confirm
 * builds the date string, logs an event and dismisses the popup.
 */
package com.belsalor.common.widgets.calendarWatch;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindCountByDate;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSfindCountByDate;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class CalendarWatchPop implements View.OnClickListener,AdapterView.OnItemClickListener {
    private PopupWindow popCalendarWatchPop;
    private View contactClientView;
    private Context context;
    private ImageView img_pre_year,img_pre_month,img_next_year,img_next_month;
    private View bg_view;
    private TextView tv_month,tv_confirm,tv_cancel;
    private GridView gridview;
    private List<CalendarWatchVO> calendarWatchVOs = new ArrayList<>();
    private CalendarWatchAdapter adapter;
    /**
     * month is 1-based; day starts as today and then follows the last selected cell.
     */
    private int year,month,day;//年，月，日
    //月份第一天是周几
    private int whatDay;

    /**
     * Days in the shown month, set by getMonthDayCount together with whatDay.
     */
    private int dayCount;
    private boolean isShowCount;

    /**
     * The first layout is built right away for the current month; with isShowCount, a count
     * request is also sent at once.
     */
    public CalendarWatchPop(final Context context,boolean isShowCount) {
        this.context = context;
        this.isShowCount = isShowCount;
        contactClientView = LayoutInflater.from(context).inflate(R.layout.layout_calendar_watch_pop, null);
        this.setPopSpecDetail(contactClientView);
        initview(contactClientView);
    }

    private OnCalendarWatchPopListener listener;
    public void setOnCalendarWatchPopListener(OnCalendarWatchPopListener listener) {
        this.listener = listener;
    }

    public interface OnCalendarWatchPopListener {
        void onConfirm(String date);
    }

    private void initview(View contactClientView) {
        img_pre_year = (ImageView) contactClientView.findViewById(R.id.img_pre_year);
        img_pre_month = (ImageView) contactClientView.findViewById(R.id.img_pre_month);
        img_next_year = (ImageView) contactClientView.findViewById(R.id.img_next_year);
        img_next_month = (ImageView) contactClientView.findViewById(R.id.img_next_month);
        tv_month = (TextView) contactClientView.findViewById(R.id.tv_month);
        gridview = (GridView) contactClientView.findViewById(R.id.gridview);
        tv_confirm = (TextView) contactClientView.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) contactClientView.findViewById(R.id.tv_cancel);
        bg_view = contactClientView.findViewById(R.id.bg_view);
        setListener();
        // The current date is read before the adapter and setShow, which lay out that month.
        getDate();
        adapter  = new CalendarWatchAdapter(context,calendarWatchVOs);
        gridview.setAdapter(adapter);
        setShow();

    }

    private void setListener() {
        img_pre_year.setOnClickListener(this);
        img_pre_month.setOnClickListener(this);
        img_next_year.setOnClickListener(this);
        img_next_month.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        bg_view.setOnClickListener(this);
        gridview.setOnItemClickListener(this);
    }

    private void setShow() {
        // nextShow runs first because it can clamp month, and getMonthDayCount then lays out the
        // clamped month. With counts, the grid shows blank counts until the answer to reload
        // arrives.
        nextShow();
        getMonthDayCount();
        if(isShowCount){
            setData(null);
            reload();
        }else{
           setData(null);
        }

        adapter.setYearAndMonth(year,month);
        adapter.notifyDataSetChanged();

    }

    /**
     * Cells are whatDay - 1 placeholders followed by one cell per day, with cell i holding date i
     * - whatDay + 2. For a 30-day month starting on a Wednesday (whatDay 4), that is 3
     * placeholders and 33 cells, and cell 3 is date 1. Every cell is a new object, so any
     * selection is dropped.
     */
    public void setData(List<CalendarWatchVO> data){
        calendarWatchVOs.clear();
        for (int i = 0; i < dayCount +whatDay-1 ; i++) {
            if(i< whatDay -1){
               calendarWatchVOs.add(new CalendarWatchVO(0,0,false,true));
            }else{
               if(isShowCount){
                   calendarWatchVOs.add(new CalendarWatchVO(i-whatDay +2,countOf(data,i-whatDay +2),false,false));
               }else{
                  calendarWatchVOs.add(new CalendarWatchVO(i- whatDay +2,-1,false,false));
               }
            }
        }
    }

    /**
     * The answer's visit count of a date: -1 (blank) before the answer and for a date it leaves out.
     */
    private int countOf(List<CalendarWatchVO> data, int date) {
        // A linear scan; the first entry with a matching date wins.
        for (int i = 0; data != null && i < data.size(); i++) {
            if (data.get(i).date == date) {
                return data.get(i).count;
            }
        }
        return -1;
    }

    /**
     * 重载
     */
    public void reload(){
        Date date = new Date();
        // Day 1 is set before the month so that today's day of month cannot roll the date into the
        // next month, e.g. the 31st with month 4. Only the month is formatted, and the year field
        // is put in front of it.
        date.setDate(1);
        date.setMonth(month-1);
        SimpleDateFormat sdf = new SimpleDateFormat("-MM");
        String monthStr = year+sdf.format(date);
        RQfindCountByDate rq =  new RQfindCountByDate(context,monthStr);
        // The callback is bound to the month being requested, not to whatever month is shown when
        // the answer comes.
        ApiUtils.post(context, ApiUrls.根据日期返回终端拜访记录数量.getUrl(context), rq, modelCallback(year, month));
    }


    /** The answer of the request for that month; it is dropped when another month is shown by then. */
    ModelCallback modelCallback(final int reqYear, final int reqMonth) {
        return new ModelCallback() {

        @Override
        protected Class<?> getModleClass() {
            return RSfindCountByDate.class;
        }

        @Override
        public void before(Request request) {

        }

        @Override
        public void after() {

        }

        @Override
        public void onSuccess(RSBase rSBase) {
            RSfindCountByDate rs = (RSfindCountByDate)rSBase;
            // The grid is rebuilt only when the response has data for the month still shown.
            if(rs != null && rs.data != null && rs.data.size()>0 && reqYear == year && reqMonth == month){
                // Rebuilding the cells clears the highlighted cell, though day keeps the selected
                // date.
                setData(rs.data);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSericeErr(RSBase rSBase) {

        }

        @Override
        public void onSericeExp(Exception e) {

        }

        @Override
        public void onNetworknotvalide() {

        }
        };
    }

    //得到某年的某月的天数且这月的第一天是星期几
    public void getMonthDayCount(){

        //获取某月日历
        Calendar time = Calendar.getInstance();
        // Clearing first leaves the day of month at its default of 1, so whatDay is the weekday of
        // the month's first day.
        time.clear();
        time.set(Calendar.YEAR, year);
        time.set(Calendar.MONTH, month -1);//注意:月从0开始算起

        whatDay = time.get(Calendar.DAY_OF_WEEK); //某月第一天是星期几,"星期天"为：1
        dayCount = time.getActualMaximum(Calendar.DAY_OF_MONTH); //日历中的某月有多少天
    }

    private void getDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH)+1;
        day = calendar.get(Calendar.DATE);
    }


    private void nextShow() {
        Calendar calendar = Calendar.getInstance();
        // The forward arrows are disabled from the current year on. In the current or a later
        // year, a month past the current one is pulled back to the current month: stepping a year
        // forward from month 8 of last year while it is month 5 shows month 5.
        if(year >= calendar.get(Calendar.YEAR)){
            img_next_year.setImageResource(R.mipmap.ic_rili_next_disable);
            img_next_year.setEnabled(false);
            if(month >= calendar.get(Calendar.MONTH)+1){
                month = calendar.get(Calendar.MONTH)+1;
                img_next_month.setImageResource(R.mipmap.ic_rili_next_disable);
                img_next_month.setEnabled(false);
            }else{
                img_next_month.setImageResource(R.mipmap.ic_rili_next_active);
                img_next_month.setEnabled(true);
            }
        }else{
            img_next_year.setImageResource(R.mipmap.ic_rili_next_active);
            img_next_year.setEnabled(true);
            img_next_month.setImageResource(R.mipmap.ic_rili_next_active);
            img_next_month.setEnabled(true);
        }
        tv_month.setText(year+"年"+month+"月");
    }


    public void showAtLocation(View view) {
        try {
            // From API 24 the height is limited to the space below the anchor, e.g. a 1920 px
            // screen with the anchor's visible bottom at 400 gives 1520 px. On older versions the
            // popup keeps its full-screen size.
            if (Build.VERSION.SDK_INT >= 24) {          //Android7.0以上
                Rect visibleFrame = new Rect();
                view.getGlobalVisibleRect(visibleFrame);
                int ScreenHeight = view.getResources().getDisplayMetrics().heightPixels;
                int pupupheight = ScreenHeight - visibleFrame.bottom;
                popCalendarWatchPop.setHeight(pupupheight);
            }
            popCalendarWatchPop.showAsDropDown(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setPopSpecDetail(View view) {
        // Full-screen and focusable, with a translucent background drawable.
        popCalendarWatchPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//占满屏幕
        popCalendarWatchPop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        popCalendarWatchPop.setBackgroundDrawable(dw);
        popCalendarWatchPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popCalendarWatchPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置layout大小根据输入框调节

    }


    @Override
    public void onClick(View v) {
        // Each navigation branch only changes year and month and then calls setShow, which
        // rebuilds everything for the new month.
        int id = v.getId();
        //上一年
        if (id == R.id.img_pre_year) {
            year --;
            setShow();
        }
        //上一个月
        else if (id == R.id.img_pre_month) {
            // Stepping back from January wraps to December of the previous year.
            if(month == 1){
                year --;
                month = 12;
            }else{
                month --;
            }
            setShow();
        }
        //下一年
        else if (id == R.id.img_next_year) {
            year ++;
            setShow();
        }
        //下一个月
        else if (id == R.id.img_next_month) {
            // Stepping forward from December wraps to January of the next year; nextShow disables
            // this arrow when the step would pass the current month.
            if(month == 12){
                year ++;
                month = 1;
            }else{
                month ++;
            }
            setShow();
        }
        //确定
        else if (id == R.id.tv_confirm) {
            if(listener != null){
                Date date = new Date();
                // Same order as in reload: day 1 first, then the month, then the chosen day. The
                // day comes from today or from the last grid selection, capped at the month's length.
                date.setDate(1);
                date.setYear(year - 1900);
                date.setMonth(month-1);
                date.setDate(Math.min(day, dayCount));
                SimpleDateFormat sdf = new SimpleDateFormat("-MM-dd");
                // Gives year-MM-dd: day 31 in a 28-day February of year Y gives Y-02-28. The year
                // is set before the month so that a leap-year February keeps day 29.
                String monthStr = year+sdf.format(date);
                listener.onConfirm(monthStr);
            }
            // The event is logged and the popup closed whether or not a listener is set.
            YJPAgent.onEvent(context, "拜访记录_选择日期", null);
            popCalendarWatchPop.dismiss();
        }
        //取消
        else if (id == R.id.tv_cancel) {
            popCalendarWatchPop.dismiss();
        } else if (id == R.id.bg_view) {
            popCalendarWatchPop.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Placeholder positions are ignored. A day cell becomes the only checked cell, and its
        // date becomes day.
        if(position>=whatDay -1){
            for (int i = 0; i < calendarWatchVOs.size(); i++) {
                if(i == position){
                    calendarWatchVOs.get(i).isCheck = true;
                }else{
                    calendarWatchVOs.get(i).isCheck = false;
                }
            }
            day = calendarWatchVOs.get(position).date;//选中的日期
            adapter.notifyDataSetChanged();
        }
    }
}
