/*
 * Shows a full-size drop-down popup with a list of message types, and reports the chosen position
 * and each dismissal to an OnReportedMsgTypeListPopListener. The constructor stores the list and
 * listener, inflates the layout, creates the PopupWindow, and then sizes and fills the list.
 * setPopShow anchors the popup below a view and setPopDismiss closes it. Tapping a row first calls
 * the listener's onItemClick and then dismisses, so the listener also gets onDismiss afterwards.
 */
package com.belsalor.personinfo.viewmodel;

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
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.personinfo.adapter.ReportedMsgTypeListPopAdapter;
import com.belsalor.personinfo.model.MessageTypeVO;

import java.util.ArrayList;
import java.util.List;

public class ReportedMsgTypeListPop implements AdapterView.OnItemClickListener {

    public PopupWindow popTerminalNameList;
    private View reportedMsgTypeListView;
    private ListView lv_terminal;
    private List<MessageTypeVO> msgTypes = new ArrayList<>();
    private ReportedMsgTypeListPopAdapter adapter;
    public Context context;

    private OnReportedMsgTypeListPopListener listener;

    public ReportedMsgTypeListPop(Context context, List<MessageTypeVO> msgTypes, OnReportedMsgTypeListPopListener listener) {
        this.context = context;
        // Must be set before initview runs, because the list height is computed from its size.
        this.msgTypes = msgTypes;
        this.listener = listener;
        reportedMsgTypeListView = LayoutInflater.from(context).inflate(R.layout.layout_terminal_name_pop, null);
        setPopSpecDetail(reportedMsgTypeListView);
        initview(reportedMsgTypeListView);

    }

    public void initview(View view) {

        lv_terminal = (ListView) view.findViewById(R.id.lv_terminal);

        ViewGroup.LayoutParams layoutParams = lv_terminal.getLayoutParams();
        // Each row counts as DisplayUtil.dip2px(context, 45) plus one pixel. If that call returns
        // 90, three types give (90 + 1) * 3 = 273 pixels, and an empty list gives 0.
        layoutParams.height = (DisplayUtil.dip2px(context, 45) + 1) * (msgTypes.size());
        lv_terminal.setLayoutParams(layoutParams);

        lv_terminal.setOnItemClickListener(this);

        adapter = new ReportedMsgTypeListPopAdapter(context, msgTypes);
        lv_terminal.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setPopShow(View view) {
        try {
            // From API 24 the height is the space between the anchor's bottom edge and the bottom
            // of the screen; a 1920-pixel screen with the anchor ending at 400 gives 1520.
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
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

        popTerminalNameList = new PopupWindow(contactClientView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable lets the popup take touch and key focus, so the back key closes it.
        popTerminalNameList.setFocusable(true);

        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        popTerminalNameList.setBackgroundDrawable(new BitmapDrawable());

        popTerminalNameList.setOutsideTouchable(true);

        popTerminalNameList.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);

        popTerminalNameList.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        popTerminalNameList.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener may be null; dismissals then go unreported.
                if (listener != null) {
                    listener.onDismiss();
                }

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onItemClick(position);
        }
        setPopDismiss();
    }

    /**
     * onItemClick receives the tapped row's index in the list given to the constructor, and
     * onDismiss runs however the popup closes, including after a row tap.
     */
    public interface OnReportedMsgTypeListPopListener {

        public void onDismiss();

        public void onItemClick(int position);
    }
}
