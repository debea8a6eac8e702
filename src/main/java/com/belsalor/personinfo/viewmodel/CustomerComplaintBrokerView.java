/*
 * Holds the complaint list screen: a pull-to-refresh list and two reply-status tabs, each a layout
 * with a label and an underline view. CustomerComplaintBrokerActivity gets row clicks, refreshes
 * and both tab clicks through setListener. It calls setTabShow to mark the active tab and show its
 * count.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.CustomerComplaintBrokerActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CustomerComplaintBrokerView {
    public        PullToRefreshListView    refreshlistview;
    public ListView listView;
    private LinearLayout layutalreadyreply;
    private View linealreadyreply;
    private TextView tvalreadyreply;
    private LinearLayout layutwaitreply;
    private View linewaitreply;
    private TextView tvwaitreply;
    private Context context;
    public CustomerComplaintBrokerView(Context context) {
        this.context = context;
        Activity activity = (Activity) context;
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH lets the list refresh when pulled at either end.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        layutalreadyreply = (LinearLayout) activity.findViewById(R.id.layut_already_reply);
        linealreadyreply = activity.findViewById(R.id.line_already_reply);
        tvalreadyreply = (TextView) activity.findViewById(R.id.tv_already_reply);

        layutwaitreply = (LinearLayout) activity.findViewById(R.id.layut_wait_reply);
        linewaitreply = activity.findViewById(R.id.line_wait_reply);
        tvwaitreply = (TextView) activity.findViewById(R.id.tv_wait_reply);

    }

    public void setShow() {

    }

    public void setListener(CustomerComplaintBrokerActivity context) {
        listView.setOnItemClickListener(context);
        refreshlistview.setOnRefreshListener(context);
        // Clicks are registered on the whole tab layouts, not on the inner labels, and both go to
        // the same listener.
        layutwaitreply.setOnClickListener(context);
        layutalreadyreply.setOnClickListener(context);
    }


    public void setTabShow(int replyStatus, int num) {
        // Only status 1 marks the wait tab, and any other value marks the replied tab. The count
        // goes only on the active tab's label, and the other label is reset to its plain text so
        // no old count remains. For example, setTabShow(1, 3) shows 待回复(3) with an orange
        // underline and 已回复 with a white one.
        if (replyStatus == 1) {
            tvwaitreply.setText("待回复" + "(" + num + ")");
            tvalreadyreply.setText("已回复");
            tvwaitreply.setSelected(true);
            linewaitreply.setBackgroundResource(R.color.orange);
            tvalreadyreply.setSelected(false);
            linealreadyreply.setBackgroundResource( R.color.white_v2);
        } else {
            tvwaitreply.setText("待回复");
            tvalreadyreply.setText("已回复" + "(" + num + ")");
            tvwaitreply.setSelected(false);
            linewaitreply.setBackgroundResource( R.color.white_v2);
            tvalreadyreply.setSelected(true);
            linealreadyreply.setBackgroundResource( R.color.orange);
        }
    }
}
