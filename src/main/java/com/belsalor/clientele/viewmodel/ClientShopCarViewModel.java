/*
 * Binds the shopping-cart client list screen: a sort row, a product count, a hint and a
 * pull-to-refresh list, all found in the hosting Activity. setShow updates the sort caption after
 * a choice, and setListener routes sort clicks, item clicks and refresh events to the Activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientShopCarActivity;
import com.belsalor.common.tools.ApiConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClientShopCarViewModel {
    public ListView listView;
    public TextView tv_hint;
    public TextView tv_product_num;
    public TextView tv_lastType_content;
    public TextView tv_lastType;
    public ImageView img_lastType;
    public LinearLayout layout_lastType;
    public RelativeLayout layout_pop;
    public PullToRefreshListView refreshlistview;

    /**
     * context must be an Activity already showing these views. The list is taken from the refresh
     * wrapper, and both pull directions are enabled on it.
     */
    public ClientShopCarViewModel(Context context) {
        Activity activity = (Activity) context;
        layout_pop = (RelativeLayout) activity.findViewById(R.id.layout_pop);
        tv_lastType_content = (TextView) activity.findViewById(R.id.tv_lastType_content);
        tv_lastType = (TextView) activity.findViewById(R.id.tv_lastType);
        img_lastType = (ImageView) activity.findViewById(R.id.img_lastType);
        layout_lastType = (LinearLayout) activity.findViewById(R.id.layout_lastType);

        tv_product_num = (TextView) activity.findViewById(R.id.tv_product_num);
        tv_hint = (TextView) activity.findViewById(R.id.tv_hint);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * key must not be null, because equals is called on it. Only the amount key shows the amount
     * caption; every other key falls back to the product-count caption. tv_lastType always
     * receives string.
     */
    public void setShow(String key, String string) {
        tv_lastType.setText(string);
        if (key.equals(ApiConstants.ShopCarOrderType.金额.orderKey)) {
            tv_lastType_content.setText("购物车金额");
        } else {
            tv_lastType_content.setText("购物车商品数");
        }

    }

    public void setListener(ClientShopCarActivity activity) {
        layout_lastType.setOnClickListener(activity);
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
    }
}
