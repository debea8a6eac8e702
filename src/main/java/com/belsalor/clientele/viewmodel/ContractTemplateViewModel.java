/*
 * Finds the template list and next-step button in an activity, turns off pull gestures and routes
 * item taps, refresh and next-step taps to the activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ContractTemplateActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ContractTemplateViewModel {

    public ListView listView;
    public TextView tv_next_step;
    public PullToRefreshListView refreshlistview;

    public ContractTemplateViewModel(Context context) {
        Activity activity = (Activity) context;
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // DISABLED turns off both pull gestures, so the list acts as a plain ListView.
        refreshlistview.setMode(PullToRefreshBase.Mode.DISABLED);
        tv_next_step = (TextView) activity.findViewById(R.id.tv_next_step);
    }

    /**
     * The refresh listener is registered even though pull is disabled above, so it has no pull
     * gesture to respond to unless the mode is changed.
     */
    public void setListener(ContractTemplateActivity listener) {
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
        tv_next_step.setOnClickListener(listener);
    }
}
