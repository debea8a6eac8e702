/*
 * Fills the order-tracking screen from an OrderTraceVO. The constructor finds its views on the
 * Activity passed as context, and the cast fails for any other Context. setShow writes the payment
 * type name, logistics company and order number, then gives the trace entries to an
 * OrderTrackAdapter for the list.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderTraceVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.terminal.adapter.OrderTrackAdapter;

public class OrderTrackView {
	
	public Context context;
	
	/**物流信息*/
	private ListView lvtrackmsg;
	
	/**订单号*/
	private TextView tvorderno;
	
	/**物流公司*/
	private LinearLayout layoutdeliverydealer;
	
	private TextView tvdeliverydealer;
	
	/** 支付方式 */
	private LinearLayout layoutpaytype;
	
	/**支付方式*/
	private TextView tvpaytype;
	
	public OrderTrackView(Context context){
		this.context=context;
		Activity view = (Activity) context;
		lvtrackmsg=  (ListView) view.findViewById(R.id.lv_track_msg);
		tvorderno=  (TextView) view.findViewById(R.id.tv_orderno);
		layoutdeliverydealer= (LinearLayout) view.findViewById(R.id.layout_delivery_dealer);
		tvdeliverydealer= (TextView) view.findViewById(R.id.tv_delivery_dealer);
		layoutpaytype= (LinearLayout) view.findViewById(R.id.layout_paytype);
		tvpaytype= (TextView) view.findViewById(R.id.tv_paytype);
	}
	
	public void setShow(OrderTraceVO data){
		// ApiConstants.PayType turns the payment type code into a display name.
		tvpaytype.setText(ApiConstants.PayType.getTypeName(data.payType));
		tvdeliverydealer.setText(data.logisticsCompany);
		tvorderno.setText(data.orderNO);
		// With no trace entries, no adapter is set, so the list keeps any adapter it already had
		// or stays empty.
		if(data.traceItems!=null)
			lvtrackmsg.setAdapter(new OrderTrackAdapter(data.traceItems));
	}
	
}
