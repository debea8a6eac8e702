/*
 * Binds the terminal summary screen of an Activity. The constructor looks up the counting labels
 * and clickable layouts, and setListener sends taps on the ten layouts to MyTerminalActivity.
 * setShow writes only the this-month, two-month and no-order terminal counts from a
 * TerminalSummaryRO. The other text views are bound here but not written by this class.
 */
package com.belsalor.personinfo.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalSummaryRO;
import com.belsalor.personinfo.activity.MyTerminalActivity;

public class MyTerminalView {

	/**
	 * The category tiles whose counts setShow fills in.
	 */
	private LinearLayout llneverterminal, lltwomonthterminal,
			llthismonthterminal;
	private LinearLayout ll_terminal_all,ll_terminal_classify;
	private TextView tvnevercount, tvtwomonthcount, tvthismonthcount,tv_terminal_all;
	private TextView tv_terminal_classify;
	/**
	 * The extra tiles that only receive clicks in this class.
	 */
	private LinearLayout ll_new_terminal,ll_turnover,ll_repeat_purchase,ll_tongcai,ll_overdue;
	private TextView tv_new_terminal,tv_turnover,tv_repeat_purchase,tv_tongcai,tv_overdue;

	/**
	 * The cast requires an Activity whose layout is already set, because every field is found by
	 * id in that layout.
	 */
	public MyTerminalView(Context context) {
		Activity atv = (Activity) context;
		this.tv_terminal_all=(TextView)atv.findViewById(R.id.tv_terminal_all);
		this.tv_overdue=(TextView)atv.findViewById(R.id.tv_overdue);
		this.tv_tongcai=(TextView)atv.findViewById(R.id.tv_tongcai);
		this.tv_repeat_purchase=(TextView)atv.findViewById(R.id.tv_repeat_purchase);
		this.tv_turnover=(TextView)atv.findViewById(R.id.tv_turnover);
		this.tv_new_terminal=(TextView)atv.findViewById(R.id.tv_new_terminal);
		this.tv_terminal_classify=(TextView)atv.findViewById(R.id.tv_terminal_classify);
		this.llneverterminal = (LinearLayout) atv
				.findViewById(R.id.ll_never_terminal);
		this.lltwomonthterminal = (LinearLayout) atv
				.findViewById(R.id.ll_two_month_terminal);
		this.llthismonthterminal = (LinearLayout) atv
				.findViewById(R.id.ll_this_month_terminal);
		
		this.ll_overdue=(LinearLayout)atv.findViewById(R.id.ll_overdue);
		this.ll_turnover=(LinearLayout)atv.findViewById(R.id.ll_turnover);
		this.ll_repeat_purchase=(LinearLayout)atv.findViewById(R.id.ll_repeat_purchase);
		this.ll_tongcai=(LinearLayout)atv.findViewById(R.id.ll_tongcai);
		this.ll_new_terminal=(LinearLayout)atv.findViewById(R.id.ll_new_terminal);
		this.ll_terminal_classify = (LinearLayout) atv
				.findViewById(R.id.ll_terminal_classify);
		this.ll_terminal_all = (LinearLayout) atv
				.findViewById(R.id.ll_terminal_all);
		this.tvnevercount = (TextView) atv.findViewById(R.id.tv_never_count);
		this.tvthismonthcount = (TextView) atv
				.findViewById(R.id.tv_this_month_count);
		this.tvtwomonthcount = (TextView) atv
				.findViewById(R.id.tv_two_month_count);
	}

	/**
	 * Concatenating each count with "" makes setText receive text rather than an int resource id.
	 * A null summary throws before any label changes.
	 */
	public void setShow(TerminalSummaryRO terminalSummaryRO) {
		tvthismonthcount.setText(terminalSummaryRO.theMonthTerminalNum + "");
		tvtwomonthcount
				.setText(terminalSummaryRO.theTwoMonthTerminalNum + "");
		tvnevercount.setText(terminalSummaryRO.noOrderTerminalNum + "");

	}

	/**
	 * Every tile shares the one listener, so MyTerminalActivity has to tell the tiles apart by
	 * view id. Call it only after the constructor has bound the layouts.
	 */
	public void setListener(MyTerminalActivity listener) {
		this.ll_terminal_all.setOnClickListener(listener);
		this.ll_terminal_classify.setOnClickListener(listener);
		this.llneverterminal.setOnClickListener(listener);
		this.lltwomonthterminal.setOnClickListener(listener);
		this.llthismonthterminal.setOnClickListener(listener);

		this.ll_turnover.setOnClickListener(listener);
		this.ll_repeat_purchase.setOnClickListener(listener);
		this.ll_tongcai.setOnClickListener(listener);
		this.ll_overdue.setOnClickListener(listener);
		this.ll_new_terminal.setOnClickListener(listener);
	}

}
