/*
 * Binds the two-tab sign-in screen: a view pager plus a sign-in tab and a footprint tab, each an
 * icon and a label inside a clickable layout. setListener sends both tab clicks to SigninActivity,
 * and setSelected marks one tab's icon and label as selected.
 */
package com.belsalor.signin.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.signin.activity.SigninActivity;
import com.alvovo.tools.controls.MyViewPager;

public class SigninViewModel {
    public MyViewPager viewpager;
    public LinearLayout layout_lable;
    public LinearLayout layout_footprint;
    public ImageView img_footprint;
    public ImageView img_signin;
    public TextView tv_signin;
    public LinearLayout layout_signin;
    public TextView tv_footprint;
    private ImageView[] imgs;
    private TextView[] tvs;
    public SigninViewModel(Context context) {
        Activity thisActivity = (Activity) context;
        viewpager = (MyViewPager) thisActivity.findViewById(R.id.viewpager);
        layout_lable = (LinearLayout) thisActivity.findViewById(R.id.layout_lable);
        layout_signin = (LinearLayout) thisActivity.findViewById(R.id.layout_signin);
        layout_footprint = (LinearLayout) thisActivity.findViewById(R.id.layout_footprint);
        img_signin = (ImageView) thisActivity.findViewById(R.id.img_signin);
        img_footprint = (ImageView) thisActivity.findViewById(R.id.img_footprint);
        tv_signin = (TextView) thisActivity.findViewById(R.id.tv_signin);
        tv_footprint = (TextView) thisActivity.findViewById(R.id.tv_footprint);
        // Index 0 is the sign-in tab and index 1 the footprint tab in both arrays, so imgs and tvs
        // must keep the same order.
        imgs=new ImageView[]{img_signin,img_footprint};
        tvs=new TextView[]{tv_signin,tv_footprint};
    }
    public void setListener(SigninActivity activity){
        layout_signin.setOnClickListener(activity);
        layout_footprint.setOnClickListener(activity);
    }
    /**
     * Clears every tab first, so exactly one tab is selected afterwards. position must be 0 or 1;
     * any other value throws ArrayIndexOutOfBoundsException after everything has already been
     * cleared.
     */
    public void setSelected(int position) {
        setAllUnSelected();
        imgs[position].setSelected(true);
        tvs[position].setSelected(true);
    }

    private void setAllUnSelected() {
        for (ImageView img : imgs) {
            img.setSelected(false);
        }
        for (TextView tv : tvs) {
            tv.setSelected(false);
        }
    }
}
