/*
 * Looks up the order-record fragment's views from its inflated root, enables pulling the list from
 * both ends, and lets setListener send state-filter clicks, item clicks and refreshes to the
 * fragment.
 */
package com.belsalor.clientele.viewmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.fragment.OrderRecordFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OrderRecordViewModel {

    public RelativeLayout layout;
    private LinearLayout layout_order_state;
    public TextView tv_order_state;
    public ImageView img_order_state;
    public TextView tv_lately_order_num;
    public TextView tv_today_order_num;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * view is the fragment's root; every lookup is relative to it rather than to an activity.
     */
    public OrderRecordViewModel(View view){
        layout = (RelativeLayout) view.findViewById(R.id.layout);
        // Private, so outside code reaches it only by receiving its clicks through setListener.
        layout_order_state  = (LinearLayout) view.findViewById(R.id.layout_order_state);
        tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
        img_order_state = (ImageView) view.findViewById(R.id.img_order_state);
        tv_lately_order_num = (TextView) view.findViewById(R.id.tv_lately_order_num);
        tv_today_order_num = (TextView) view.findViewById(R.id.tv_today_order_num);
        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH reports both pull-down and pull-up refreshes to the listener.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(OrderRecordFragment listener){
        layout_order_state.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }
}
