/*
 * Shows a full-screen dropdown that lists terminal display classes for filtering and reports the
 * tapped class through OnTerminalShowTypeListener. The constructor builds the PopupWindow in
 * setPopSpecDetail before initView binds the list, so popupWindow exists before any handler
 * dismisses it. setPopShow sizes the list and shows the window under an anchor. A tap logs an
 * analytics event, calls the listener with the class, classType and position, and then dismisses,
 * which fires onDismiss.
 */
package com.belsalor.products.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.products.adapters.TerminalShowTypeAdapter;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售终端显示类型（搜索）
 */

public class TerminalShowTypePop implements AdapterView.OnItemClickListener {
    private View view, bg_view;
    public PopupWindow popupWindow;
    private ListView listView;
    private TerminalShowTypeAdapter adapter;
    /**
     * The constructor replaces this initial list with the caller's list, which the adapter also
     * shows. onItemClick indexes the same list by position.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private Context context;
    private OnTerminalShowTypeListener listener;
    private int classType;

    public TerminalShowTypePop(Context context, List<MyBizUserClassVO> bizUserClassVOs, int classType, OnTerminalShowTypeListener listener) {
        this.context = context;
        this.listener = listener;
        this.bizUserClassVOs = bizUserClassVOs;
        this.classType = classType;
        view = LayoutInflater.from(context).inflate(R.layout.layout_terminal_show_type, null);
        setPopSpecDetail(view);
        initView(view);
    }

    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        bg_view = (View) view.findViewById(R.id.bg_view);

        adapter = new TerminalShowTypeAdapter(context, bizUserClassVOs);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // bg_view is the area around the list. Tapping it dismisses the popup, and the dismissal
        // fires the listener's onDismiss.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * When warp_content is true, the list shrinks to fit its rows; when false, it is fixed at
     * three fifths of the screen height. A failed show is caught and printed, and no callback
     * fires.
     */
    public void setPopShow(View anchorView, boolean warp_content) {
        changePopWindowHeight(warp_content);
        try {
            if (Build.VERSION.SDK_INT >= 24) {//Android 7.0 及以上按锚点下方剩余高度显示
                Rect rect = new Rect();
                anchorView.getGlobalVisibleRect(rect);
                // Screen height minus the anchor's visible bottom edge. A 1920 px screen with an
                // anchor ending at 400 px gives 1520 px, which fills exactly the space below the
                // anchor.
                int h = anchorView.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindow.setHeight(h);
            }
            popupWindow.showAsDropDown(anchorView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changePopWindowHeight(boolean warp_content) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Multiplying before dividing matters with int arithmetic: 1920 gives 1152, while
        // screenHeight * (3 / 5) would give 0.
        int popHeight = screenHeight * 3 / 5;
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        if (warp_content) {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = popHeight;
        }
        listView.setLayoutParams(layoutParams);
    }

    /**
     * 设置popwindow详情
     */
    public void setPopSpecDetail(View popupWindowView) {
        popupWindow = new PopupWindow(popupWindowView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // PopupWindow honours outside-touch dismissal only when a background drawable is set, so
        // this works together with setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This second call replaces the mode set just before it, so only ADJUST_RESIZE remains.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) listener.onDismiss();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyBizUserClassVO bizUserClassVO = bizUserClassVOs.get(position);
        String umpString = "筛选_" + bizUserClassVO.name;
        YJPAgent.onEvent(context, umpString, null);
        if (listener != null) listener.onTerminalShowTypeListener(bizUserClassVO, classType, position);
        popupWindow.dismiss();
    }

    public interface OnTerminalShowTypeListener {
        void onDismiss();

        void onTerminalShowTypeListener(MyBizUserClassVO bizUserClassVO, int classType, int position);
    }
}
