/*
 * Looks up the map, calendar-style cancel control, date list and name label of a host activity in
 * the constructor and exposes them as public fields for the activity to use directly. setListener
 * sends clicks on the cancel control and name label to the activity, and setShow switches the date
 * list between visible and gone.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.CalendarLayout;
import com.belsalor.signin.activity.FootprintDistributeActivity;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * Created for 印象足迹分布
 */
public class FootprintDistributeViewModel {
    public MapView map_view;       // 地图
    public CalendarLayout cancel_layout;   // 取消
    public RecyclerView recyclerview; // 筛选日期显示列表
    public TextView tv_name; // 人名

    /**
     * The context must be an Activity whose content view already holds these ids, otherwise the
     * cast fails or the lookups come back null.
     */
    public FootprintDistributeViewModel(Context context){
        map_view= (MapView) ((Activity)context).findViewById(R.id.map_view);
        cancel_layout= (CalendarLayout) ((Activity)context).findViewById(R.id.cancel_layout);
        tv_name= (TextView) ((Activity)context).findViewById(R.id.tv_name);
        recyclerview= (RecyclerView) ((Activity)context).findViewById(R.id.recyclerview);
    }

    /**
     * The activity must implement View.OnClickListener, since it is registered as the click
     * handler for both views.
     */
    public void setListener(FootprintDistributeActivity footprintDistributeActivity) {
        cancel_layout.setOnClickListener(footprintDistributeActivity);
        tv_name.setOnClickListener(footprintDistributeActivity);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden list also frees its space in the layout.
     */
    public void setShow(boolean isShow) {
        if(isShow){
            recyclerview.setVisibility(View.VISIBLE);
        }else{
            recyclerview.setVisibility(View.GONE);
        }
    }
}
