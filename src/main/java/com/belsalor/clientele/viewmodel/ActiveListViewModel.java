/*
 * Binds the active-list screen's widgets. It finds the pull-to-refresh list in the given activity,
 * keeps its inner ListView and wraps the sort bar in a TermianlTypeSortItem. setListener then
 * sends refresh gestures and the three sort-row clicks to one ActiveListActivity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ActiveListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActiveListViewModel {
    public PullToRefreshListView refreshlistview;
    public TermianlTypeSortItem item;
    public ListView listView;

    /**
     * The context must be the Activity whose layout holds R.id.refreshlistview, because it is cast
     * to Activity. Mode.BOTH turns on both pull-down and pull-up refresh.
     */
    public ActiveListViewModel(Context context){
        refreshlistview = (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

        item = new TermianlTypeSortItem(context);
    }

    /**
     * Call only after construction, since it reads the sort rows from item.
     */
    public void setListener(ActiveListActivity listener){
        refreshlistview.setOnRefreshListener(listener);
        item.rl_sort_all_brand.setOnClickListener(listener);
        item.rl_sort_multi.setOnClickListener(listener);
        item.rl_userLevel.setOnClickListener(listener);
    }
}
