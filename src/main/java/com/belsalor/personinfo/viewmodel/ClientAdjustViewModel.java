/*
 * Holds the client-reassignment screen. It has two ownership tabs, a sort bar with client-type,
 * allot-time and time-order controls, a client count label and a pull-to-refresh list.
 * ClientAdjustActivity receives every header click, row click and refresh through setListener. The
 * activity then calls setTabShow and setClientTypeShow to reflect its state.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.personinfo.activity.ClientAdjustActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClientAdjustViewModel {
    public       PullToRefreshListView    refreshlistview;
    public       ListView                 listView;
    private      TextView                 tv_give_me;
    private      TextView                 tv_give_other;
    public       RelativeLayout           layout_sort;
    private      LinearLayout             layout_clienttype;
    private      TextView                 tv_clienttype;
    public       ImageView                img_clienttype;
    public       LinearLayout             layout_allot_time;
    private      TextView                 tv_allot_time;
    public       ImageView                img_allot_time;
    public       LinearLayout             layout_time_sort;
    public       ImageView                img_time_sort;
    private      Context                  context;
    public       TextView                 tv_client_num;

    public ClientAdjustViewModel(Context context) {
        // The context is kept because setTabShow needs its resources after construction. It must
        // also be an Activity, or the cast below fails.
        this.context = context;
        Activity activity = (Activity) context;
        tv_give_me = (TextView) activity.findViewById(R.id.tv_give_me);
        // The constructor styles only tv_give_me as selected, so the screen opens looking like the
        // first tab. tv_give_other keeps its layout styling until setTabShow runs.
        tv_give_me.setTextColor(context.getResources().getColor(R.color.white_v2));
        tv_give_me.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_lift);
        tv_give_other = (TextView) activity.findViewById(R.id.tv_give_other);
        layout_sort = (RelativeLayout) activity.findViewById(R.id.layout_sort);
        layout_clienttype = (LinearLayout) activity.findViewById(R.id.layout_clienttype);
        tv_clienttype = (TextView) activity.findViewById(R.id.tv_clienttype);
        img_clienttype = (ImageView) activity.findViewById(R.id.img_clienttype);
        layout_allot_time = (LinearLayout) activity.findViewById(R.id.layout_allot_time);
        tv_allot_time = (TextView) activity.findViewById(R.id.tv_allot_time);
        img_allot_time = (ImageView) activity.findViewById(R.id.img_allot_time);
        layout_time_sort = (LinearLayout) activity.findViewById(R.id.layout_time_sort);
        img_time_sort = (ImageView) activity.findViewById(R.id.img_time_sort);
        tv_client_num = (TextView) activity.findViewById(R.id.tv_client_num);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // BOTH allows a refresh from either end of the list.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setListener(ClientAdjustActivity activity) {
        tv_give_me.setOnClickListener(activity);
        tv_give_other.setOnClickListener(activity);
        // All five clickable header views share one click listener, so the activity must tell them
        // apart by the clicked view.
        layout_clienttype.setOnClickListener(activity);
        layout_allot_time.setOnClickListener(activity);
        layout_time_sort.setOnClickListener(activity);
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
    }

    public void setClientTypeShow(final MyBizUserClassVO vo) {

        // An id of -1 shows the placeholder 客户类型 instead of a name, and any other id shows
        // vo.name. vo must not be null.
        if (vo.id != -1) {
            tv_clienttype.setText(vo.name);
        } else {
            tv_clienttype.setText("客户类型");
        }
    }

    //true 分配给我 false分配给别人
    public void setTabShow(boolean isMineTab) {
        // Each branch sets both tabs' text color and background together, so one call fully
        // replaces the previous look. The selected tab gets white text on an orange-bordered
        // shape, and the other gets black text on a gray-bordered shape.
        if (isMineTab){
            tv_give_me.setTextColor(context.getResources().getColor(R.color.white_v2));
            tv_give_me.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_lift);
            tv_give_other.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_give_other.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_right);
        }else{
            tv_give_me.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_give_me.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_lift);
            tv_give_other.setTextColor(context.getResources().getColor(R.color.white_v2));
            tv_give_other.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_right);
        }
    }
}
