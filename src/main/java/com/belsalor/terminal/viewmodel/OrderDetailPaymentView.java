/*
 * Fills the payment section of the order-detail screen from an OrderRO. Payment and delivery names
 * come from ApiConstants lookups, and the remark row appears only when a remark exists. Each
 * discount line (product reduction, order reduction, coupon, bonus) is shown only when its amount,
 * formatted by getDoubleNumber, is not "0.00". The constructor must run on an Activity whose
 * layout holds every referenced id before setShow is called. setListener does nothing.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderRO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.common.widgets.itemGiftLayout.ItemGiftLayout;
import com.alvovo.tools.utils.StringUtil;

public class OrderDetailPaymentView {

	/** 商品金额 */
	private TextView tvproductamount;

	/** 优惠金额 */
	private RedTextView tvfavorableamount;

	/** 实付款 */
	private RedTextView tvactualamount;

	/** 支付类型 */
	private TextView tvalipaytype;

	/** 配送方式 */
	private TextView tv_delivery_type;

	/** 留言板 */
	private LinearLayout layoutBBS;

	/** 留言内容 */
	private TextView tvBBS;

	/**
	 * Each of these four layouts wraps one discount line and is toggled by setShow; the four
	 * TextViews after them hold the matching amounts.
	 */
	private LinearLayout layout_product_reduce;
	private LinearLayout layout_order_reduce;
	private LinearLayout layout_coupon;
	private LinearLayout layout_boun;
	
	private TextView tvreducePrice;
	private TextView tv_order_reducePrice;
	private TextView tv_couponPrice;
	private TextView tv_bounPrice;
	private ItemGiftLayout giftLayout;

	public OrderDetailPaymentView(Activity view) {
		tvactualamount = (RedTextView) view.findViewById(R.id.tv_actual_amount);
		tvfavorableamount = (RedTextView) view.findViewById(R.id.tv_favorable_amount);
		tvreducePrice = (TextView) view.findViewById(R.id.tv_reducePrice);
		tv_order_reducePrice = (TextView) view.findViewById(R.id.tv_order_reducePrice);
		tv_couponPrice = (TextView) view.findViewById(R.id.tv_couponPrice);
		tv_bounPrice = (TextView) view.findViewById(R.id.tv_bounPrice);
		layout_product_reduce = (LinearLayout) view.findViewById(R.id.layout_product_reduce);
		layout_order_reduce = (LinearLayout) view.findViewById(R.id.layout_order_reduce);
		layout_coupon = (LinearLayout) view.findViewById(R.id.layout_coupon);
		layout_boun = (LinearLayout) view.findViewById(R.id.layout_boun);
		tvproductamount = (TextView) view.findViewById(R.id.tv_product_amount);
		layoutBBS = (LinearLayout) view.findViewById(R.id.layout_BBS);
		tvBBS = (TextView) view.findViewById(R.id.tv_BBS);
		tvalipaytype = (TextView) view.findViewById(R.id.tv_alipay_type);
		tv_delivery_type = (TextView) view.findViewById(R.id.tv_delivery_type);
		giftLayout = (ItemGiftLayout) view.findViewById(R.id.item_gift);
	}

	public void setShow(OrderRO order) {
		tvalipaytype.setText(ApiConstants.PayType.getTypeName(order.payType));
		tv_delivery_type.setText(ApiConstants.DeliveryMode.getDeliveryModeName(order.deliveryMode));
		// The remark row is GONE, taking no space, when StringUtil.IsNull reports the remark as
		// null or empty; its text is set either way.
		layoutBBS.setVisibility(StringUtil.IsNull(order.remark) ? View.GONE : View.VISIBLE);
		tvBBS.setText(order.remark);
		// The product amount is printed as the raw value after the currency sign, while the
		// discount lines below go through getDoubleNumber.
		tvproductamount.setText(StringUtil.getRMB() + order.orderAmount);
		// Visibility compares the formatted text, so any amount whose formatted text is exactly
		// "0.00" hides its line, whatever its raw value.
		layout_product_reduce.setVisibility(StringUtil.getDoubleNumber(order.productReduceAmount).equals("0.00") ? View.GONE : View.VISIBLE);
		layout_order_reduce.setVisibility(StringUtil.getDoubleNumber(order.reduceAmount).equals("0.00") ? View.GONE : View.VISIBLE);
		layout_coupon.setVisibility(StringUtil.getDoubleNumber(order.useCouponAmount).equals("0.00") ? View.GONE : View.VISIBLE);
		layout_boun.setVisibility(StringUtil.getDoubleNumber(order.useBonusAmount).equals("0.00") ? View.GONE : View.VISIBLE);
		tvreducePrice.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(order.productReduceAmount));
		tv_order_reducePrice.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(order.reduceAmount));
		tv_couponPrice.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(order.useCouponAmount));
		tv_bounPrice.setText(StringUtil.getRMB() + StringUtil.getDoubleNumber(order.useBonusAmount));
		// Both arguments carry the same amount from getLesAmount; the first adds the label and the
		// second is only the currency-prefixed value.
		tvfavorableamount.setText("优惠 " + StringUtil.getRMB()+ order.getLesAmount(), StringUtil.getRMB() + order.getLesAmount());
		tvactualamount.setText("实付款 " + StringUtil.getRMB() + order.payableAmount, StringUtil.getRMB() + order.payableAmount);
		// The gift section receives the wine points spent and given plus the bonus and coupon
		// amounts given, and lays them out itself.
		giftLayout.setShow(order.spendWineScore, order.giveWineScore, order.giveBonusAmount, order.giveCouponAmount);
	}

	/**
	 * Has no body, so no click handling is set up for the payment section.
	 */
	public void setListener() {

	}
}
