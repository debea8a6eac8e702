/*
 * Holds the views of the today's-orders screen. The constructor casts the context to an Activity,
 * finds a RecyclerView and a pull-to-refresh list in it, and enables pulling from both ends.
 * setListener sends list taps and refresh events to a TodayOrderListActivity. MoveToPosition
 * centers a RecyclerView item horizontally on screen.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * @ClassName: TodayOrderListView
 * @Description:终端今日订单列表
 * @group:终端模块
 */

public class TodayOrderListView {
    public RecyclerView mRecyclerview;
    private Context context;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public TodayOrderListView(Context context){
        this.context=context;
        // The context must be an Activity, or this cast throws.
        Activity view=(Activity)context;
        mRecyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);
        refreshlistview=(PullToRefreshListView)view.findViewById(R.id.refreshlistview);
        listView=refreshlistview.getRefreshableView();
        // BOTH allows pull-down and pull-up refresh gestures.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        setShow();
    }

    public void setShow(){

    }




    /**
     * Call after construction, because it needs the views found by the constructor.
     */
    public void setListener(TodayOrderListActivity activity){
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);

    }


    /**
     * The RecyclerView must use a LinearLayoutManager. Example: left 300, width 200, screen 1080
     * gives 300+100-540 = -140, a 140px scroll to the left. If item n is not laid out,
     * findViewByPosition returns null and nothing scrolls.
     */
    public void MoveToPosition(int n) {
          LinearLayoutManager manager=(LinearLayoutManager) mRecyclerview.getLayoutManager();
        int screenWitdth = context.getResources().getDisplayMetrics().widthPixels;

        // 将目标项滚动到屏幕水平居中
        View currentView = manager.findViewByPosition(n);
        if (currentView != null) {
            int left=currentView.getLeft();
            int width=currentView.getMeasuredWidth();
            int toX=left+width/2-screenWitdth/2;
            mRecyclerview.smoothScrollBy(toX, 0);
        }
    }

}
