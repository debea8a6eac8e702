/*
 * Looks up and drives the complaint list screen, which has a pull-to-refresh list and three state
 * tabs. The constructor finds every view in the activity's layout and sets the list to refresh
 * from both ends. setListener hands item clicks, refresh callbacks and tab clicks to
 * NewClientComplainActivity, and setTabShow paints the tab that matches a state code. The
 * constructor must run after the activity's content view is set.
 */
package com.belsalor.complain.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class NewClientComplainView {

    private Context context;
    /**
     * Public, so code outside this class can reach the list directly; listView is the inner
     * ListView that refreshlistview wraps.
     */
    public PullToRefreshListView refreshlistview;
    public ListView listView;
    private TextView tv_wode;
    private LinearLayout layut_disposeing;
    private View line_disposeing;
    private TextView tv_disposeing;
    private LinearLayout layut_undispose;
    private TextView tv_undispose;
    private View line_undispose;
    private LinearLayout layut_yet_dispose;
    private TextView tv_yet_dispose;
    private View line_yet_dispose;
    private LinearLayout layout_sort;
    private LinearLayout layout_satisfaction_type;
    private LinearLayout layout_person_charge;
    private LinearLayout layout_processor;
    private TextView tv_satisfaction_type;
    private TextView tv_person_charge;
    private TextView tv_processor;
    private ImageView img_satisfaction_type;
    private ImageView img_person_charge;
    private ImageView img_processor;

    public NewClientComplainView(Context context){
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity)context;

        tv_wode = (TextView) activity.findViewById(R.id.tv_wode);
        refreshlistview = (PullToRefreshListView) activity.findViewById(R.id.refreshlistview);
        // The inner ListView can only be fetched once refreshlistview is found, and item clicks
        // are registered on it rather than on the wrapper.
        listView = refreshlistview.getRefreshableView();
        // Mode.BOTH lets the user pull down from the top and pull up from the bottom. Both
        // gestures reach the activity through the refresh listener set in setListener.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        layut_disposeing = (LinearLayout) activity.findViewById(R.id.layut_disposeing);
        line_disposeing = activity.findViewById(R.id.line_disposeing);
        tv_disposeing = (TextView) activity.findViewById(R.id.tv_disposeing);
        layut_undispose = (LinearLayout) activity.findViewById(R.id.layut_undispose);
        line_undispose = activity.findViewById(R.id.line_undispose);
        tv_undispose = (TextView) activity.findViewById(R.id.tv_undispose);
        layut_yet_dispose = (LinearLayout) activity.findViewById(R.id.layut_yet_dispose);
        line_yet_dispose = activity.findViewById(R.id.line_yet_dispose);
        tv_yet_dispose = (TextView) activity.findViewById(R.id.tv_yet_dispose);
        layout_sort = (LinearLayout) activity.findViewById(R.id.layout_sort);
        layout_satisfaction_type = (LinearLayout) activity.findViewById(R.id.layout_satisfaction_type);
        layout_person_charge = (LinearLayout) activity.findViewById(R.id.layout_person_charge);
        layout_processor = (LinearLayout) activity.findViewById(R.id.layout_processor);
        tv_satisfaction_type = (TextView) activity.findViewById(R.id.tv_satisfaction_type);
        tv_person_charge = (TextView) activity.findViewById(R.id.tv_person_charge);
        tv_processor = (TextView) activity.findViewById(R.id.tv_processor);
        img_satisfaction_type = (ImageView) activity.findViewById(R.id.img_satisfaction_type);
        img_person_charge = (ImageView) activity.findViewById(R.id.img_person_charge);
        img_processor = (ImageView) activity.findViewById(R.id.img_processor);

    }

    public void setShow(){


    }

    public void setListener(NewClientComplainActivity activity){

        // The activity must implement the item-click, refresh and click listener interfaces, and
        // it receives all three tab clicks through one onClick.
        listView.setOnItemClickListener(activity);
        refreshlistview.setOnRefreshListener(activity);
        layut_undispose.setOnClickListener(activity);
        layut_disposeing.setOnClickListener(activity);
        layut_yet_dispose.setOnClickListener(activity);
    }

    // Highlights the tab for the given state: 1 and 2 pick the first two tabs, anything else the last one
    public void setTabShow(int state){
        // Every branch writes all three tabs, so the result does not depend on which tab was shown
        // before. The chosen tab's text is selected and its underline turns orange; the other two
        // are unselected with white_v2 underlines.
        if(state == 1){
            // State 1 chooses the undispose tab.
            tv_undispose.setSelected(true);
            line_undispose.setBackgroundResource(R.color.orange);
            tv_disposeing.setSelected(false);
            line_disposeing.setBackgroundResource(R.color.white_v2);
            tv_yet_dispose.setSelected(false);
            line_yet_dispose.setBackgroundResource(R.color.white_v2);

        }else if(state == 2){
            // State 2 chooses the disposeing tab.
            tv_undispose.setSelected(false);
            line_undispose.setBackgroundResource(R.color.white_v2);
            tv_disposeing.setSelected(true);
            line_disposeing.setBackgroundResource(R.color.orange);
            tv_yet_dispose.setSelected(false);
            line_yet_dispose.setBackgroundResource(R.color.white_v2);
        }else{
            // For example, state 0 or 3 lands here and selects tv_yet_dispose, so an unexpected
            // code still leaves exactly one tab highlighted.
            tv_undispose.setSelected(false);
            line_undispose.setBackgroundResource(R.color.white_v2);
            tv_disposeing.setSelected(false);
            line_disposeing.setBackgroundResource(R.color.white_v2);
            tv_yet_dispose.setSelected(true);
            line_yet_dispose.setBackgroundResource(R.color.orange);
        }
    }
}
