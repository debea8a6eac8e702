/*
 * Shows a list of MyBizUserClassVO choices in a full-screen popup below an anchor view and reports
 * the picked entry. The constructor inflates the layout, builds the PopupWindow, then fills the
 * list, and setPopShow must come after construction to display it. Picking an entry logs an
 * analytics event, calls onOrderTimeListener and dismisses. Every dismissal, whether by item,
 * backdrop tap or outside touch, ends in onOrderTimePopDismiss.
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

public class OrderTimePop implements AdapterView.OnItemClickListener {

    private Context context;
    public PopupWindow popupWindow;
    private View view;

    private ListView listView;
    private TerminalShowTypeAdapter adapter;
    /**
     * Replaced by the constructor's list; the adapter shares that same list, so onItemClick
     * positions index it directly.
     */
    private List<MyBizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private OnOrderTimePopListener listener;
    private View bg_view;
    public OrderTimePop(Context context,List<MyBizUserClassVO> bizUserClassVOs ,OnOrderTimePopListener listener){
        this.context = context;
        this.bizUserClassVOs = bizUserClassVOs;
        this.listener = listener;
        view = LayoutInflater.from(context).inflate(R.layout.layout_terminal_show_type, null);
        setPopSpecDetail(view);
        initView(view);
    }


    private void initView(View view) {
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        bg_view = view.findViewById(R.id.bg_view);
        adapter = new TerminalShowTypeAdapter(context, bizUserClassVOs);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The popup fills the screen, so bg_view covers the area around the list and closes the
        // popup on tap.
        bg_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }
    /**
     * The list is set to full width and content height so it takes only the rows it needs inside
     * the popup.
     */
    public void setPopShow(View view) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        listView.setLayoutParams(params);

        try {
            // From Android 7.0 a full-height popup would cover the anchor, so limit it to the space below
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                Rect r = new Rect();
                view.getGlobalVisibleRect(r);
                int screenHeight  = view.getResources().getDisplayMetrics().heightPixels;
                // Leaves the popup only the space under the anchor; with a 1920 px screen and an
                // anchor ending at 400 px the popup gets 1520 px.
                int heightH =  screenHeight - r.bottom;
                popupWindow.setHeight(heightH);
            }
            popupWindow.showAsDropDown(view);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setPopSpecDetail(View contactClientView) {

        popupWindow = new PopupWindow(contactClientView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A background drawable together with outside touchable lets touches outside the window
        // dismiss it; focusable lets it take key events such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onOrderTimePopDismiss();
                }
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyBizUserClassVO bizUserClassVO = bizUserClassVOs.get(position);
        // Logged before the listener call, under an event name ending with the entry's name.
        YJPAgent.onEvent(context, "筛选_" + bizUserClassVO.name, null);

        if (listener != null)
            listener.onOrderTimeListener(bizUserClassVO, position);
        popupWindow.dismiss();
    }

    public interface OnOrderTimePopListener {
        void onOrderTimeListener(MyBizUserClassVO bizUserClassVO, int position);

        void onOrderTimePopDismiss();
    }
}
