/*
 * Builds the client list screen: it finds the search box, the pull-to-refresh list and the message
 * icon, inflates the header layout and attaches it to the list through ClienteleHeaderview.
 * setListener routes search taps, refresh and message taps to the fragment.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClienteleFragment;
import com.belsalor.common.rsbean.RSHomeInfo;
import com.belsalor.common.widgets.ProductSearchView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClienteleView {

    private ProductSearchView productSearchView;
    public ListView listView;
    public PullToRefreshListView refreshlistview;
    private ImageView img_message;
    public View headerview;
    public ClienteleHeaderview header;

    public ClienteleView(View view, Context context) {
        productSearchView = (ProductSearchView) view.findViewById(R.id.productSearchView);
        productSearchView.setVoiceGone();
        // With the field not focusable, a tap reaches the click listener set in setListener
        // instead of opening the field for typing.
        productSearchView.et_search.setFocusable(false);
        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Only pull-down refresh is enabled; there is no pull-up gesture.
        refreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        img_message = (ImageView) view.findViewById(R.id.img_message);
        // Inflated with no parent; the list gives the header its layout params when addHeaderView
        // adds it.
        headerview = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_clientele_headerview, null, false);
        header = new ClienteleHeaderview(headerview, context);
        header.setListener();
        // Added here, before any adapter is set, which older platforms require for header views;
        // list rows come after it.
        listView.addHeaderView(headerview);

    }

    public void setHeaderShow(RSHomeInfo rs) {
        header.setShow(rs);
    }

    public void setListener(ClienteleFragment listener) {
        productSearchView.et_search.setOnClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
        img_message.setOnClickListener(listener);
    }


}
