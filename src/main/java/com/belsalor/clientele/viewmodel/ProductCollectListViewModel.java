/*
 * Holds the pull-to-refresh list used by ProductCollectListActivity, found in the activity's
 * layout, with pulling allowed from both ends. setListener sends refresh events to the activity
 * and sets no item click listener.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ProductCollectListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProductCollectListViewModel {
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * context must be an Activity that is already showing a layout containing
     * R.id.refreshlistview.
     */
    public ProductCollectListViewModel(Context context) {
        refreshlistview = (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(ProductCollectListActivity context) {
        refreshlistview.setOnRefreshListener(context);
    }
}
