/*
 * Looks up the register-list screen's views from an Activity and keeps them in public fields: four
 * filter tabs held in order in textViews, an add button, and a pull-to-refresh list whose inner
 * ListView is exposed. The constructor selects the tab at ApiConstants.RegisterState.全部's state.
 * After that, setTabShow moves the selection by index, and setListener sends every click,
 * item-click and refresh event to one PersonRegisterListActivity.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PersonRegisterListView {
    /**
     * The order tv_all, tv_audit_pass, tv_audit_ing, tv_audit_failed gives each tab the index that
     * setTabShow compares against. tv_add_register is not in this list, so it never gets a
     * selected state.
     */
    public List<TextView> textViews;
    private TextView tv_all, tv_audit_pass, tv_audit_ing, tv_audit_failed, tv_add_register;
    public PullToRefreshListView refreshlistview;
    public ListView listView;

    /**
     * The Context is cast to Activity for every lookup, so a Context that is not an Activity
     * throws ClassCastException.
     */
    public PersonRegisterListView(Context activity) {
        textViews = new ArrayList<>();
        tv_all = (TextView) ((Activity) activity).findViewById(R.id.tv_all);
        tv_audit_pass = (TextView) ((Activity) activity).findViewById(R.id.tv_audit_pass);
        tv_audit_ing = (TextView) ((Activity) activity).findViewById(R.id.tv_audit_ing);
        tv_audit_failed = (TextView) ((Activity) activity).findViewById(R.id.tv_audit_failed);
        textViews.add(tv_all);
        textViews.add(tv_audit_pass);
        textViews.add(tv_audit_ing);
        textViews.add(tv_audit_failed);
        tv_add_register = (TextView) ((Activity) activity).findViewById(R.id.tv_add_register);
        refreshlistview = (PullToRefreshListView) ((Activity) activity).findViewById(R.id.refreshlistview);
        listView = refreshlistview.getRefreshableView();
        // Mode BOTH turns on refreshing from both ends of the list, pulling down and pulling up.
        refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
        setTabShow(ApiConstants.RegisterState.全部.state);
    }

    public void setShow() {

    }

    /**
     * A currPosition from 0 to 3 selects exactly that tab and clears the rest. Any other value,
     * for example -1 or 4, clears all four.
     */
    public void setTabShow(int currPosition) {
        for (int i = 0; i < textViews.size(); i++) {
            if ((i) == currPosition) {
                textViews.get(i).setSelected(true);
            } else {
                textViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Call this after construction. The activity has to implement the click, item-click and
     * refresh listener types that these setters take.
     */
    public void setListener(PersonRegisterListActivity personRegisterListActivity) {
        tv_all.setOnClickListener(personRegisterListActivity);
        tv_audit_pass.setOnClickListener(personRegisterListActivity);
        tv_audit_ing.setOnClickListener(personRegisterListActivity);
        tv_audit_failed.setOnClickListener(personRegisterListActivity);
        tv_add_register.setOnClickListener(personRegisterListActivity);
        listView.setOnItemClickListener(personRegisterListActivity);
        refreshlistview.setOnRefreshListener(personRegisterListActivity);
    }

}
