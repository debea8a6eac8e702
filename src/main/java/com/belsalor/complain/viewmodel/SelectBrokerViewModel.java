/*
 * Finds the broker-picker screen's search box, search button, "all" option and pull-to-refresh
 * list in the activity's layout, and forwards their events to SelectBrokerActivity. The activity
 * reads the typed keyword through getSearchKey and shows or hides the "all" check mark through
 * setAllSelected.
 */
package com.belsalor.complain.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.complain.activity.SelectBrokerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectBrokerViewModel {

    private ProductSearchView searchView;
    private TextView tv_search;
    private LinearLayout layout_all;
    private ImageView img_all;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    public SelectBrokerViewModel(Context context){
        // The context must be an Activity with its content view already set; as on the complaint
        // list, the list refreshes from both ends.
        Activity activity = (Activity)context;
        searchView = (ProductSearchView) activity.findViewById(R.id.searchView);
        tv_search = (TextView) activity.findViewById(R.id.tv_search);
        layout_all = (LinearLayout) activity.findViewById(R.id.layout_all);
        img_all = (ImageView) activity.findViewById(R.id.img_all);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(SelectBrokerActivity activity){
        tv_search.setOnClickListener(activity);
        layout_all.setOnClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
        listView.setOnItemClickListener(activity);
    }

    /**
     * 搜索框中的关键字
     */
    public String getSearchKey(){
        return searchView.getText();
    }

    /**
     * “全部”是否选中
     */
    public void setAllSelected(boolean isSelected){
        // INVISIBLE rather than GONE keeps the mark's space, so the row does not shift when the
        // selection toggles.
        img_all.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
