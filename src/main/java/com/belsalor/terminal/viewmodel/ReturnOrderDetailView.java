/*
 * Assembles the return-order detail screen from address, product and return-info views bound to
 * the Activity passed as context, plus a call button. setShow reveals the scroll area and button,
 * then fills the address and info views. It fills the product list only when there are items, and
 * finally wires the button to open the phone dialer with the recipient's number.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReturnOrderRO;
import com.alvovo.tools.utils.ToastUtils;

/**
 * 退货订单详情
 *
 */
public class ReturnOrderDetailView {

	/** 上下文对象 */
	public Context context;

	/** 收货地址和物流 */
	public ReturnAddressView addressView;

	/** 商品 */
	public ReturnProductView productView;

	/** 退货单信息 */
	public ReturnorderInfoView returnorderInfoView;

	public TextView tv_callup;
	
	public ScrollView scroll_view;

	public ReturnOrderDetailView(Context context) {
		this.context = context;
		// The cast requires the context to be an Activity; anything else throws
		// ClassCastException.
		Activity view = (Activity) context;
		addressView = new ReturnAddressView(view);
		productView = new ReturnProductView(view);
		returnorderInfoView = new ReturnorderInfoView(view);
		tv_callup = (TextView) view.findViewById(R.id.tv_callup);
		scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);

	}

	public void setShow(ReturnOrderRO data) {
		scroll_view.setVisibility(View.VISIBLE);
		tv_callup.setVisibility(View.VISIBLE);
		addressView.setShow(data);
		returnorderInfoView.setShow(data);
		// A null or empty item list skips the product view, leaving its list as it was.
		if(data.itemList!=null && data.itemList.size()>0){
			productView.setShow(context,data.itemList);
		}
		setListener(data);
	}

	public void setListener(final ReturnOrderRO data) {
		tv_callup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 try {
					// Without an address there is no number to dial, so a short toast is shown
					// instead.
					if(data!=null && data.address!=null){
					 // ACTION_DIAL opens the dialer with the number filled in, and the user still
					 // has to place the call.
					 Intent intent1 = new Intent(Intent.ACTION_DIAL,
							 Uri.parse("tel:"+data.address.mobileNo)); 
							 context.startActivity(intent1);
					}else{
						ToastUtils.shortToast(context, "无法拨打电话");
					}
				 } catch (ActivityNotFoundException exception) { 
					 ToastUtils.shortToast(context, "无法拨打电话");
				   exception.printStackTrace(); 
				}

			}
		});
	}
}
