/*
 * Fills the order-detail header of an Activity from an OrderRO. The constructor looks up the
 * header views once. setShow writes the order number, state name, trace text, recipient, joined
 * address, self-operated or partner label, presale marker and after-sale text. setListener makes
 * the logistics row open OrderTrackActivity. The order number is kept in a field that the click
 * handler reads only when tapped, so the two calls can come in either order, but a tap before any
 * setShow sends a null order number.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.terminal.activity.OrderTrackActivity;

public class OrderDetailHeadView {

	/** 售后状态 */
	private TextView tvaftersale;
	/** 自营或合作商 */
	private TextView tvmarketingstate;
	/** 收货地址 */
	private TextView tvaddress;
	/** 收货人电话 */
	private TextView tvphone;
	/** 收货人姓名 */
	private TextView tvname;
	/** 物流 */
	private LinearLayout layoutwuliu;
	/** 物流描述 */
	private TextView tvwuliu;
	/** 订单状态 */
	private TextView tvstate;
	/** 订单号 */
	private TextView tvordernumber;
	
	/**
	 * Read by the logistics click handler; it holds the number from the most recent setShow.
	 */
	private String  orderNO; 
	private LinearLayout layout_classify;

	public OrderDetailHeadView(Activity view) {
		tvaftersale = (TextView) view.findViewById(R.id.tv_after_sale);
		tvmarketingstate = (TextView) view.findViewById(R.id.tv_marketing_state);
		tvaddress = (TextView) view.findViewById(R.id.tv_address);
		tvphone = (TextView) view.findViewById(R.id.tv_phone);
		tvname = (TextView) view.findViewById(R.id.tv_name);
		layoutwuliu = (LinearLayout) view.findViewById(R.id.layout_wuliu);
		tvwuliu = (TextView) view.findViewById(R.id.tv_wuliu);
		tvstate = (TextView) view.findViewById(R.id.tv_state);
		tvordernumber = (TextView) view.findViewById(R.id.tv_ordernumber);
		layout_classify = (LinearLayout) view.findViewById(R.id.layout_classify);
	}

	public void setShow(OrderRO order) {
		orderNO=order.orderNO; 
		tvordernumber.setText("订单号：" + order.orderNO);
		tvstate.setText(ApiConstants.JiupiOrderState.getStateName(order.realState));
		// Without trace data the logistics row shows a fixed placeholder instead of a description.
		if (order.traceItem != null) {
			tvwuliu.setText(order.traceItem.orderDescription);
			
		} else {
			tvwuliu.setText("未获取到物流信息");
		}
		tvname.setText("收货人：" + order.address.contact);
		tvphone.setText(order.address.mobileNo);
		String province = order.address.province;
		String city = order.address.city;
		String county = order.address.county;
		String street = order.address.street;
		String detailAddress = order.address.detailAddress;
		// The parts are joined with no separator, and a null part becomes the text "null" through
		// Java string concatenation.
		String addressText = (province + city +  county +street + detailAddress);
		tvaddress.setText("收货地址：" + addressText);
		tvmarketingstate.setText((order.orderType == ApiConstants.OrderType.易久批.type) ?"易久批自营" : "合作商" );
		// INVISIBLE keeps the presale marker's space in the layout, so the row does not shift when
		// the marker is hidden.
		layout_classify.setVisibility(order.classify == ApiConstants.ClassifyType.预售.type ? View.VISIBLE : View.INVISIBLE);
		tvaftersale.setText(order.serviceDesc);
	}

	public void setListener(final Context context,final int terminalId) {
		layoutwuliu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderTrackActivity.class);
				// terminalId is captured from the setListener call, while orderNO is read from the
				// field at tap time.
				intent.putExtra("orderNo", orderNO);
				intent.putExtra("terminalId",terminalId);
				context.startActivity(intent);
				
			}
		});
	}
}
