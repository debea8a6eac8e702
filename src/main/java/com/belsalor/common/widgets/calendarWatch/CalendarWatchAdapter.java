/*
 * Fills a calendar grid with one cell per CalendarWatchVO, showing its day number or 今天, its visit
 * count and a selection circle. Each cell view keeps a CalendarWatchItem holder in its tag for
 * reuse. setYearAndMonth must be given the shown month so the today check compares against the
 * right year and month.
 */
package com.belsalor.common.widgets.calendarWatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.Calendar;
import java.util.List;

public class CalendarWatchAdapter extends BaseAdapter {

    /**
     * The list is shared with its owner, which refills it and then calls notifyDataSetChanged;
     * positions index it directly.
     */
    private List<CalendarWatchVO> calendarWatchVOs;
    private int year;
    private int month;
    private Context context;

    /**
     * month is 1-based, matching Calendar.MONTH + 1 in the today check.
     */
    public void setYearAndMonth(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public CalendarWatchAdapter(Context context,List<CalendarWatchVO> calendarWatchVOs) {
        this.context = context;
        this.calendarWatchVOs = calendarWatchVOs;
    }

    @Override
    public int getCount() {
        return calendarWatchVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return calendarWatchVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarWatchItem holder;
        // A recycled view already carries its holder in the tag, so only new views are inflated
        // and looked up.
        if(convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_calendar_watch_item, null);
            holder = new CalendarWatchItem(convertView);
            convertView.setTag(holder);
        }else{
           holder = (CalendarWatchItem) convertView.getTag();
        }
        CalendarWatchVO calendarWatchVO = calendarWatchVOs.get(position);
        holder.setShow(calendarWatchVO);
        return convertView;
    }

    public class CalendarWatchItem{
        private TextView tv_date;
        private TextView tv_count;
        private LinearLayout layout_bg_circle;

        CalendarWatchItem(View view){
            layout_bg_circle = (LinearLayout) view.findViewById(R.id.layout_bg_circle);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
        }

        public void setShow(CalendarWatchVO calendarWatchVO){
            if(calendarWatchVO != null){
               Calendar calendar = Calendar.getInstance();
               int today = calendar.get(Calendar.DAY_OF_MONTH);
               // A cell reads 今天 only when its day, the 1-based month and the year all match the
               // device date.
               if(today == calendarWatchVO.date && month == calendar.get(Calendar.MONTH)+1 && year == calendar.get(Calendar.YEAR)){
                   tv_date.setText("今天");
               }else{
                   tv_date.setText(""+calendarWatchVO.date);
               }

                // A count of -1 means no count is shown, so the text is left blank.
                if(calendarWatchVO.count == -1){
                   tv_count.setText("");
                }else{
                    tv_count.setText(calendarWatchVO.count+"家");
                }

                // Placeholder cells before the first day hide both texts but still draw a circle
                // background.
                if(calendarWatchVO.isShelve){
                   tv_date.setVisibility(View.GONE);
                   tv_count.setVisibility(View.GONE);
                }else{
                   tv_date.setVisibility(View.VISIBLE);
                   tv_count.setVisibility(View.VISIBLE);
                }

                if(calendarWatchVO.isCheck){
                   layout_bg_circle.setBackgroundResource(R.drawable.shape_bg_blue_circle);
                   tv_date.setTextColor(context.getResources().getColor(R.color.white_v2));
                   tv_count.setTextColor(context.getResources().getColor(R.color.white_v2));
                }else{
                   layout_bg_circle.setBackgroundResource(R.drawable.shape_bg_white_circle);
                   tv_date.setTextColor(context.getResources().getColor(R.color.black_v2));
                   // On an unselected cell, counts under 20, including the blank -1, are red; 20
                   // and above are gray.
                   if(calendarWatchVO.count<20){
                       tv_count.setTextColor(context.getResources().getColor(R.color.red0_v2));
                   }else{
                       tv_count.setTextColor(context.getResources().getColor(R.color.textgray5_v2));
                   }
                }

            }
        }
    }

}
