/*
 * Binds the detail screen of one complaint. The constructor finds every widget in the hosting
 * activity's layout. setShow fills them from a FeedBackVO, and setSubmitSuccessShow updates the
 * same widgets in place after a reply is sent. The reply input area and the reply display area are
 * never shown together; which one appears depends on the state. Clicks on the call, submit and
 * terminal areas go to the activity through setListener.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.personinfo.activity.CustomerComplaintDetailActivity;
import com.alvovo.tools.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerComplaintDetailViewModel {
	private TextView tvcomplaincontent,tvcomplaintype;
	private LinearLayout layoutcallup;
	private ImageView imgcallup;
	private TextView tvuserinfo;
	private LinearLayout layout_check_terminal;
	private TextView tvterminalname;
	private TextView tvrecoilstate;
	private TextView tvtime;
	private TextView tv_address;
	private LinearLayout layout_submit_reply_content;
	/**
	 * Public, unlike the other widgets, so code outside this class can reach the reply text box
	 * directly.
	 */
	public EditText et_reply_content;
	private TextView btn_submit;
	private LinearLayout layout_client_reply;
	private TextView tv_reply_content;
	private TextView tv_reply_time;
	private TextView tv_satisfaction;
	private LinearLayout layout_reply_remark;
	private TextView tv_reply_remark;
	private LinearLayout layout_reply_reason;
	private TextView tv_reply_reason;

	/**
	 * Each lookup casts the context to Activity, so it must be the activity whose content view
	 * already holds these ids. Any other context throws ClassCastException.
	 */
	public CustomerComplaintDetailViewModel(final Context context) {
		tvcomplaincontent = (TextView) ((Activity) context).findViewById(R.id.tv_complain_content);
		tvcomplaintype = (TextView) ((Activity) context).findViewById(R.id.tv_complain_type);
		layoutcallup = (LinearLayout) ((Activity) context).findViewById(R.id.layout_call_up);
		imgcallup = (ImageView) ((Activity) context).findViewById(R.id.img_callup);
		tvuserinfo = (TextView) ((Activity) context).findViewById(R.id.tv_user_info);
		layout_check_terminal = (LinearLayout) ((Activity) context).findViewById(R.id.layout_check_terminal);
		tvterminalname = (TextView) ((Activity) context).findViewById(R.id.tv_terminal_name);
		tvrecoilstate = (TextView) ((Activity) context).findViewById(R.id.tv_recoil_state);
		tvtime = (TextView) ((Activity) context).findViewById(R.id.tv_time);
		tv_address = (TextView) ((Activity) context).findViewById(R.id.tv_address);
		layout_submit_reply_content = (LinearLayout) ((Activity) context).findViewById(R.id.layout_submit_reply_content);
		et_reply_content = (EditText) ((Activity) context).findViewById(R.id.et_reply_content);
		btn_submit = (TextView) ((Activity) context).findViewById(R.id.btn_submit);
		layout_client_reply = (LinearLayout) ((Activity) context).findViewById(R.id.layout_client_reply);
		tv_reply_content = (TextView) ((Activity) context).findViewById(R.id.tv_reply_content);
		tv_reply_time = (TextView) ((Activity) context).findViewById(R.id.tv_reply_time);
		tv_satisfaction = (TextView) ((Activity) context).findViewById(R.id.tv_satisfaction);
		layout_reply_remark = (LinearLayout) ((Activity) context).findViewById(R.id.layout_reply_remark);
		tv_reply_remark = (TextView) ((Activity) context).findViewById(R.id.tv_reply_remark);
		layout_reply_reason = (LinearLayout) ((Activity) context).findViewById(R.id.layout_reply_reason);
		tv_reply_reason = (TextView) ((Activity) context).findViewById(R.id.tv_reply_reason);
	}
	/**
	 * A null feedBackVO returns without touching any view, so earlier content stays on screen.
	 */
	public void setShow(FeedBackVO feedBackVO) {
		if (feedBackVO!=null) {
			tvtime.setText(feedBackVO.createTime);
			tvrecoilstate.setText(ApiConstants.ReplyState.getReplyStateName(feedBackVO.handleState));
			tvterminalname.setText(feedBackVO.companyName);
			tvuserinfo.setText(feedBackVO.userName+"-"+ feedBackVO.mobileNo);
			tvcomplaintype.setText(ApiConstants.ComplaintType.getComplaintTypeName((feedBackVO.complaintType)));
			tvcomplaincontent.setText(feedBackVO.complainContent);
			tv_address.setText(feedBackVO.detailAddress);

			// Only the 未处理 state shows the reply input. Any other handleState shows the stored
			// reply, its time and the customer's rating.
			if (feedBackVO.handleState == ApiConstants.ReplyState.未处理.type) {
				layout_submit_reply_content.setVisibility(View.VISIBLE);
				layout_client_reply.setVisibility(View.GONE);
			} else {
				layout_submit_reply_content.setVisibility(View.GONE);
				layout_client_reply.setVisibility(View.VISIBLE);
				//客户已回复
				tv_reply_content.setText(feedBackVO.resultContent);
				tv_reply_time.setText("回复时间："+feedBackVO.replyTime);
				String replySatisfactionDegree = feedBackVO.replySatisfactionDegree;
				// With nullToEmpty, a missing degree is looked up as an empty string, and a
				// missing remark or reason shows as blank text.
				tv_satisfaction.setText(ApiConstants.ReplySatisfactionDegree.getReplySatisfactionDegreeName(StringUtil.nullToEmpty(replySatisfactionDegree)));
				tv_reply_remark.setText(StringUtil.nullToEmpty(feedBackVO.remark));
				tv_reply_reason.setText(StringUtil.nullToEmpty(feedBackVO.reason));

				// Rows follow the rating. No rating hides both remark and reason. Rating "1" shows
				// only the remark. Any other value, such as "2", shows both.
				if (feedBackVO.replySatisfactionDegree == null) {
					layout_reply_remark.setVisibility(View.GONE);
					layout_reply_reason.setVisibility(View.GONE);
				} else {
					layout_reply_remark.setVisibility(View.VISIBLE);
					if (feedBackVO.replySatisfactionDegree.equals("1")) {
						layout_reply_reason.setVisibility(View.GONE);
					} else {
						layout_reply_reason.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	/**
	 * Mirrors the non-未处理 branch of setShow after a reply is submitted, without reloading. The
	 * state label becomes 处理中, the input area hides, and message appears as the reply.
	 */
	public void setSubmitSuccessShow(String message){
		tvrecoilstate.setText(ApiConstants.ReplyState.getReplyStateName(ApiConstants.ReplyState.处理中.type));
		layout_submit_reply_content.setVisibility(View.GONE);
		layout_client_reply.setVisibility(View.VISIBLE);
		tv_reply_content.setText(message);
		// The reply time comes from the device clock in the default time zone, not from a server
		// value.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		tv_reply_time.setText("回复时间："+df.format(new Date()));
		// No customer rating exists yet, so fixed pending text replaces the satisfaction lookup,
		// and the remark and reason rows stay hidden.
		tv_satisfaction.setText("待客户确认");
		layout_reply_remark.setVisibility(View.GONE);
		layout_reply_reason.setVisibility(View.GONE);
	}
	
	/**
	 * The activity is the single click handler for all three areas and tells them apart by view
	 * id. Call this after the constructor.
	 */
	public void setListener(CustomerComplaintDetailActivity listener) {
		layoutcallup.setOnClickListener(listener);
		btn_submit.setOnClickListener(listener);
		layout_check_terminal.setOnClickListener(listener);
	}
}
