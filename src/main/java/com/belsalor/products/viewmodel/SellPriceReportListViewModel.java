/*
 * Looks up the report list screen's total-count text and its pull-to-refresh list on an Activity.
 * It enables both pull-down refresh and pull-up loading, and registers SellPriceReportListActivity
 * for item clicks and refresh events.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.products.pricereport.SellPriceReportListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SellPriceReportListViewModel {
    public TextView tv_totalCount;
    public PullToRefreshListView refreshlistview;
    public ListView listView;//下拉刷新控件

    public SellPriceReportListViewModel(Context context) {
        Activity view = (Activity) context;
        tv_totalCount = view.findViewById(R.id.tv_totalCount);
        refreshlistview = view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH sends pull-down refresh and pull-up loading gestures to the same refresh listener.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(SellPriceReportListActivity listener) {
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);//添加刷新和加载监听
    }


}
