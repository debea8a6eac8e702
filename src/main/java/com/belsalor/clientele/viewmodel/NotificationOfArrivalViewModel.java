/*
 * Looks up the arrival-notice screen's count label and list, disables pull-to-refresh, and lets
 * setListener hand item clicks and refresh events to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.NotificationOfArrivalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NotificationOfArrivalViewModel {

    public TextView tv_product_num;
    public PullToRefreshListView refreshlistview;
    public ListView listView;


    /**
     * context must be an Activity whose content view is set, since it is cast and searched for the
     * views.
     */
    public NotificationOfArrivalViewModel(Context context){
        Activity activity = (Activity) context;
        tv_product_num = (TextView) activity.findViewById(R.id.tv_product_num);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.DISABLED means no pull gesture triggers the refresh listener.
        refreshlistview.setMode(PullToRefreshBase.Mode.DISABLED);

    }

    public void setListener(NotificationOfArrivalActivity listener){
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }
}
