/*
 * Holds the views of one complaint list row so the adapter can rebind recycled rows without
 * repeated lookups. The constructor resolves the child views inside the given row view. setShow
 * writes a record's time, state label, company, user and complaint text, and hooks the call button
 * to that record's phone number.
 */
package com.belsalor.complain.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.CallUpDialog;

public class NewClientComplainItem {

    private Context context;
    private TextView tvcomplaincontent;
    private TextView tvcomplaintype;
    private LinearLayout layoutcallup;
    private ImageView imgcallup;
    private TextView tvuserinfo;
    private TextView tvterminalname;
    private TextView tvrecoilstate;
    private TextView tvtime;
    private TextView tv_order_no;
    private TextView tv_order_info;
    private TextView tv_complain_info;

    public NewClientComplainItem(View convertView,Context context){
        this.context = context;
        // Lookups run against the row view, not the activity, so each row's holder points at its
        // own children.
        tvcomplaincontent = (TextView) convertView.findViewById(R.id.tv_complain_content);
        tvcomplaintype = (TextView) convertView.findViewById(R.id.tv_complain_type);
        layoutcallup = (LinearLayout) convertView.findViewById(R.id.layout_call_up);
        imgcallup = (ImageView) convertView.findViewById(R.id.img_callup);
        tvuserinfo = (TextView) convertView.findViewById(R.id.tv_user_info);
        tvterminalname = (TextView) convertView.findViewById(R.id.tv_terminal_name);
        tvrecoilstate = (TextView) convertView.findViewById(R.id.tv_recoil_state);
        tvtime = (TextView) convertView.findViewById(R.id.tv_time);
        tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
        tv_order_info = (TextView) convertView.findViewById(R.id.tv_order_info);
        tv_complain_info = (TextView) convertView.findViewById(R.id.tv_complain_info);
    }

    public void setShow(final FeedBackVO feedBackVO){
        tvtime.setText(feedBackVO.createTime);
        // State and complaint type are shown as labels looked up in ApiConstants from the record's
        // codes. The other fields are written as they arrive, without the nullToEmpty wrapping
        // used on the detail screen.
        tvrecoilstate.setText(ApiConstants.ReplyState.getReplyStateName(feedBackVO.handleState));
        tvterminalname.setText(feedBackVO.companyName);
        tvuserinfo.setText(feedBackVO.userName+"-"+feedBackVO.mobileNo);
        tvcomplaintype.setText(ApiConstants.ComplaintType.getComplaintTypeName(feedBackVO.complaintType));
        tvcomplaincontent.setText(feedBackVO.complainContent);

        // A new listener is set on every bind, so a recycled row dials the number of the record it
        // now shows, captured through the final parameter.
        imgcallup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallUpDialog(context,feedBackVO.mobileNo);
            }
        });

    }

    public void setListener(){

        tv_order_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_complain_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
