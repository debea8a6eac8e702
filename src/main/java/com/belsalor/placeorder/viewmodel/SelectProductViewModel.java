/*
 * Binds the views of the product-picker screen and wires them to SelectProductActivity, which also
 * receives the confirm button. The constructor hides the search view's voice option and sets the
 * pull-to-refresh list to Mode.BOTH so it can be pulled from either end. listView is the ListView
 * inside that wrapper. setListener makes the activity handle clicks, item clicks and refreshes.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.placeorder.activity.SelectProductActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectProductViewModel {

    public ImageView img_back;
    public ProductSearchView productSearchView;
    public TextView tv_search;
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    public TextView tv_confirm;

    /**
     * The Context is cast to Activity for every lookup, so it must be the activity that holds
     * these ids.
     */
    public SelectProductViewModel(Context context){

        img_back = (ImageView)((Activity)context).findViewById(R.id.img_back);
        productSearchView = (ProductSearchView)((Activity)context).findViewById(R.id.productSearchView);
        productSearchView.setVoiceGone();
        tv_search = (TextView)((Activity)context).findViewById(R.id.tv_search);
        refreshlistview = (PullToRefreshListView)((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        tv_confirm = (TextView)((Activity)context).findViewById(R.id.tv_confirm);

    }

    /**
     * The back button, search and confirm share one click listener, so the activity must tell them
     * apart by view id.
     */
    public void setListener(SelectProductActivity listener){

        img_back.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
        tv_confirm.setOnClickListener(listener);
    }

}
