/*
 * Looks up the client-count label and the pull-to-refresh list of the take-effect client screen
 * through the activity. It then lets the activity receive row clicks and refresh gestures. The
 * context must be an Activity whose content view is already set.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.TakeEffectClientActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TakeEffectClientViewModel {

    public TextView tv_client_num;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public TakeEffectClientViewModel(Context context){

        Activity activity = (Activity) context;
        tv_client_num = (TextView) activity.findViewById(R.id.tv_client_num);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH lets the list be refreshed by pulling down and loaded further by pulling up.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(TakeEffectClientActivity listener){
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }
}
