/*
 * Wires the terminal list fragment's controls: a sort bar, a search view, a list that refreshes
 * from both ends, and a right-hand filter drawer. The drawer is locked against swipe gestures and
 * opens only from tv_screen. Its callbacks report through OnShowTabListener with true while the
 * drawer slides and false once it closes. setListener then hands list clicks, scrolling, refresh,
 * search taps and sort changes to the TerminalFragment.
 */
package com.belsalor.terminal.viewmodel;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.HackyDrawerLayout;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.common.widgets.TerminalSortLayout;
import com.belsalor.terminal.activity.TerminalFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TerminalFragmentView {
    public TerminalSortLayout terminalsort;// 排序插件
    public ProductSearchView productSearchView;// 查询插件
    public PullToRefreshListView refreshlistview;
    public HackyDrawerLayout mDrawerLayout;// 抽屉插件
    public View right_drawer;
    public ListView listView;
    public TextView tv_screen;
    public TerminalScreenSideslip termianlScreen;
    /**
     * 1 after onDrawerOpened; each slide event resets it to 0.
     */
    private int isShowNum;//抽屉是否已完全打开

    public TerminalFragmentView(Context context, View view, final OnShowTabListener listener) {
        terminalsort = (TerminalSortLayout) view.findViewById(R.id.terminal_sort);
        tv_screen = (TextView) view.findViewById(R.id.tv_screen);
        productSearchView = (ProductSearchView) view
                .findViewById(R.id.productSearchView);
        refreshlistview = (PullToRefreshListView) view
                .findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        mDrawerLayout = (HackyDrawerLayout) view
                .findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);// 禁止手势滑出抽屉
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int size) {
                // A state change reports false only while the drawer is not known to be fully
                // open. Once opened, state changes stay silent until a slide resets the flag.
                if ((isShowNum != 1) && listener != null) {
                    listener.onShow(false);
                }
                Log.i("drawer", size + "");
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (listener != null) {
                    // Called for every slide frame, so the listener may receive true many times
                    // per gesture.
                    listener.onShow(true);
                }
                isShowNum = 0;
                Log.i("drawer", "抽屉正在滑动！");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.i("drawer", "抽屉被完全打开了！");
                isShowNum = 1;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (listener != null) {
                    listener.onShow(false);
                }
                Log.i("drawer", "抽屉被完全关闭了！");
            }
        });
        right_drawer = (View) view.findViewById(R.id.right_drawer);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Multiplying before dividing keeps integer precision, e.g. 1080 px gives 864 px.
        int width=dm.widthPixels * 4 / 5;
        ViewGroup.LayoutParams mParams = right_drawer.getLayoutParams();
        mParams.width = width;//调整筛选抽屉的宽度
        // -1 is MATCH_PARENT, so the drawer fills the full height.
        mParams.height = -1;
        right_drawer.setLayoutParams(mParams);
        tv_screen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This button is the only way to open the drawer, because gesture opening is
                // locked.
                mDrawerLayout.openDrawer(right_drawer);
            }
        });
    }

    /**
     * TerminalFragment must implement every listener interface used here: item click, scroll,
     * refresh, click and the sort callback.
     */
    public void setListener(TerminalFragment listener) {
        listView.setOnItemClickListener(listener);
        listView.setOnScrollListener(listener);
        refreshlistview.setOnRefreshListener(listener);
        productSearchView.et_search.setOnClickListener(listener);
        terminalsort.setTerminalPaixuLintener(listener);
    }

    /**
     * Receives true while the drawer slides and false when it closes or changes state before it is
     * fully open.
     */
    public interface OnShowTabListener {
        public void onShow(boolean show);
    }

}
