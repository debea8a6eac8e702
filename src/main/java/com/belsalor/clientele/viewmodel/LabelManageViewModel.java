/*
 * Finds the label screen's add button and pull-to-refresh list in the hosting activity and routes
 * their events to LabelManageActivity. The constructor needs an Activity whose content view
 * already contains these ids. setListener is called after it to attach the activity as the click,
 * refresh and long-click handler.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.LabelManageActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 标签管理 ViewModel
 */
public class LabelManageViewModel {

    private LinearLayout layout_addlabel;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public LabelManageViewModel(Context context){
        Activity activity = (Activity) context ;
        layout_addlabel = (LinearLayout) activity.findViewById(R.id.layout_addlabel);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH lets the list be pulled from the top and from the bottom.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

    }

    public void setListener(LabelManageActivity activity) {
        layout_addlabel.setOnClickListener(activity);//添加
        refreshlistview.setOnRefreshListener(activity); //刷新
        // Long presses on list rows also go to the activity.
        listView.setOnItemLongClickListener(activity);
    }
}
