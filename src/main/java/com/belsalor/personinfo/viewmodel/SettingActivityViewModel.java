/*
 * Binds the settings screen: the constructor looks up each row and control in the Activity's
 * layout and makes the switch label visible, setShow fills in the version label, and setListener
 * routes every tap to the SettingActivity. The constructor must run after the Activity's content
 * view is set, because a missing view comes back as null and the later calls on it would throw.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.personinfo.activity.SettingActivity;

public class SettingActivityViewModel {
    /**
     * Must be an Activity, since the constructor casts it to one for every view lookup. It is kept
     * for the SPStorage reads in setShow.
     */
    public Context context;

    public LinearLayout llwaitforsign;
    public TextView tvwaitforsign;
    public LinearLayout lllogout;
    public LinearLayout llcheck;
    public TextView tvcurrentvesioncode;
    public LinearLayout llcleanstorage;
    public ImageView imgswitch2G;
    public LinearLayout ll_send_crash_log;
    public LinearLayout ll_send_url_log;
    public TextView tv_switch;
    public SettingActivityViewModel(Context context) {
        this.context = context;
        lllogout = (LinearLayout)((Activity)context).findViewById(R.id.ll_logout);
        llcheck= (LinearLayout)((Activity)context).findViewById(R.id.ll_check);
        llcleanstorage = (LinearLayout)((Activity)context).findViewById(R.id.ll_clean_storage);
        tvcurrentvesioncode = (TextView) ((Activity)context).findViewById(R.id.tv_current_vesion_code);
        llwaitforsign = (LinearLayout) ((Activity)context).findViewById(R.id.ll_wait_for_sign);
        tvwaitforsign = (TextView) ((Activity)context).findViewById(R.id.tv_wait_for_sign);
        imgswitch2G = (ImageView) ((Activity)context).findViewById(R.id.img_switch2G);
        ll_send_crash_log = (LinearLayout) ((Activity)context).findViewById(R.id.ll_send_crash_log);
        ll_send_url_log = (LinearLayout) ((Activity)context).findViewById(R.id.ll_send_url_log);
        tv_switch = (TextView) ((Activity)context).findViewById(R.id.tv_switch);
        // Shown whatever visibility the layout gives this label.
        tv_switch.setVisibility(View.VISIBLE);
    }

    public void setShow() {
        // Builds "v" + version name + "_api" + version number. A name of 1.2.0 and a number of 15
        // give "v1.2.0_api15".
        tvcurrentvesioncode.setText("v"+ SPStorage.getAppVersionName(context)+"_api"+SPStorage.getAppVersion(context));
    }

    /**
     * The same SettingActivity instance becomes the click listener for all eight views, so its
     * onClick has to tell them apart by the clicked view.
     */
    public void setListener(SettingActivity settingActivity) {
        imgswitch2G.setOnClickListener(settingActivity);
        llwaitforsign.setOnClickListener(settingActivity);
        llcleanstorage.setOnClickListener(settingActivity);
        llcheck.setOnClickListener(settingActivity);
        lllogout.setOnClickListener(settingActivity);
        tv_switch.setOnClickListener(settingActivity);
        ll_send_crash_log.setOnClickListener(settingActivity);
        ll_send_url_log.setOnClickListener(settingActivity);
    }
}
