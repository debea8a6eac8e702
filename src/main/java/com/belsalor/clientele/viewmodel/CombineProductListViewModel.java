/*
 * Finds the pull-to-refresh list in the activity, enables both pull directions and creates the
 * TermianlTypeSortItem. setListener routes refresh and the three sort rows to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.CombineProductListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CombineProductListViewModel {

    public ListView listView;
    public PullToRefreshListView refreshlistview;
    public TermianlTypeSortItem item;

    public CombineProductListViewModel(Context context) {
        // context must be an Activity whose content view is already set, or the cast fails or the
        // lookup returns null.
        refreshlistview = (PullToRefreshListView) ((Activity) context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH enables pull-down from the start and pull-up from the end.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        item=new TermianlTypeSortItem(context);
    }

    public void setListener(CombineProductListActivity listener) {
        refreshlistview.setOnRefreshListener(listener);
        item.rl_sort_all_brand.setOnClickListener(listener);
        item.rl_sort_multi.setOnClickListener(listener);
        item.rl_userLevel.setOnClickListener(listener);
    }
}
