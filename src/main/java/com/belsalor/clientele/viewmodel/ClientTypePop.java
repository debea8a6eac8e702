/*
 * Shows a full-screen popup listing client types over a backing view and reports the chosen type.
 * The constructor inflates the content, creates the PopupWindow and then wires the list and
 * backing view, so popupWindow exists before any click handler can run. setPopShow resizes the
 * list and drops the popup below an anchor. Picking an item logs an analytics event, notifies the
 * listener and dismisses, and every dismissal reaches the listener's onDismiss.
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
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.products.adapters.TerminalShowTypeAdapter;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

public class ClientTypePop implements AdapterView.OnItemClickListener {


    /**
     * Replaced by the constructor's list, which the adapter also reads, so positions in
     * onItemClick index the same data that is shown.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private Context context;
    private ListView listView;
    private TerminalShowTypeAdapter adapter;
    public PopupWindow popupWindow;
    private View view;
    private View bg_view;
    private OnClientTypeListener listener;

    public ClientTypePop(Context context, List<MyBizUserClassVO> list, OnClientTypeListener listener) {
        this.context = context;
        this.bizUserClassVOs = list;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without a parent because the PopupWindow hosts it, not a view tree.
        view = inflater.inflate(R.layout.layout_terminal_show_type, null);
        setPopSpecDetail(view);

        this.initView(view);
    }

    private void initView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        bg_view = rootView.findViewById(R.id.bg_view);

        adapter = new TerminalShowTypeAdapter(context, bizUserClassVOs);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here fires the dismiss listener, so the caller is told in the same
                // way as after an item pick.
                popupWindow.dismiss();
            }
        });

    }

    /**
     * From API 24 the popup height is cut to the space below the anchor: a 1920 px screen with the
     * anchor's bottom at 400 px gives 1520 px. Older versions keep the full-height size. Any
     * exception from showing is printed and swallowed, so the popup may simply not appear.
     */
    public void setPopShow(View layout_clienttype) {
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(layoutParams);
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                layout_clienttype.getGlobalVisibleRect(rect);
                int h = layout_clienttype.getResources().getDisplayMetrics().heightPixels - rect.bottom;// 得到锚点View下方剩余空间的高度
                popupWindow.setHeight(h);
            }
            popupWindow.showAsDropDown(layout_clienttype);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置pupupwindow的各种属性
     *
     * @param contactClientView
     */
    public void setPopSpecDetail(View contactClientView) {

        // Created at full size. Together with focus, a background drawable and outside touch, this
        // lets taps outside the content dismiss it.
        popupWindow = new PopupWindow(contactClientView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        ///设置弹出时输入框的模式
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list directly, so the list must not change between display and
        // click without the adapter being notified.
        MyBizUserClassVO classVO = bizUserClassVOs.get(position);
        YJPAgent.onEvent(context,"筛选_"+classVO.name,null);
        if (listener != null) listener.onClientTypeListener(classVO, position);
        // Dismissing comes last, so the listener sees the pick before its onDismiss runs.
        popupWindow.dismiss();
    }
}
