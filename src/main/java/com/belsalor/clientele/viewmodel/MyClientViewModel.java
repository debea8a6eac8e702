/*
 * Looks up the client list screen's views from the hosting activity and wires them together: a
 * pull-to-refresh list, a search icon, a header item and a right-side filter drawer driven by
 * TerminalScreenSideslip. The constructor does all view setup, and setListener must then be called
 * to route search clicks, list item clicks and refresh events to MyClientActivity.
 */
package com.belsalor.clientele.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.clientele.activity.MyClientActivity;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.widgets.HackyDrawerLayout;
import com.belsalor.terminal.viewmodel.TerminalScreenSideslip;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class MyClientViewModel {

    public ListView listView;
    public PullToRefreshListView refreshlistview;
    public ClientListHeaderItem headerItem;
    private ImageView img_search;
    public ImageView layout_screen;
    public HackyDrawerLayout mDrawerLayout;
    public View right_drawer;
    public TerminalScreenSideslip termianlScreen;

    /**
     * 客户页面
     * @param context 上下文
     * @param bizUserClassVOs 功能列表
     * @param listener header 标题点击
     * @param terminalScreenSideslipListener 筛选监听
     */
    public MyClientViewModel(Context context, List<MyBizUserClassVO> bizUserClassVOs,
                             OnClientTypeListener listener,
                             TerminalScreenSideslip.TerminalScreenSideslipListener terminalScreenSideslipListener,
                             ClientListHeaderItem.OnContractListener contractListener) {
        // The context must be an Activity, since every view is found with activity.findViewById;
        // any other Context fails here with a ClassCastException.
        Activity activity = (Activity) context;

        img_search = (ImageView) activity.findViewById(R.id.img_search);
        layout_screen = (ImageView) activity.findViewById(R.id.layout_screen);
        headerItem = new ClientListHeaderItem(context, bizUserClassVOs, listener);
        headerItem.setListener(contractListener);

        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH allows pulling down and pulling up, so the refresh listener set in setListener
        // handles both directions.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);

        mDrawerLayout = (HackyDrawerLayout) activity.findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerLockMode(HackyDrawerLayout.LOCK_MODE_UNLOCKED);
        //获取首页侧滑视图
        right_drawer = (View) activity.findViewById(R.id.right_drawer);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The drawer panel is nine tenths of the screen width, so 1080 pixels gives 972.
        int width = dm.widthPixels * 9 / 10;
        //设置侧滑文件右侧options显示宽度是屏幕的9/10
        ViewGroup.LayoutParams mParams = right_drawer.getLayoutParams();
        mParams.width = width;
        mParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        right_drawer.setLayoutParams(mParams);
        termianlScreen = new TerminalScreenSideslip(context, activity, mDrawerLayout,
                right_drawer);
        termianlScreen.setTerminalScreenSideslipListener(terminalScreenSideslipListener);

        // The filter icon opens the right drawer from code, in addition to the unlocked swipe
        // gesture.
        layout_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(right_drawer);
            }
        });
    }

    public void setListener(MyClientActivity myClientActivity) {
        img_search.setOnClickListener(myClientActivity);
        listView.setOnItemClickListener(myClientActivity);
        refreshlistview.setOnRefreshListener(myClientActivity);
    }
}
