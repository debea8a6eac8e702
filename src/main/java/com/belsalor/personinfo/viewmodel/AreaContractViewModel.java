/*
 * Holds the date selector and pull-to-refresh list of the area contract screen, and wires their
 * events to AreaContractActivity. That activity must own a layout with these ids.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.AreaContractActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AreaContractViewModel {
    public       ListView                 listView;
    public       PullToRefreshListView    refreshlistview;
    public TextView tv_date;

    public AreaContractViewModel(Context context) {
        Activity activity = (Activity) context;
        tv_date = (TextView) activity.findViewById(R.id.tv_date);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH enables pulling at both ends of the list, and the refresh listener set in
        // setListener receives both.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(AreaContractActivity activity) {
        // One activity handles the date click, row clicks and refreshes, so it must implement all
        // three listener types.
        tv_date.setOnClickListener(activity);
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
    }

}
