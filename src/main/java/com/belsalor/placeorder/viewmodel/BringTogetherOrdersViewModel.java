/*
 * Binds the order-list screen's widgets from an Activity's layout and keeps four status tabs, a
 * sort bar, a hint line and a pull-to-refresh list in step. The constructor looks every view up
 * once, and setListener then sends every click, item tap and refresh to the one activity. Tab
 * highlighting uses two parallel arrays, so index i in each array is the same status, and
 * setSelected resets all four tabs before marking one. setHintShow switches between the sort bar
 * and the hint text and picks the hint wording from an order state.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.placeorder.activity.BringTogetherOrdersActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BringTogetherOrdersViewModel {
	
	private Context context;
	public ListView listView;
	public PullToRefreshListView refreshlistview;
	private TextView tv_place_order;
	
	private TextView tv_all;
	private TextView tv_audit_refuse;
	private TextView tv_wait_for_sending;
	private TextView tv_wait_for_confirmation;
	
	private TextView line_all;
	private TextView line_audit_refuse;
	private TextView line_wait_for_sending;
	private TextView line_wait_for_confirmation;
	
	/**
	 * Parallel arrays in the same order: 0 all, 1 audit refuse, 2 wait for sending, 3 wait for
	 * confirmation. setSelected relies on this pairing.
	 */
	private TextView[] tvs;
	private TextView[] lines;
	
	public LinearLayout layout_sort;
	public LinearLayout layout_order_state;
	public TextView tv_order_state;
	public ImageView img_order_state;
	public LinearLayout layout_order_time;
	public TextView tv_order_time;
	public ImageView img_order_time;
	
	public TextView tv_hint;
	
	@SuppressWarnings("deprecation")
	public BringTogetherOrdersViewModel(Context context) {
		// The cast throws ClassCastException unless the context is an Activity whose content view
		// already holds these ids.
		Activity view= (Activity)context;
		this.context = context;
		
		tv_place_order = (TextView) view.findViewById(R.id.tv_place_order);
		
		tv_all = (TextView) view.findViewById(R.id.tv_all);
		tv_audit_refuse = (TextView) view.findViewById(R.id.tv_audit_refuse);
		tv_wait_for_sending = (TextView) view.findViewById(R.id.tv_wait_for_sending);
		tv_wait_for_confirmation = (TextView) view.findViewById(R.id.tv_wait_for_confirmation);
		
		line_all = (TextView) view.findViewById(R.id.line_all);
		line_audit_refuse = (TextView) view.findViewById(R.id.line_audit_refuse);
		line_wait_for_sending = (TextView) view.findViewById(R.id.line_wait_for_sending);
		line_wait_for_confirmation = (TextView) view.findViewById(R.id.line_wait_for_confirmation);
		
		tvs = new TextView[]{
			tv_all,tv_audit_refuse,tv_wait_for_sending,tv_wait_for_confirmation
		};
		lines = new TextView[]{
			line_all,line_audit_refuse,line_wait_for_sending,line_wait_for_confirmation
		};
		
		layout_sort = (LinearLayout) view.findViewById(R.id.layout_sort);
		layout_order_state = (LinearLayout) view.findViewById(R.id.layout_order_state);
		tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
		img_order_state = (ImageView) view.findViewById(R.id.img_order_state);
		layout_order_time = (LinearLayout) view.findViewById(R.id.layout_order_time);
		tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
		img_order_time = (ImageView) view.findViewById(R.id.img_order_time);
		tv_hint = (TextView) view.findViewById(R.id.tv_hint);
		
		
		refreshlistview = (PullToRefreshListView) view.findViewById(R.id.refreshlistview);
		// listView is the inner ListView that the refresh widget wraps. Item clicks are set on it,
		// while refresh callbacks go on the wrapper.
		listView = refreshlistview.getRefreshableView();
		
		// BOTH lets the user pull from either end of the list, top or bottom.
		refreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
		
	}
	
	public void setListener(BringTogetherOrdersActivity listener){
		tv_place_order.setOnClickListener(listener);
		
		tv_all.setOnClickListener(listener);
		tv_audit_refuse.setOnClickListener(listener);
		tv_wait_for_sending.setOnClickListener(listener);
		tv_wait_for_confirmation.setOnClickListener(listener);
		
		layout_order_state.setOnClickListener(listener);
		layout_order_time.setOnClickListener(listener);
		
		listView.setOnItemClickListener(listener);
		
		refreshlistview.setOnRefreshListener(listener);

	}
	
	/**
	 * page indexes both arrays, so it must be 0 to 3. Any other value throws
	 * ArrayIndexOutOfBoundsException after the reset has already greyed every tab. For example,
	 * setSelected(2) greys all four, then shows the third underline and turns the wait-for-sending
	 * label orange.
	 */
	public void setSelected(int page){
		setAllUnSelected();
		lines[page].setVisibility(View.VISIBLE);
		tvs[page].setTextColor(context.getResources().getColor(R.color.orange));
	}
	
	private void setAllUnSelected(){
		for(TextView view:lines){
			view.setVisibility(View.INVISIBLE);
		}
		for(TextView view:tvs){
			view.setTextColor(context.getResources().getColor(R.color.black_v2));
		}
	}
	
	/**
	 * Exactly one of the sort bar and the hint is visible. Only the three listed states set text,
	 * so for any other state tv_hint keeps the text it had before.
	 */
	public void setHintShow(int state,boolean isShowSort){
		if(isShowSort){
			layout_sort.setVisibility(View.VISIBLE);
			tv_hint.setVisibility(View.GONE);
		}else{
			layout_sort.setVisibility(View.GONE);
			tv_hint.setVisibility(View.VISIBLE);
		}
		if(state==ApiConstants.SupplierOrderState.审核拒绝.state){
			tv_hint.setText("近30天拒绝订单");
		}else if(state==ApiConstants.SupplierOrderState.待发货.state){
			tv_hint.setText("请您联系供应商资讯并填写预计送达时间");
		}else if(state==ApiConstants.SupplierOrderState.用户已完成.state){
			tv_hint.setText("全部签收订单，请确认订单完成");
		}
	}

}
