/*
 * Holds the views of the footprint screen, which can live inside an activity (Context constructor)
 * or inside a fragment's inflated view (View constructor); both look up the same ten ids. Only the
 * View constructor fills the day and month labels with today's values. The two setListener
 * overloads wire back, cancel, distribute-link and list-item events to whichever host owns the
 * screen, and setShow writes the person's name into both name labels and the sign-in count into
 * the counter.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.CalendarLayout;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.signin.activity.MyFootprintActivity;
import com.belsalor.signin.activity.MyFootprintFragment;
import com.alvovo.tools.utils.StringUtil;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * Created for 我的足迹
 */
public class MyFootprintViewModel {
    public MapView map_view;       // 地图
    public CalendarLayout cancel_layout;   // 取消
    public TextView tv_bg_name; // 头像显示名称
    public TextView tv_name; // 拜访数量显示人员名称
    public RedTextView tv_signin_num; // 拜访数量
    public TextView tv_date; // 日期 31
    public TextView tv_mother; // 月份 8月
    public TextView tv_footprint_distribute; // 印象足迹分布
    public ListView listview;  //  列表显示
    public ImageView layout_back; // 回退

    /**
     * Context must be an Activity whose layout is already set; unlike the View constructor, this
     * one leaves tv_date and tv_mother with their layout text.
     */
    public MyFootprintViewModel(Context context){
        layout_back= (ImageView) ((Activity)context).findViewById(R.id.layout_back);
        map_view= (MapView) ((Activity)context).findViewById(R.id.map_view);
        cancel_layout= (CalendarLayout) ((Activity)context).findViewById(R.id.cancel_layout);
        tv_bg_name=(TextView) ((Activity)context).findViewById(R.id.tv_bg_name);
        tv_name=(TextView) ((Activity)context).findViewById(R.id.tv_name);
        tv_signin_num=(RedTextView) ((Activity)context).findViewById(R.id.tv_signin_num);
        tv_footprint_distribute= (TextView) ((Activity)context).findViewById(R.id.tv_footprint_distribute);
        tv_date= (TextView) ((Activity)context).findViewById(R.id.tv_date);
        tv_mother= (TextView) ((Activity)context).findViewById(R.id.tv_mother);
        listview= (ListView) ((Activity)context).findViewById(R.id.listview);
    }

    /**
     * Used when the screen is a fragment; the ids are looked up inside the given root view.
     */
    public MyFootprintViewModel(View view){
        layout_back= (ImageView) view.findViewById(R.id.layout_back);
        map_view= (MapView) view.findViewById(R.id.map_view);
        cancel_layout= (CalendarLayout) view.findViewById(R.id.cancel_layout);
        tv_bg_name=(TextView) view.findViewById(R.id.tv_bg_name);
        tv_name=(TextView) view.findViewById(R.id.tv_name);
        tv_signin_num=(RedTextView) view.findViewById(R.id.tv_signin_num);
        tv_footprint_distribute= (TextView) view.findViewById(R.id.tv_footprint_distribute);
        tv_date= (TextView) view.findViewById(R.id.tv_date);
        tv_mother= (TextView) view.findViewById(R.id.tv_mother);
        listview= (ListView) view.findViewById(R.id.listview);
        /******** 日期和月份  ********/
        tv_date.setText(StringUtil.getDay(StringUtil.getData()));
        // tv_date above and tv_mother here each take one part of the same StringUtil.getData()
        // value: the day and the month.
        tv_mother.setText(StringUtil.getMouth(StringUtil.getData()));
    }


    /**
     * The fragment must implement both View.OnClickListener and AdapterView.OnItemClickListener,
     * since it is registered for clicks and for list item taps.
     */
    public void setListener(MyFootprintFragment myFragment) {
        layout_back.setOnClickListener(myFragment);
        cancel_layout.setOnClickListener(myFragment);
        tv_footprint_distribute.setOnClickListener(myFragment);
        listview.setOnItemClickListener(myFragment);
    }

    /**
     * Same wiring as the fragment overload, for the activity-hosted screen.
     */
    public void setListener(MyFootprintActivity myActivity) {
        layout_back.setOnClickListener(myActivity);
        cancel_layout.setOnClickListener(myActivity);
        tv_footprint_distribute.setOnClickListener(myActivity);
        listview.setOnItemClickListener(myActivity);
    }

    /**
     * A name that StringUtil.IsNull rejects falls back to the stored broker's name; if that is
     * null as well, both labels keep their previous text.
     */
    public void setShow(Context context,String name,int visitnum) {
        if(StringUtil.IsNull(name)){
            String brokerName= SPStorage.getBrokerInfo(context).name;
            if(brokerName != null){
                tv_bg_name.setText(brokerName);
                tv_name.setText(brokerName);
            }
        }else{
            tv_bg_name.setText(name);
            tv_name.setText(name);
        }

        // Passes the full text, the count as a separate string and an orange color resource, for
        // example 签到3次 and 3 when visitnum is 3.
        tv_signin_num.setText("签到"+ visitnum +"次",""+ visitnum,R.color.orange);
    }
}
