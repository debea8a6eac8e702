/*
 * Binds the visit-record list screen: a date and count header, a calendar button, a
 * pull-to-refresh list, and three filter tabs (all, new, return visit). The constructor resolves
 * the views from the Activity and builds two arrays, in matching order, of tab labels and
 * underlines. showTab uses a tab index to select one label and colour its underline orange after
 * resetting all of them. setListener wires every control to the TerminalCallOnRecordActivity,
 * which must implement the click, item-click and refresh listener interfaces.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.TerminalCallOnRecordActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TerminalCallOnRecordView {
    public ImageView imgcalendarwatch;
    public TextView tvtime;
    public LinearLayout layout;
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    private TextView tvall;
    private LinearLayout layutall;
    private View lineall;
    private TextView tvnewvisitingclients;
    private LinearLayout layutnewvisitingclients;
    private View linenewvisitingclients;
    private TextView tvreturnvisit;
    private LinearLayout layutreturnvisit;
    private View linereturnvisit;
    private LinearLayout layout_tab;
    /**
     * Parallel to views: index 0 is all, 1 is new visiting clients, 2 is return visit.
     */
    private TextView[] tvs;
    private View[] views;

    public TerminalCallOnRecordView(Context context) {
        imgcalendarwatch = (ImageView) ((Activity)context).findViewById(R.id.img_calendar_watch);
        tvtime = (TextView) ((Activity)context).findViewById(R.id.tv_time);
        layout = (LinearLayout) ((Activity)context).findViewById(R.id.layout);
        refreshlistview = (PullToRefreshListView) ((Activity)context).findViewById(R.id.refreshlistview);
        // Item clicks are registered on this inner ListView, not on the refresh wrapper.
        listView = refreshlistview.getRefreshableView();
        // BOTH turns on pull-down and pull-up, so the listener gets both refresh and load-more
        // gestures.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        layutreturnvisit = (LinearLayout) ((Activity)context).findViewById(R.id.layut_return_visit);
        linereturnvisit = ((Activity)context).findViewById(R.id.line_return_visit);
        tvreturnvisit = (TextView) ((Activity)context).findViewById(R.id.tv_return_visit);
        layutnewvisitingclients = (LinearLayout) ((Activity)context).findViewById(R.id.layut_new_visiting_clients);
        linenewvisitingclients = ((Activity)context).findViewById(R.id.line_new_visiting_clients);
        tvnewvisitingclients = (TextView) ((Activity)context).findViewById(R.id.tv_new_visiting_clients);
        layutall = (LinearLayout) ((Activity)context).findViewById(R.id.layut_all);
        lineall = ((Activity)context).findViewById(R.id.line_all);
        tvall = (TextView) ((Activity)context).findViewById(R.id.tv_all);
        layout_tab = (LinearLayout) ((Activity)context).findViewById(R.id.layout_tab);

        // The order here sets the index that showTab expects. Reordering these arrays changes
        // which tab each type selects.
        tvs = new TextView[]{tvall,tvnewvisitingclients,tvreturnvisit};
        views = new View[]{lineall,linenewvisitingclients,linereturnvisit};
    }

    /**
     * Only ever shows the tab bar. Passing false leaves whatever visibility the layout set.
     */
    public void setShow(boolean isShowTab) {
        if(isShowTab){
            layout_tab.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(TerminalCallOnRecordActivity terminalCallOnRecordActivity) {
        imgcalendarwatch.setOnClickListener(terminalCallOnRecordActivity);
        listView.setOnItemClickListener(terminalCallOnRecordActivity);
        refreshlistview.setOnRefreshListener(terminalCallOnRecordActivity);
        layutall.setOnClickListener(terminalCallOnRecordActivity);
        layutnewvisitingclients.setOnClickListener(terminalCallOnRecordActivity);
        layutreturnvisit.setOnClickListener(terminalCallOnRecordActivity);
    }

    public void setShowTvTime(String dateTime, int count) {
        // A count of 5 makes the header end in "共拜访5家终端" after dateTime.
        tvtime.setText(dateTime+"共拜访"+count+"家终端");
    }

    /**
     * type must be 0, 1 or 2, or the array access throws. Clearing every tab first leaves exactly
     * one selected.
     */
    public void showTab(int type) {
        setAllUnSelected();
        tvs[type].setSelected(true);
        views[type].setBackgroundResource(R.color.orange);


    }

    /**
     * Resets each label to unselected and each underline to the white_v2 background.
     */
    private void setAllUnSelected(){
        for(TextView tv:tvs){
            tv.setSelected(false);
        }
        for(View v:views){
            v.setBackgroundResource(R.color.white_v2);
        }
    }
}
