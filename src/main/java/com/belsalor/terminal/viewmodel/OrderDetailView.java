/*
 * Assembles the order-detail screen from the header, product and payment views, all bound to the
 * Activity passed as context, plus a contact button. setShow makes the scroll area and button
 * visible, stores terminalId, fills each part in turn and then wires the contact click.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderRO;

public class OrderDetailView {
	/** 上下文对象 */
	public Context context;
	
	/** 订单头部 */
	public OrderDetailHeadView headView;
	
	/** 商品信息 */
	public OrderDetailProductView productView;
	
	/**支付信息*/
	public OrderDetailPaymentView paymentView;
	
	public TextView tv_callup;
	public ScrollView scroll_view;
	
	private int terminalId;
	
	public OrderDetailView(Context context){
		this.context = context;
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		Activity view = (Activity)context;
		headView = new OrderDetailHeadView(view);
		productView = new OrderDetailProductView(context,view);
		paymentView = new OrderDetailPaymentView(view);
		tv_callup = (TextView) view.findViewById(R.id.tv_callup);
		scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
		
	}
	
	
	public void setShow(OrderRO order,int terminalId){
		scroll_view.setVisibility(View.VISIBLE);
		tv_callup.setVisibility(View.VISIBLE);
		// Stored before setListener so that the contact click handler reads this terminalId.
		this.terminalId=terminalId;
		headView.setShow(order);
		headView.setListener(context,terminalId);
		productView.setShow(order);
		paymentView.setShow(order);
		setListener(order);
	}
	
	public void setListener(final OrderRO order){
		tv_callup.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup gets the recipient's mobile number from the order captured when
				// setListener ran, together with the stored terminalId.
				new ContactClientPop(context,order.address.mobileNo,terminalId);
				
			}
		});
	}
}
