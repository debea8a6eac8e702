/*
 * Fills the header row above the payment list with the pending gross-profit total and the
 * pending-order count from one OrderReceiveListVO.
 */
package com.belsalor.placeorder.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderReceiveListVO;
import com.alvovo.tools.utils.StringUtil;

public class ForPaymentListHeaderview{
	
	private TextView tv_for_payment_price;
	private TextView tv_for_payment_count;

	public ForPaymentListHeaderview(View view) {
		
		tv_for_payment_price = (TextView) view.findViewById(R.id.tv_for_payment_price);
		tv_for_payment_count = (TextView) view.findViewById(R.id.tv_for_payment_count);
	}
	
	public void setShow(OrderReceiveListVO data){
		tv_for_payment_price.setText(StringUtil.getDoubleNumber(data.pendingTotalGrossProfit));
		// The count is joined as-is between the fixed prefix and suffix, so 3 prints as that text
		// wrapped around "3".
		tv_for_payment_count.setText("待缴款订单 "+data.pendingReceiveMatchOrderCount+"笔");
	}
	
}
