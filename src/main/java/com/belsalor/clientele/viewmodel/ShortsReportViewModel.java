/*
 * Holds the product count text and the pull-to-refresh list used by ShortsReportActivity, both
 * found in the activity's layout, with pulling allowed from both ends. setListener routes row
 * clicks and refresh events to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ShortsReportActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ShortsReportViewModel {
    public TextView tv_product_num;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * context must be an Activity whose layout has both R.id.tv_product_num and
     * R.id.refreshlistview; any other Context fails the cast.
     */
    public ShortsReportViewModel(Context context) {
        tv_product_num = (TextView) ((Activity) context).findViewById(R.id.tv_product_num);
        refreshlistview = (PullToRefreshListView) ((Activity) context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(ShortsReportActivity context) {
        listView.setOnItemClickListener(context);
        refreshlistview.setOnRefreshListener(context);
    }
}
