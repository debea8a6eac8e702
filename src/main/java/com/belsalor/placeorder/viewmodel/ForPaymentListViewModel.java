/*
 * Builds the payment-list screen. It binds the activity's own tab bar and month row, wraps the
 * pull-to-refresh list, and inflates two list headers: a totals header and a second tab strip run
 * by ForPaymentListHeaderviewSort. The same tabs therefore exist twice, and setTabShow paints both
 * copies so they agree. Taps on the screen's own tabs reach the activity through setListener,
 * while taps on the header strip go to the listeners passed to the constructor.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.DateSelectPop;
import com.belsalor.placeorder.activity.ForPaymentListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForPaymentListViewModel {
	
	private Context context;
	
	public PullToRefreshListView refreshlistview;
	public ListView listView;
	
	public LinearLayout layout_sort;
	private TextView tv_for_payment;
	private TextView tv_payment;
	private View line_for_payment;
	private View line_payment;
	
	private LinearLayout layout_select_month;
	public TextView tv_month;
	
	public View headerview;
	public ForPaymentListHeaderview header;
	
	public View headerview2;
	public ForPaymentListHeaderviewSort headerSort;

	@SuppressWarnings("deprecation")
	public ForPaymentListViewModel(Context context,ForPaymentListHeaderviewSort.OnHeaderviewSortListener listener,DateSelectPop.OnDateSelectPopListener listener2) {
		// context must be an Activity whose layout holds these ids, or the cast fails.
		Activity view= (Activity)context;
		this.context = context;
		
		layout_sort = (LinearLayout) view.findViewById(R.id.layout_sort);
		tv_for_payment = (TextView) view.findViewById(R.id.tv_for_payment);
		tv_payment = (TextView) view.findViewById(R.id.tv_payment);
		line_for_payment = view.findViewById(R.id.line_for_payment);
		line_payment = view.findViewById(R.id.line_payment);
		layout_select_month = (LinearLayout) view.findViewById(R.id.layout_select_month);
		tv_month = (TextView) view.findViewById(R.id.tv_month);
		
		refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
		listView = refreshlistview.getRefreshableView();
		
		// BOTH allows pulling from the top and from the bottom of the list.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Inflated with a null parent and not attached, so ListView supplies the layout params
		// when each view is added as a header.
		headerview = LayoutInflater.from(context).inflate(R.layout.layout_for_payment_list_headerview,null,false);
		header = new ForPaymentListHeaderview(headerview);
		headerview2 = LayoutInflater.from(context).inflate(R.layout.layout_for_payment_list_headerview2,null,false);
		headerSort = new ForPaymentListHeaderviewSort(headerview2,context,listener,listener2);
		// Called from the constructor, so the totals header sits above the sort strip. Both
		// headers count in the positions ListView reports to item-click listeners.
		addHeadView();
	}

	public void addHeadView() {
		listView.addHeaderView(headerview);
		listView.addHeaderView(headerview2);
	}
	
	/**
	 * 0 selects the first tab; any other value selects the second. The header strip is updated
	 * first, then the screen's own bar, so both always show the same tab.
	 */
	public void setTabShow(int showType){
		if(showType==0){
			headerSort.setTabShow(0);
			tv_for_payment.setTextColor(context.getResources().getColor(R.color.orange3));
			tv_payment.setTextColor(context.getResources().getColor(R.color.textblack_v2));
			line_for_payment.setVisibility(View.VISIBLE);
			line_payment.setVisibility(View.INVISIBLE);
			layout_select_month.setVisibility(View.GONE);
		}else{
			headerSort.setTabShow(1);
			tv_for_payment.setTextColor(context.getResources().getColor(R.color.textblack_v2));
			tv_payment.setTextColor(context.getResources().getColor(R.color.orange3));
			line_for_payment.setVisibility(View.INVISIBLE);
			line_payment.setVisibility(View.VISIBLE);
			layout_select_month.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The activity is passed as the click, item-click, scroll and refresh listener, so it must
	 * implement all four.
	 */
	public void setListener(ForPaymentListActivity listener){
		tv_for_payment.setOnClickListener(listener);
		tv_payment.setOnClickListener(listener);
		listView.setOnItemClickListener(listener);
		listView.setOnScrollListener(listener);
		refreshlistview.setOnRefreshListener(listener);
		layout_select_month.setOnClickListener(listener);
	}
}
