/*
 * Holds the views of one notice list row. The row shows the notice title, publish time, body, and
 * a read or unread tag coloured from resources.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.JiupiNoticeVO;

public class JiupiNoticeItem {
	public TextView tvnoticecontent;
	public TextView tvtime;
	public TextView tvreadstate;
	public TextView tvnoticetitle;
	private Context context;

	/**
	 * The view is the inflated row whose ids are looked up. The context is kept only so that
	 * setStatus can resolve colours.
	 */
	public JiupiNoticeItem(View view, Context context) {
		this.context=context;
		this.tvnoticecontent = (TextView) view
				.findViewById(R.id.tv_notice_content);
		this.tvtime = (TextView) view.findViewById(R.id.tv_time);
		this.tvreadstate = (TextView) view.findViewById(R.id.tv_read_state);
		this.tvnoticetitle = (TextView) view.findViewById(R.id.tv_notice_title);
	}

	/**
	 * Overwrites all four labels, which suits a recycled row that is filled again for another
	 * notice.
	 */
	public void setShow(JiupiNoticeVO noticeListVO) {
		this.tvnoticetitle.setText(noticeListVO.title);
		this.tvtime.setText(noticeListVO.pubishTime);
		setStatus(noticeListVO.isRead);
		this.tvnoticecontent.setText(noticeListVO.content);
	}

	/**
	 * A read notice shows "已读" in textgray5_v2 and an unread one shows "未读" in red0_v2. Both
	 * branches set the text and the colour, so a recycled row never keeps the previous notice's
	 * colour.
	 */
	private void setStatus(boolean isRead) {
		if (isRead) {
			this.tvreadstate.setText("已读");
			this.tvreadstate.setTextColor(context.getResources().getColor(R.color.textgray5_v2));
		} else {
			this.tvreadstate.setText("未读");
			this.tvreadstate.setTextColor(context.getResources().getColor(R.color.red0_v2));
		}
	}

}
