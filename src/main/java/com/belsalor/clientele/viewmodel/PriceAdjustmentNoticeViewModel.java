/*
 * Wires the pull-to-refresh list used by PriceAdjustmentNoticeActivity. The constructor finds the
 * list in the activity's layout and sets its mode to DISABLED. setListener then makes the activity
 * receive row clicks and refresh events.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.PriceAdjustmentNoticeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PriceAdjustmentNoticeViewModel {
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * context must be an Activity whose layout holds R.id.refreshlistview; otherwise the cast or
     * the getRefreshableView call fails.
     */
    public PriceAdjustmentNoticeViewModel(Context context) {
        refreshlistview = (PullToRefreshListView) ((Activity) context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    public void setListener(PriceAdjustmentNoticeActivity context) {
        listView.setOnItemClickListener(context);
        refreshlistview.setOnRefreshListener(context);
    }
}
