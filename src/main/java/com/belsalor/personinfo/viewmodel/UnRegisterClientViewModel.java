/*
 * Binds the client-list screen: a two-part toggle (unregistered, registered) above a
 * pull-to-refresh list. The constructor finds the views in the Activity and turns on pulling both
 * ways. setListener wires the toggle, item taps and refresh gestures to the
 * UnRegisterClientActivity. setShow restyles the toggle to mark the chosen side.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.personinfo.activity.UnRegisterClientActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class UnRegisterClientViewModel {
    private TextView tv_unregister;
    private TextView tv_register;
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    /**
     * Kept for the color lookups in setShow. It must be an Activity, because the constructor casts
     * it.
     */
    private Context context;

    public UnRegisterClientViewModel(Context context) {
        this.context = context;
        tv_unregister = (TextView) ((Activity)context).findViewById(R.id.tv_unregister);
        tv_register = (TextView) ((Activity)context).findViewById(R.id.tv_register);
        refreshlistview = (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * The Activity must implement View.OnClickListener, AdapterView.OnItemClickListener and the
     * refresh listener.
     */
    public void setListener(UnRegisterClientActivity unRegisterClientActivity) {
        tv_unregister.setOnClickListener(unRegisterClientActivity);
        tv_register.setOnClickListener(unRegisterClientActivity);
        listView.setOnItemClickListener(unRegisterClientActivity);
        refreshlistview.setOnRefreshListener(unRegisterClientActivity);
    }
    public void setShow(int registerType) {
        // The chosen side gets white text on an orange-bordered shape and the other gets black
        // text on a gray one. Any value other than the unregistered type marks the registered
        // side.
        if(registerType== ApiConstants.UnRegisterClientType.未注册客户.type){
            tv_unregister.setTextColor(context.getResources().getColor(R.color.white_v2));
            tv_unregister.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_lift);
            tv_register.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_register.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_right);
        }else{
            tv_unregister.setTextColor(context.getResources().getColor(R.color.black_v2));
            tv_unregister.setBackgroundResource(R.drawable.shape_bg_white_corner_gray_border_lift);
            tv_register.setTextColor(context.getResources().getColor(R.color.white_v2));
            tv_register.setBackgroundResource(R.drawable.shape_bg_white_corner_orange_border_right);
        }

    }
}
