/*
 * Binds one broker's complaint summary row and opens the complaint list from it. setShow stores
 * the context and the counts object, then fills in the name and three counts. setListener makes
 * this object the click handler for the three count tiles. onClick starts
 * NewClientComplainActivity with a replyState and the broker id, then logs an analytics event.
 * setShow must run before any click, because setStartActivity reads the fields it stores.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.FeedBackReplyCountVO;
import com.belsalor.complain.activity.NewClientComplainActivity;
import com.yjpframwork.dataanalysis.YJPAgent;

public class CustomerComplaintItem implements View.OnClickListener{
	private LinearLayout layoutrepliedcount;
	private TextView tvrepliedcount;
	private LinearLayout layoutwaitforreply;
	private TextView tvwaitforreplycount;
	private LinearLayout layouttotalcount;
	private TextView tvtotalcount;
	private TextView tvname;

	public Context context;
	private FeedBackReplyCountVO feedBackVO;
	public CustomerComplaintItem(View view) {
		layoutrepliedcount = (LinearLayout) view.findViewById(R.id.layout_replied_count);
		tvrepliedcount = (TextView) view.findViewById(R.id.tv_replied_count);
		layoutwaitforreply = (LinearLayout) view.findViewById(R.id.layout_wait_for_reply);
		tvwaitforreplycount = (TextView) view.findViewById(R.id.tv_wait_for_reply_count);
		layouttotalcount = (LinearLayout) view.findViewById(R.id.layout_total_count);
		tvtotalcount = (TextView) view.findViewById(R.id.tv_total_count);
		tvname = (TextView)view.findViewById(R.id.tv_name);
	}
	/**
	 * Each bind replaces the stored context and counts, so a click acts on the data last bound to
	 * this row.
	 */
	public void setShow(Context context,FeedBackReplyCountVO feedBackVO) {
		this.context = context;
		this.feedBackVO = feedBackVO;
		tvname.setText(feedBackVO.brokerName);
		// The total is computed here, not read from the object. For example, notReplyCount 3 and
		// repliedCount 5 give "共计8次".
		tvtotalcount.setText("共计"+(feedBackVO.notReplyCount+feedBackVO.repliedCount)+"次");
		tvwaitforreplycount.setText(feedBackVO.notReplyCount+"次");
		tvrepliedcount.setText(feedBackVO.repliedCount+"次");
	}
	public void setListener() {
		layoutrepliedcount.setOnClickListener(this);
		layoutwaitforreply.setOnClickListener(this);
		layouttotalcount.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// NewClientComplainActivity: replyState 0 opens its 已处理 tab with the replied complaints and 1
		// its 未处理 tab. The total tile also opens tab 1 and logs the awaiting-reply event.
		switch (v.getId()) {
		case R.id.layout_replied_count:
			setStartActivity(0);
			YJPAgent.onEvent(context, "客户投诉_已回复", null);
			break;
		case R.id.layout_wait_for_reply:
			setStartActivity(1);
			YJPAgent.onEvent(context, "客户投诉_待回复", null);
			break;
		case R.id.layout_total_count:
			setStartActivity(1);
			YJPAgent.onEvent(context, "客户投诉_待回复", null);
			break;
		default:
			break;
		}
	}
	/**
	 * Throws NullPointerException if setShow has not yet stored context and feedBackVO.
	 */
	public void setStartActivity(int replyState){
		Intent intent = new Intent(context, NewClientComplainActivity.class);
		intent.putExtra("replyState", replyState);
		intent.putExtra("brokerId", feedBackVO.brokerId);
		context.startActivity(intent);
	}
}
