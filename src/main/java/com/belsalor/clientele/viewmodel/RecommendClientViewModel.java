/*
 * Holds the pull-to-refresh list used by RecommendClientActivity. The constructor finds the list
 * in the activity's layout and allows pulling from both ends. setListener makes the activity
 * receive row clicks and refresh events.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.RecommendClientActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RecommendClientViewModel {
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * context must be an Activity whose layout has R.id.refreshlistview; any other Context fails
     * the cast.
     */
    public RecommendClientViewModel(Context context) {
        refreshlistview = (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(RecommendClientActivity context) {
        listView.setOnItemClickListener(context);
        refreshlistview.setOnRefreshListener(context);
    }
}
