/*
 * Finds a RecyclerView and a pull-to-refresh list in an Activity's layout, turns on pulling in
 * both directions, connects the activity as item-click and refresh listener, and scrolls the
 * RecyclerView to center a given item.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.terminal.activity.LatelyOrderListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LatelyOrderListView {
    public RecyclerView mRecyclerview;
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    private Context context;

    /**
     * The context must be an Activity whose content view is already set, since both views are
     * found through it and refreshlistview is used at once.
     */
    public LatelyOrderListView(Context context) {
        this.context = context;
        Activity activity = (Activity) context;
        mRecyclerview = (RecyclerView) activity.findViewById(R.id.recyclerview);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        setShow();
    }
    public void setShow() {

    }


    public void setListener(LatelyOrderListActivity listener) {
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);

    }

    /**
     * Acts only on a child that is currently laid out; findViewByPosition returns null for others,
     * and then nothing scrolls. The layout manager must be a LinearLayoutManager.
     */
    public void MoveToPosition(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerview.getLayoutManager();
        int screenWitdth = context.getResources().getDisplayMetrics().widthPixels;

        View currentView = manager.findViewByPosition(position);
        if (currentView != null) {
            int left = currentView.getLeft();
            int width = currentView.getMeasuredWidth();
            // scroll so that the item's center lines up with the screen center
            int currentItem_h = width / 2 + left;
            // Example: a 1080 px screen and an item with left 300 and width 200 give a center of
            // 400 and toX of -140, so the list scrolls 140 px back. The screen width is used here,
            // not the list's own width.
            int toX = currentItem_h - screenWitdth / 2;
            mRecyclerview.smoothScrollBy(toX, 0);
        }
    }
}
