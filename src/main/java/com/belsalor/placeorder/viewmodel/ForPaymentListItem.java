/*
 * Binds one row of the payment list, showing either an empty placeholder or a shop's order with
 * broker contact, status, order number, times and gross profit. setShow chooses the order number
 * from the order state and the timestamps from the receiveState passed in. It also wires the phone
 * icon to a confirm dialog that opens the dialer. Views are looked up once in the constructor, so
 * one instance can be bound again when its row is reused.
 */
package com.belsalor.placeorder.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderReceiveList;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

public class ForPaymentListItem {
	
	private Context context;
	
	private View empty_view;
	private LinearLayout layout_item_info;
	
	private TextView tv_shopName;
	private TextView tv_broker;
	public ImageView img_callup;
	
	private TextView tv_state;
	private TextView tv_order_no_content;
	private TextView tv_order_no;
	private TextView tv_order_time;
	private TextView tv_complete_time;
	
	private TextView tv_gross_margin;
	
	private TextView tv_order_time_content;
	private TextView tv_order_complete_content;

	public ForPaymentListItem(View view,Context context) {
		this.context = context;
		empty_view = view.findViewById(R.id.empty_view);
		layout_item_info = (LinearLayout) view.findViewById(R.id.layout_item_info);
		tv_shopName = (TextView) view.findViewById(R.id.tv_shopName);
		tv_broker = (TextView) view.findViewById(R.id.tv_broker);
		img_callup = (ImageView) view.findViewById(R.id.img_callup);
		tv_state = (TextView) view.findViewById(R.id.tv_state);
		
		tv_order_no_content = (TextView) view.findViewById(R.id.tv_order_no_content);
		tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
		tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
		tv_complete_time = (TextView) view.findViewById(R.id.tv_complete_time);
		tv_gross_margin = (TextView) view.findViewById(R.id.tv_gross_margin);
		
		tv_order_time_content = (TextView) view.findViewById(R.id.tv_order_time_content);
		tv_order_complete_content = (TextView) view.findViewById(R.id.tv_order_complete_content);
		
	}
	
	public void setShow(OrderReceiveList data,int receiveState){
		// A row with isShwowEmpty set shows only the placeholder. Its order fields keep whatever
		// the previous binding left, since they are hidden.
		if(data.isShwowEmpty){
			empty_view.setVisibility(View.VISIBLE);
			layout_item_info.setVisibility(View.GONE);
		}else{
			empty_view.setVisibility(View.GONE);
			layout_item_info.setVisibility(View.VISIBLE);
			
			tv_shopName.setText(data.userCompanyName);
			tv_broker.setText(data.userName+"-"+data.userMobileNo);
			// The icon's listener is replaced on each bind, so a reused row dials the number of
			// the order it currently shows.
			setOnClick(data.userMobileNo);
			
			tv_state.setText(ApiConstants.SupplierOrderState.SupplierOrderStateName(data.state));
			
			// Orders in the 待审核, 已取消 or 审核拒绝 state are labelled with orderNo. Every other state
			// shows jiupiOrderNo under a different label.
			if(data.state==ApiConstants.SupplierOrderState.待审核.state
					||data.state==ApiConstants.SupplierOrderState.已取消.state
					||data.state==ApiConstants.SupplierOrderState.审核拒绝.state){
				tv_order_no_content.setText("  审核单号");
				tv_order_no.setText(data.orderNo);
			}else{
				tv_order_no_content.setText("  订单号");
				tv_order_no.setText(data.jiupiOrderNo);
			}
		
			
			// receiveState 1 shows the creation and user-completion times. Any other value shows
			// only receiveCompleteTimeStr under another label and hides the completion row.
			if(receiveState==1){
				tv_order_time.setText(data.createTimeStr);
				tv_order_time_content.setText("  下单时间");
				tv_complete_time.setText(data.userCompleteTimeStr);
				tv_complete_time.setVisibility(View.VISIBLE);
				tv_order_complete_content.setVisibility(View.VISIBLE);
			}else{
				tv_order_time.setText(data.receiveCompleteTimeStr);
				tv_order_time_content.setText("  入账时间");
				tv_complete_time.setVisibility(View.GONE);
				tv_order_complete_content.setVisibility(View.GONE);
			}
			
			
			
			tv_gross_margin.setText(StringUtil.getRMB()+StringUtil.getDoubleNumber(data.orderTotalGrossProfit));
		}
	}

	public void setOnClick(final String mobileNo) {
		img_callup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callUpDialog(mobileNo);
			}
		});
	}

	/**
	 * Only null is rejected with a toast. An empty string still opens the dialog and would dial a
	 * bare "tel:".
	 */
	private void callUpDialog(final String mobile) {
		if(mobile==null){
			ToastUtils.shortToast(context, "电话号码为空！");
		}else{
			View view = View.inflate(context, R.layout.dialog_call_up, null);
			TextView tv_mobile = (TextView)view.findViewById(R.id.tv_mobile);
			TextView tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
			TextView tv_confirm = (TextView)view.findViewById(R.id.tv_confirm);
			tv_mobile.setText(mobile);
			final Dialog dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(view);
			dialog.show();

			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View paramView) {
					// Cancel just closes the dialog; nothing is dialled.
					dialog.cancel();
				}
			});
			tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in and places no call.
					// The dialog is dismissed before the dialer activity starts.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
					dialog.dismiss();
					context.startActivity(intent);
				}
			});
		}
	}

}
