/*
 * Holds direct references to the views of the terminal selection screen, looked up once from an
 * activity whose content view already contains these ids. The constructor finds each view, hides
 * the voice control of the search box and enables pulling from both ends. setListener then routes
 * clicks, search-text changes, list taps and refresh gestures to a single TerminalSelectActivity.
 * The constructor must run first, because setListener dereferences the fields it fills.
 */
package com.belsalor.signin.viewmodel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.signin.activity.TerminalSelectActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TerminalSelectView {

    public LinearLayout layout_punch_card;
    public LinearLayout layout_onduty;
    public LinearLayout layout_closed;
    public ImageView img_onduty;
    public ImageView img_closed;
    public ImageView img_back;
    public ImageView img_select;
    public ProductSearchView productSearchView;
    public TextView tv_confirm;
    public TextView tv_search;
    public LinearLayout layout_new_terminal;

    /**
     * The pull-to-refresh wrapper; listView is the ListView it wraps, obtained in the constructor.
     */
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * Each findViewById result is cast without a null check, so the activity must already have set
     * a layout holding all these ids. A missing productSearchView or refreshlistview fails at once
     * on the next call.
     */
    public TerminalSelectView(BaseActivity context) {
        layout_punch_card = (LinearLayout) context.findViewById(R.id.layout_punch_card);
        layout_onduty = (LinearLayout) context.findViewById(R.id.layout_onduty);
        layout_closed = (LinearLayout) context.findViewById(R.id.layout_closed);
        img_onduty = (ImageView) context.findViewById(R.id.img_onduty);
        img_closed = (ImageView) context.findViewById(R.id.img_closed);
        img_back = (ImageView) context.findViewById(R.id.img_back);
        img_select = (ImageView) context.findViewById(R.id.img_select);
        productSearchView = (ProductSearchView) context.findViewById(R.id.productSearchView);
        productSearchView.setVoiceGone();
        tv_confirm = (TextView) context.findViewById(R.id.tv_confirm);
        tv_search = (TextView) context.findViewById(R.id.tv_search);
        refreshlistview = (PullToRefreshListView) context.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH lets the list be pulled down from the top and pulled up from the bottom, so a
        // refresh can start from either end.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        layout_new_terminal = (LinearLayout) context.findViewById(R.id.layout_new_terminal);
    }

    /**
     * The activity receives every event here, so it has to implement each listener type used.
     * img_onduty, img_closed, img_select and layout_punch_card get no listener.
     */
    public void setListener(TerminalSelectActivity listener) {
        img_back.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);
        tv_search.setOnClickListener(listener);
        layout_new_terminal.setOnClickListener(listener);
        layout_onduty.setOnClickListener(listener);
        layout_closed.setOnClickListener(listener);
        productSearchView.et_search.addTextChangedListener(listener);
        listView.setOnItemClickListener(listener);
        refreshlistview.setOnRefreshListener(listener);
    }

}
