/*
 * Looks up the back button, title and notice pager in an activity's layout and wires the back
 * button to NoticeActivity, which must have set its content view before the constructor runs.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.NoticeActivity;
import com.alvovo.tools.controls.MyViewPager;

public class NoticeActivityViewModel {

    public ImageView img_back;
    public MyViewPager viewpager_notice;
    public TextView tv_title;

    private Context context;

    public NoticeActivityViewModel(Context context) {

        this.context = context;

        // Fails with a ClassCastException if the context is not an Activity.
        Activity view = (Activity) context;
        img_back = (ImageView) view.findViewById(R.id.layout_back);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        viewpager_notice = (MyViewPager) view.findViewById(R.id.viewpager_notice);
    }


    public void setListener(NoticeActivity listener) {
        img_back.setOnClickListener(listener);
    }

}
