/*
 * Shows a list of TerminalInfo entries in a dropdown PopupWindow that matches its parent in both
 * dimensions, and reports the tapped entry through OnTerminalNameListPopListener. The constructor
 * inflates the layout, builds the popup around it and binds the initially empty list. setDatas
 * rebinds with new entries, setPopShow shows the popup below an anchor view and setPopDismiss
 * closes it.
 */
package com.belsalor.signin.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.terminal.adapter.SearchRelevanceAdapter;

import java.util.ArrayList;
import java.util.List;

public class TerminalNameListPop implements AdapterView.OnItemClickListener {
    private ListView lv_terminal;
    private SearchRelevanceAdapter adapter;
    private List<TerminalInfo> datas=new ArrayList<>();
    public Context context;
    private View terminalNameListView; // pop布局父控件
    private PopupWindow popTerminalNameList; // 下拉pop
    private OnTerminalNameListPopListener listener;

    public TerminalNameListPop(Context context, OnTerminalNameListPopListener listener){
        this.context = context;
        this.listener  = listener;
        // One inflated view serves for the popup's whole life; initview finds the list in it again
        // each time the data changes.
        terminalNameListView =  LayoutInflater.from(context).inflate(R.layout.layout_terminal_name_pop, null);
        setPopSpecDetail(terminalNameListView);
        initview(terminalNameListView);
    }

    public void setDatas(List<TerminalInfo> datas) {
        // The caller's list is kept without copying, so onItemClick indexes into that same list.
        this.datas = datas;
        initview(terminalNameListView);
    }

    public void initview(View view) {
        lv_terminal= (ListView) view.findViewById(R.id.lv_terminal);
        ViewGroup.LayoutParams layoutParams= lv_terminal.getLayoutParams();
        // The list is made tall enough for every row: each row counts as 45dp in pixels plus 1.
        // For example, where 45dp is 90 px, 3 entries give (90 + 1) * 3 = 273 px; an empty list
        // gets height 0.
        layoutParams.height= (DisplayUtil.dip2px(context,45)+1)*datas.size();
        lv_terminal.setLayoutParams(layoutParams);
        lv_terminal.setOnItemClickListener(this);
        adapter=new SearchRelevanceAdapter(context,datas);
        lv_terminal.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    public void setPopShow(View view) {
        try {
            // From API 24 on, the popup height is cut to the space below the anchor: screen height
            // minus the anchor's visible bottom, e.g. 1920 - 300 = 1620 px. Earlier versions keep
            // MATCH_PARENT.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int h = view.getResources().getDisplayMetrics().heightPixels-rect.bottom;
                popTerminalNameList.setHeight(h);
            }
            popTerminalNameList.showAsDropDown(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setPopDismiss() {
        popTerminalNameList.dismiss();
    }
    public void setPopSpecDetail(View contactClientView) {
        popTerminalNameList = new PopupWindow(contactClientView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popTerminalNameList.setFocusable(true);
        // 设置pop管理背景
        popTerminalNameList.setBackgroundDrawable(new BitmapDrawable());
        // 触屏事件获得
        popTerminalNameList.setOutsideTouchable(true);
        // 弹起输入法避免遮住pop
        popTerminalNameList.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popTerminalNameList.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list last passed to setDatas, or the initial empty list; taps are
        // dropped when no listener was given.
        TerminalInfo terminal = datas.get(position);
        if (listener != null){
            listener.onItemClick(terminal);
        }
    }

    public interface OnTerminalNameListPopListener{
        void onItemClick(TerminalInfo info);
    }
}
