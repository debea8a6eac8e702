/*
 * Finds the browse screen's count label and pull-to-refresh list, exposes the inner ListView, and
 * wires both to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.BrowseProductsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BrowseProductsViewModel {
    public TextView tv_product_num; // 浏览总数
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public BrowseProductsViewModel(Context context) {
        Activity view = (Activity) context;
        tv_product_num = (TextView) view.findViewById(R.id.tv_product_num);
        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode BOTH enables both the pull-down and pull-up refresh gestures.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(BrowseProductsActivity listener) {
        // Item clicks attach to the inner ListView and refresh callbacks to the wrapper, so the
        // activity must implement both listener interfaces.
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }
}
