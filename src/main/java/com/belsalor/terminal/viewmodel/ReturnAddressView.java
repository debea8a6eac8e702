/*
 * Fills the return order's address and logistics area from a ReturnOrderRO: recipient name, phone
 * and detail address, the return state name, and the trace description with its time. The context
 * must be an Activity.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReturnOrderRO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

public class ReturnAddressView {
	
	/** 退货时间*/
	private  TextView tvreturntime;
	
	/** 物流信息*/
	private TextView tvreturninfo;
	
	/**订单状态*/
	private TextView tvorderstate,
	
	/**收货地址*/
	tvaddress, 
	
	/**收货人电话*/	
	tvphone, 
	
	/**收货人姓名*/
	tvname;;
	
	public ReturnAddressView(Context context){
		Activity view = (Activity) context;
		tvreturntime = (TextView) view.findViewById(R.id.tv_return_time);
		tvreturninfo = (TextView) view.findViewById(R.id.tv_return_info);
		tvorderstate = (TextView) view.findViewById(R.id.tv_order_state);
		tvaddress = (TextView) view.findViewById(R.id.tv_address);
		tvphone = (TextView) view.findViewById(R.id.tv_phone);
		tvname = (TextView) view.findViewById(R.id.tv_name);
	}
	
	public void setShow(ReturnOrderRO data){
		// Without an address, the three recipient views are left untouched and keep any earlier
		// text.
		if(data.address!=null){
			tvname.setText(data.address.contact);
			tvphone.setText(data.address.mobileNo);
			// Only detailAddress is shown here, whereas the order header joins province, city,
			// county and street as well.
			tvaddress.setText("收货地址:"+data.address.detailAddress);
		}
		tvorderstate.setText(ApiConstants.ReturnOrderState.getReturnOrderStateName(data.state));
		// With no trace item, both the logistics text and the time stay unchanged; with a trace
		// item whose description is empty, a placeholder is shown.
		if(data.traceItem!=null){
			if(!StringUtil.IsNull(data.traceItem.orderDescription)){
				tvreturninfo.setText(data.traceItem.orderDescription);
			}else{
				tvreturninfo.setText("暂无物流信息");
			}
			
			tvreturntime.setText(data.traceItem.createTime);
		}
	}
}
