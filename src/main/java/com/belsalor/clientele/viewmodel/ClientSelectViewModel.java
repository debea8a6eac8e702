/*
 * Looks up the client-selection screen's confirm button, search box, list and the strip holding a
 * RecyclerView in the hosting Activity. setRecyclerviewWithe sizes that strip by item count, and
 * setListener routes confirm clicks, list item clicks and search text changes to the Activity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.ClientSelectActivity;

public class ClientSelectViewModel {

    public TextView tv_confirm;
    public ImageView img_search;
    public EditText et_search;
    public ListView listView;
    public RecyclerView recyclerview;
    public LinearLayout recyclerviewLayout;
    private Context context;

    /**
     * context is kept for reading display metrics later, and it must be an Activity for the
     * lookups to work.
     */
    public ClientSelectViewModel(Context context) {
        this.context = context;
        Activity activity = (Activity) context;
        tv_confirm = (TextView) activity.findViewById(R.id.tv_confirm);
        img_search = (ImageView) activity.findViewById(R.id.img_search);
        et_search = (EditText) activity.findViewById(R.id.et_search);
        recyclerview = (RecyclerView) activity.findViewById(R.id.recyclerview);
        recyclerviewLayout = (LinearLayout) activity.findViewById(R.id.recyclerviewLayout);
        listView = (ListView) activity.findViewById(R.id.listview);
    }

    /**
     * Height is always MATCH_PARENT. Above five items the width is capped at 70% of the screen
     * width: 1080 px gives 1080 * 7 / 10 = 756 px with integer division. Five or fewer items wrap
     * their content. This relies on recyclerviewLayout already having layout params.
     */
    public void setRecyclerviewWithe(int size) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels * 7 / 10;
        ViewGroup.LayoutParams layoutParams = recyclerviewLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (size > 5) {
            layoutParams.width = width;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        recyclerviewLayout.setLayoutParams(layoutParams);
    }

    public void setListener(ClientSelectActivity activity) {
        tv_confirm.setOnClickListener(activity);
        listView.setOnItemClickListener(activity);
        et_search.addTextChangedListener(activity);
    }
}
