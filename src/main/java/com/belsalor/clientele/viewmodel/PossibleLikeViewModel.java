/*
 * Looks up the PossibleLike screen's list, allows pulling it from both ends, and makes the
 * activity its refresh listener.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.PossibleLikeActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PossibleLikeViewModel {

    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public PossibleLikeViewModel(Context context){
        Activity activity = (Activity) context;
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(PossibleLikeActivity listener){
        // Only refreshes are wired; item clicks on listView get no listener here.
        refreshlistview.setOnRefreshListener(listener);
    }
}
