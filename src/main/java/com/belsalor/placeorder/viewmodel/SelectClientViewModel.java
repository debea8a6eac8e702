/*
 * Binds the views of the customer-picker screen and wires them to SelectClientActivity. The
 * constructor hides the search view's voice option and puts the pull-to-refresh list in Mode.BOTH,
 * so it can be pulled from the top and from the bottom. listView is the inner ListView taken from
 * that wrapper. setListener makes the one activity the click, item-click and refresh listener.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.placeorder.activity.SelectClientActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectClientViewModel {

    public ImageView img_back;
    public ProductSearchView productSearchView;
    public TextView tv_search;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * The Context must be the Activity whose layout holds these ids. Otherwise the cast fails, or
     * a null view fails on the calls that follow.
     */
    public SelectClientViewModel (Context context){

        img_back = (ImageView)((Activity)context).findViewById(R.id.img_back);
        productSearchView = (ProductSearchView)((Activity)context).findViewById(R.id.productSearchView);
        productSearchView.setVoiceGone();
        tv_search = (TextView)((Activity)context).findViewById(R.id.tv_search);
        refreshlistview = (PullToRefreshListView)((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

    }

    public void setListener(SelectClientActivity listener){

        img_back.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);

    }

}
