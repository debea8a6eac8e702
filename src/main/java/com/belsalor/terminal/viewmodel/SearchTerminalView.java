/*
 * Holds the widgets of the terminal search screen as public fields, so the owning
 * SearchTerminalActivity can drive them directly. The constructor finds three lists (terminal
 * results, related suggestions, history), the search box, the clear and delete controls and a hint
 * line. setListener then routes clicks, typing and list selections back to that activity, and
 * setHintShow toggles the no-match message. The constructor must run after the activity's layout
 * is set, and setListener after the constructor.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.terminal.activity.SearchTerminalActivity;

public class SearchTerminalView {

    public ListView lvhistory, lvrelevance, lvrtermianl;
    public ProductSearchView productSearchView;
    public TextView tvhistory, tvscreen, tv_clear_history, tv_hint;
    public Context context;
    public ImageView img_delete;

    public SearchTerminalView(Context context) {
        this.context = context;
        Activity av = (Activity) context;
        lvrtermianl = (ListView) av.findViewById(R.id.lv_termianl);
        lvrelevance = (ListView) av.findViewById(R.id.lv_relevance);
        lvhistory = (ListView) av.findViewById(R.id.lv_history);
        tvhistory = (TextView) av.findViewById(R.id.tv_history);
        tvscreen = (TextView) av.findViewById(R.id.tv_screen);
        productSearchView = (ProductSearchView) av.findViewById(R.id.productSearchView);
        tv_clear_history = (TextView) av.findViewById(R.id.tv_clear_history);
        tv_hint = (TextView) av.findViewById(R.id.tv_hint);
        img_delete = (ImageView) av.findViewById(R.id.img_delete);
    }

    /**
     * Only the 匹配 search type touches the hint. For any other t the call leaves the hint as it
     * was, even when isShow is false, and the keyword is quoted inside the message.
     */
    public void setHintShow(int t, boolean isShow, String keyword) {
        if (t == SearchTerminalActivity.SearchType.匹配.type) {
            tv_hint.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tv_hint.setText("未能匹配到\"" + keyword + "\"对应的客户/终端");
        }
    }

    /**
     * The activity is the click listener for the screen and delete controls and the clear-history
     * text, and the text watcher on the search field. It also gets the tapped row position of each
     * list through onTermianl, onRelevance or onHistory, the three methods of the nested
     * interface.
     */
    public void setListener(final SearchTerminalActivity listener) {
        tvscreen.setOnClickListener(listener);
        img_delete.setOnClickListener(listener);
        productSearchView.et_search.addTextChangedListener(listener);
        tv_clear_history.setOnClickListener(listener);
        lvrtermianl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onTermianl(position);
            }
        });
        lvrelevance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onRelevance(position);
            }
        });
        lvhistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onHistory(position);
            }
        });
    }

    public static interface onItemClickListener {
        void onRelevance(int posiotn);

        void onHistory(int position);

        void onTermianl(int posiotn);


    }
}
