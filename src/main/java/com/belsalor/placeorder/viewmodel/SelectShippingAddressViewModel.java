/*
 * Binds the shipping-address list and its confirm button for SelectShippingAddressActivity. The
 * list is set to refresh from both ends, and setListener routes only confirm clicks and item
 * clicks to the activity.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.placeorder.activity.SelectShippingAddressActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectShippingAddressViewModel {

    public PullToRefreshListView refreshlistview;
    public ListView listView;

    private TextView tv_confirm;

    /**
     * The Context must be the Activity with this layout, because every lookup casts it.
     */
    public SelectShippingAddressViewModel(Context context){

        refreshlistview = (PullToRefreshListView)((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

        tv_confirm = (TextView)((Activity)context).findViewById(R.id.tv_confirm);

    }

    public void setListener(SelectShippingAddressActivity listener){

        tv_confirm.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);

    }

}
