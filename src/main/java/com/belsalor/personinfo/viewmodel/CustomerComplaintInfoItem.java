/*
 * Binds one complaint row of a list. The constructor finds the row's widgets in the given view and
 * keeps the context. setShow fills the widgets from a FeedBackVO and makes the phone icon open a
 * CallUpDialog for that complaint's number.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.CallUpDialog;

public class CustomerComplaintInfoItem {
	private TextView tvcomplaincontent,tvcomplaintype;
	private LinearLayout layoutcallup;
	private ImageView imgcallup;
	private TextView tvuserinfo;
	private TextView tvterminalname;
	private TextView tvrecoilstate;
	private TextView tvtime;
	private Context context;
	public CustomerComplaintInfoItem(View view,Context context) {
		this.context = context;
		tvcomplaincontent = (TextView)   view.findViewById(R.id.tv_complain_content);
		tvcomplaintype = (TextView)   view.findViewById(R.id.tv_complain_type);
		layoutcallup = (LinearLayout)   view.findViewById(R.id.layout_call_up);
		imgcallup = (ImageView)   view.findViewById(R.id.img_callup);
		tvuserinfo = (TextView)   view.findViewById(R.id.tv_user_info);
		tvterminalname = (TextView)   view.findViewById(R.id.tv_terminal_name);
		tvrecoilstate = (TextView)   view.findViewById(R.id.tv_recoil_state);
		tvtime = (TextView)   view.findViewById(R.id.tv_time);
	}
	/**
	 * feedBackVO must not be null, because this method has no null check.
	 */
	public void setShow(final FeedBackVO feedBackVO) {
		tvtime.setText(feedBackVO.createTime);
		tvrecoilstate.setText(ApiConstants.ReplyState.getReplyStateName(feedBackVO.handleState));
		tvterminalname.setText(feedBackVO.companyName);
		tvuserinfo.setText(feedBackVO.userName+"-"+ feedBackVO.mobileNo);
		tvcomplaintype.setText(ApiConstants.ComplaintType.getComplaintTypeName((feedBackVO.complaintType)));
		tvcomplaincontent.setText(feedBackVO.complainContent);
		// A new listener is attached on each bind and captures this call's feedBackVO. A reused
		// row view therefore dials the number of the complaint it currently shows.
		imgcallup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CallUpDialog(context, feedBackVO.mobileNo);
			}
		});
	}
}
