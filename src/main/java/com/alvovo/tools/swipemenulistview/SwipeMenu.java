package com.alvovo.tools.swipemenulistview;

import android.content.Context;

/**
 * The menu a SwipeMenuCreator is handed for one list row.
 */
public class SwipeMenu {
    private Context mContext;

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }
}
