/*
 * Binds the pull-to-refresh customer list, the search bar and a client-type header for a terminal
 * screen, and routes their events to NotOrderTerminalActivity. The constructor looks up every
 * widget in the activity's layout, so it must run after the activity's content view is set.
 * setListener then attaches the activity, and setShow adjusts visibility for the chosen order
 * type.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClientListHeaderItem;
import com.belsalor.clientele.viewmodel.OnClientTypeListener;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.personinfo.activity.NotOrderTerminalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class NotOrderTerminalView {

    public PullToRefreshListView refreshlistview;
    public ListView listView;
    public RelativeLayout layout_search;
    public ProductSearchView productSearchView;

    public ClientListHeaderItem headerItem;


    public NotOrderTerminalView(Context context, List<MyBizUserClassVO> bizUserClassVOs,
                                OnClientTypeListener listener) {

        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        Activity view = (Activity) context;
        refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH lets the list be pulled from the top and from the bottom, so the refresh
        // listener hears both gestures.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        layout_search = (RelativeLayout) view.findViewById(R.id.layout_search);
        productSearchView = (ProductSearchView) view.findViewById(R.id.productSearchView);
        productSearchView.setVoiceGone();

        headerItem = new ClientListHeaderItem(context, bizUserClassVOs, listener);
        headerItem.setListener(null);


    }

    public void setShow(int TerminalOrderType) {
        if(TerminalOrderType == ApiConstants.TerminalOrderType.从未下单.type){
        }
        // Only the 全部客户 type makes the search bar visible; for any other value its visibility
        // stays as the layout or an earlier call left it.
        if(TerminalOrderType == ApiConstants.TerminalOrderType.全部客户.type){
            layout_search.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The activity must implement the item-click, refresh and click listener interfaces, since the
     * one object is passed to all three setters.
     */
    public void setListener(NotOrderTerminalActivity listener) {

        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
        productSearchView.et_search.setOnClickListener(listener);

    }
}
