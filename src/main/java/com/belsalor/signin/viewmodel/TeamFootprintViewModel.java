/*
 * Binds the team-footprint fragment's header and list and sends all their events to
 * TeamFootprintFragment. The views are a back image, tv_wode, a calendar bar, two counters with
 * labels, a scope filter, a pull-to-refresh list and a swipe-to-load grid. The fragment must
 * implement every listener type used in setListener, plus OnGridItemClickListener for grid taps.
 * setSelected highlights one counter pair, setShow writes both numbers, and getRoleType sets
 * tv_wode's visibility from the stored login's role types.
 */
package com.belsalor.signin.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.CalendarLayout;
import com.belsalor.signin.activity.TeamFootprintFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TeamFootprintViewModel {
    public LinearLayout layout_scope;
    public TextView tv_scope;
    private TextView tv_footprint_distribute;
    private LinearLayout layout_signin;
    private LinearLayout layout_no_signin;
    private TextView tv_signin_num;
    private TextView tv_no_signin_num;
    private TextView tv_signin;
    private TextView tv_no_signin;
    public PullToRefreshListView refreshlistview;
    public SwipeToLoadLayout swipetoloadlayout;
    public GridView swipe_target;
    /**
     * tvs holds the count views and tvs2 their labels, both ordered as the tv_signin pair then the
     * tv_no_signin pair, so one index picks a matching count and label.
     */
    public TextView[] tvs;
    public TextView[] tvs2;
    public CalendarLayout cancel_layout;
    private TextView tv_wode;
    /**
     * Set to true once a matching role is found and never cleared again in this object.
     */
    private boolean isJJR;
    private OnGridItemClickListener onGridItemClickListener;
    public ImageView layout_back;
    public ListView listView;
    public TeamFootprintViewModel(View up_layout) {
        layout_back = (ImageView) up_layout.findViewById(R.id.layout_back);
        tv_wode = (TextView) up_layout.findViewById(R.id.tv_wode);
        cancel_layout = (CalendarLayout) up_layout.findViewById(R.id.cancel_layout);
        tv_footprint_distribute= (TextView) up_layout.findViewById(R.id.tv_footprint_distribute);
        layout_signin = (LinearLayout) up_layout.findViewById(R.id.layout_signin);
        layout_no_signin = (LinearLayout) up_layout.findViewById(R.id.layout_no_signin);
        tv_signin_num = (TextView) up_layout.findViewById(R.id.tv_signin_num);
        tv_no_signin_num = (TextView) up_layout.findViewById(R.id.tv_no_signin_num);
        tv_signin = (TextView) up_layout.findViewById(R.id.tv_signin);
        tv_no_signin = (TextView) up_layout.findViewById(R.id.tv_no_signin);
        refreshlistview= (PullToRefreshListView) up_layout.findViewById(R.id.refreshlistview);
        // The inner ListView gets the item-click listener and the wrapper gets the refresh
        // listener; Mode.BOTH allows pulling from either end.
        listView=refreshlistview.getRefreshableView();
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        swipetoloadlayout= (SwipeToLoadLayout) up_layout.findViewById(R.id.swipetoloadlayout);
        swipe_target= (GridView) up_layout.findViewById(R.id.swipe_target);
        layout_scope=(LinearLayout) up_layout.findViewById(R.id.layout_scope);
        tv_scope= (TextView) up_layout.findViewById(R.id.tv_scope);
        tvs=new TextView[]{tv_signin_num,tv_no_signin_num};
        tvs2=new TextView[]{tv_signin,tv_no_signin};
    }
    public void setListener(TeamFootprintFragment activity){
        onGridItemClickListener=activity;
        layout_back.setOnClickListener(activity);
        tv_wode.setOnClickListener(activity);
        cancel_layout.setOnClickListener(activity);
        tv_footprint_distribute.setOnClickListener(activity);
        layout_signin.setOnClickListener(activity);
        layout_no_signin.setOnClickListener(activity);
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
        layout_scope.setOnClickListener(activity);
        swipetoloadlayout.setOnRefreshListener(activity);
        swipetoloadlayout.setOnLoadMoreListener(activity);
        // Grid taps are forwarded to OnGridItemClickListener as a position only, and are ignored
        // if no listener is stored.
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(onGridItemClickListener!=null){
                    onGridItemClickListener.onGridItemClickListener(position);
                }
            }
        });
    }
    /**
     * position 0 selects the tv_signin pair and 1 the tv_no_signin pair; any other value throws
     * after everything has been cleared.
     */
    public void setSelected(int position) {
        setAllUnSelected();
        tvs[position].setSelected(true);
        tvs2[position].setSelected(true);
    }
    private void setAllUnSelected() {
        for (TextView tv : tvs) {
            tv.setSelected(false);
        }
        for (TextView tv : tvs2) {
            tv.setSelected(false);
        }
    }

    /**
     * teemprint goes to the first counter and myprint to the second; concatenating with an empty
     * string turns each int into text, so 12 becomes "12".
     */
    public void setShow(int teemprint, int myprint) {
        tv_signin_num.setText(teemprint+"");
        tv_no_signin_num.setText(myprint+"");
    }
    public interface OnGridItemClickListener{
        void onGridItemClickListener(int position);
    }
    //经纪人角色才显示tv_wode
    public void getRoleType(Context context) {
        // With no stored login or no role list, tv_wode keeps its current visibility. Otherwise it
        // is visible if any role equals the 经纪人 type and gone if none does, unless isJJR is
        // already true from an earlier call.
        BizUserLoginResult userResult= SPStorage.getBizUserResult(context);
        if(userResult!=null&&userResult.brokerRO.roleTypes!=null){
            for(int i=0;i<userResult.brokerRO.roleTypes.size();i++){
                if(userResult.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.经纪人.type)){
                    isJJR=true;
                }
            }
            tv_wode.setVisibility(isJJR?View.VISIBLE:View.GONE);
        }
    }
}
