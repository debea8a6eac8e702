/*
 * Binds the client-orders screen: three filter rows, a date-range caption and a pull-to-refresh
 * list, all looked up in the hosting Activity. The Activity receives every click, item-click and
 * refresh event through setListener. Two static helpers format dates with year, month and day
 * markers, and setShowTime combines them into the caption for the chosen time filter.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientOrdersActvity;
import com.belsalor.common.tools.ApiConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ClientOrdersViewModel {
    public TextView tv_order_type;
    public TextView tv_order_time;
    public TextView tv_order_remark;
    public TextView tv_order_time_info;
    public ImageView img_order_type;
    public ImageView img_order_time;
    public ImageView img_order_remark;
    public LinearLayout layout_order_type;
    public LinearLayout layout_order_time;
    public LinearLayout layout_order_remark;
    public ListView listView;
    public RelativeLayout layout;
    public PullToRefreshListView refreshlistview;

    /**
     * context must be an Activity whose layout already contains these ids. listView is taken from
     * the refresh wrapper, so both fields refer to the same list.
     */
    public ClientOrdersViewModel( Context context) {
        Activity activity=(Activity)context;

        layout = (RelativeLayout)activity. findViewById(R.id.layout);
        layout_order_type=(LinearLayout)activity. findViewById(R.id.layout_order_type);
        tv_order_type=(TextView)activity. findViewById(R.id.tv_order_type);
        img_order_type=(ImageView)activity. findViewById(R.id.img_order_type);

        layout_order_time=(LinearLayout)activity. findViewById(R.id.layout_order_time);
        tv_order_time=(TextView)activity. findViewById(R.id.tv_order_time);
        img_order_time=(ImageView)activity. findViewById(R.id.img_order_time);

        layout_order_remark=(LinearLayout)activity. findViewById(R.id.layout_order_remark);
        tv_order_remark=(TextView)activity. findViewById(R.id.tv_order_remark);
        img_order_remark=(ImageView)activity. findViewById(R.id.img_order_remark);

        tv_order_time_info=(TextView)activity. findViewById(R.id.tv_order_time_info);

        refreshlistview=(PullToRefreshListView)activity. findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();

        // BOTH allows pulling from the top and from the bottom, so the refresh listener can load
        // fresh data or further pages.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }


    /**
     * The Activity passed in must implement the click, item-click and refresh listener interfaces
     * these setters take.
     */
    public void setListener(ClientOrdersActvity listener) {

        layout_order_type.setOnClickListener(listener);
        layout_order_time.setOnClickListener(listener);
        layout_order_remark.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }

    /**
     * 获取今天的日期 年月日
     * @return
     */
    public static   String getData() {
        // The year comes from the Calendar and is prepended as a plain number, because the pattern
        // below renders only the 年 marker, month and day. Month and day are copied onto a fresh
        // Date that already holds the current time.
        Calendar calendar =   Calendar.getInstance();

        Date date=new Date();//取时间

        date.setMonth(calendar.get(Calendar.MONTH));
        date.setDate(calendar.get(Calendar.DAY_OF_MONTH));

        SimpleDateFormat formatter = new SimpleDateFormat ("年MM月dd日");

        return calendar.get(Calendar.YEAR)+formatter.format(date);

    }

    /**
     * 获取相对今天偏移若干天的日期
     * @param day             day为0为今天 负数为前几天
     * @return
     */
    public static   String getData(int day) {

        Date date=new Date();//取时间
        Calendar calendar   =   new   GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE,day);//整数往后推,负数往前移动
        date=calendar.getTime();   //这个时间就是日期偏移day天的结果
        // Unlike getData(), this pattern renders the full year itself. With day = -30 the result
        // is the date thirty days back, with the calendar rolling month and year over as needed.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");

        return formatter.format(date);

    }

    /**
     * 设置时间筛选展示内容
     * @param i
     */
    public void setShowTime(int i) {
        // The today state shows a single date, and the yesterday state shows a range from
        // yesterday to today. Every other value, including unknown ones, shows the range from
        // thirty days back to today.
        if (i== ApiConstants.OrderTimeState.今天.state)
            tv_order_time_info.setText(getData());
        else if(i== ApiConstants.OrderTimeState.昨天.state){
            tv_order_time_info.setText(getData(-1)+"-"+getData());
        }else{
            tv_order_time_info.setText(getData(-30)+"-"+getData());
        }
    }
}
