/*
 * Shows a list of MyBizUserClassVO choices in a popup anchored below a view and reports the picked
 * item to OnWhetherAchieveStateListener. The constructor inflates the layout, builds the window
 * and wires the list and background, but nothing appears until setPopShow(anchor) is called.
 * Picking an item reports it and then dismisses. The window's dismiss listener calls onDismiss for
 * every way of closing, so after a pick the listener receives onWhetherAchieveItem first and then
 * onDismiss.
 */
package com.belsalor.clientele.viewmodel;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.products.adapters.TerminalShowTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :选择是否达成状态的popupwindow
 */


public class WhetherAchieveStatePop implements AdapterView.OnItemClickListener {

    private Context context;
    private View view;
    private ListView listView;
    private TerminalShowTypeAdapter adapter;
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    public PopupWindow popupWindow;
    private View bg_view;

    private OnWhetherAchieveStateListener listener;
    public WhetherAchieveStatePop(Context context, List<MyBizUserClassVO> bizUserClassVOs, OnWhetherAchieveStateListener listener){
        this.context = context;
        // The caller's list replaces the default empty list and is the same list given to the
        // adapter, so positions in onItemClick match the rows shown.
        this.bizUserClassVOs = bizUserClassVOs;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.layout_terminal_show_type, null);
        setPopSpecDetail(view);
        initView(view);
    }

    private void initView(View view){
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        bg_view = (View) view.findViewById(R.id.bg_view);

        adapter = new TerminalShowTypeAdapter(context, bizUserClassVOs);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    public void setPopShow(View view){
        // The list is reset to full width and wrap-content height, so it is only as tall as its
        // rows.
        ViewGroup.LayoutParams lp = listView.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(lp);
        try{
        // On API 24 and above, the window height is cut to the space between the anchor's visible
        // bottom and the screen bottom. For example, a 1920px-high display with the anchor ending
        // at 300px gives a height of 1620. Below 24, the MATCH_PARENT height from setPopSpecDetail
        // is kept.
        if(Build.VERSION.SDK_INT>=24){//适配7.0
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
            popupWindow.showAsDropDown(view);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setPopSpecDetail(View contactClientView) {
        // 创建一个popupwindow
        popupWindow = new PopupWindow(contactClientView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bitmapDrawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Runs for item picks, background taps and outside touches alike, which is how the
        // listener learns the popup has closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if(listener!=null) listener.onDismiss();

            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i is used directly as the index into bizUserClassVOs.
        MyBizUserClassVO bizUserClassVO = bizUserClassVOs.get(i);
        if(listener!=null) listener.onWhetherAchieveItem(bizUserClassVO, i);
        popupWindow.dismiss();

    }

    public interface OnWhetherAchieveStateListener{
        void onWhetherAchieveItem(MyBizUserClassVO bizUserClassVO, int position);
        void onDismiss();
    }
}
