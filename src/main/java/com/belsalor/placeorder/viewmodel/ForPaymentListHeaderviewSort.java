/*
 * Drives a list-header strip with two tabs and a month picker. A tab tap repaints both tabs
 * through setTabShow, then reports 0 or 1 to OnHeaderviewSortListener. A tap on the month row
 * opens DateSelectPop, which reports its choice to the second listener given to the constructor.
 * The first tab starts selected.
 */
package com.belsalor.placeorder.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.DateSelectPop;

public class ForPaymentListHeaderviewSort implements View.OnClickListener{
	
	private Context context;
	private OnHeaderviewSortListener listener;
	
	private TextView tv_for_payment;
	private TextView tv_payment;
	
	private View line_for_payment;
	private View line_payment;
	
	private LinearLayout layout_select_month;
	public TextView tv_month;
	
	private DateSelectPop dateSelectPop;
	
	public ForPaymentListHeaderviewSort(View view,Context context,OnHeaderviewSortListener listener,DateSelectPop.OnDateSelectPopListener listener2){
		this.context = context;
		this.listener = listener;
		
		// The popup is built once here and reused on every tap of the month row.
		dateSelectPop = new DateSelectPop(context,listener2);
		
		tv_for_payment = (TextView) view.findViewById(R.id.tv_for_payment);
		tv_payment = (TextView) view.findViewById(R.id.tv_payment);
		line_for_payment = view.findViewById(R.id.line_for_payment);
		line_payment = view.findViewById(R.id.line_payment);
		layout_select_month = (LinearLayout) view.findViewById(R.id.layout_select_month);
		tv_month = (TextView) view.findViewById(R.id.tv_month);
		
		tv_for_payment.setOnClickListener(this);
		tv_payment.setOnClickListener(this);
		layout_select_month.setOnClickListener(this);
		
		// Starts on tab 0, which also hides the month row.
		setTabShow(0);
	}
	
	/**
	 * 0 selects the first tab and hides the month selector. Any other value, not only 1, selects
	 * the second tab and shows the selector.
	 */
	public void setTabShow(int showType){
		if(showType==0){
			tv_for_payment.setTextColor(context.getResources().getColor(R.color.orange3));
			tv_payment.setTextColor(context.getResources().getColor(R.color.textblack_v2));
			line_for_payment.setVisibility(View.VISIBLE);
			line_payment.setVisibility(View.INVISIBLE);
			layout_select_month.setVisibility(View.GONE);
		}else{
			tv_for_payment.setTextColor(context.getResources().getColor(R.color.textblack_v2));
			tv_payment.setTextColor(context.getResources().getColor(R.color.orange3));
			line_for_payment.setVisibility(View.INVISIBLE);
			line_payment.setVisibility(View.VISIBLE);
			layout_select_month.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_for_payment:
			setTabShow(0);
			// listener may be null. In that case the tab is still repainted here, but no callback
			// is made.
			if(listener!=null)listener.onClickType(0);
			break;
		case R.id.tv_payment:
			setTabShow(1);
			if(listener!=null)listener.onClickType(1);
			break;
		case R.id.layout_select_month:
			dateSelectPop.setShow();
			break;
		default:
			break;
		}
	}
	
	public interface OnHeaderviewSortListener { 
		public void onClickType(int type);
    }
	
}
