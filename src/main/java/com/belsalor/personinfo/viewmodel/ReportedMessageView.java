/*
 * Looks up the widgets of a message-report form in the activity's layout, sends clicks on the
 * arrow and the submit button to ReportedMessageActivity, and flips the arrow image between up and
 * down.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.ReportedMessageActivity;

public class ReportedMessageView {


    public LinearLayout layout_reported_type;
    public TextView btnreported;
    public EditText etreportedcontent;
    public ImageView imgdown;
    public TextView tvreportedtype;


    public ReportedMessageView(Context context) {


        // The context must be an Activity, or this cast throws.
        Activity view = (Activity) context;
        layout_reported_type = (LinearLayout) view.findViewById(R.id.layout_reported_type);

        btnreported = (TextView) view.findViewById(R.id.btn_reported);

        etreportedcontent = (EditText) view.findViewById(R.id.et_reported_content);

        imgdown = (ImageView) view.findViewById(R.id.img_down);

        tvreportedtype = (TextView) view.findViewById(R.id.tv_reported_type);

    }


    public void setListener(ReportedMessageActivity listener) {
        imgdown.setOnClickListener(listener);
        btnreported.setOnClickListener(listener);
    }

    /**
     * true selects the up-arrow image and false the down-arrow one; no other widget changes.
     */
    public void setShow(boolean isShowUP) {
        if (isShowUP) {
            imgdown.setImageResource(R.mipmap.ic_txtarrow_up);
        }else{
            imgdown.setImageResource(R.mipmap.ic_txtarrow_down);

        }
    }
}
