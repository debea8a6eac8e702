/*
 * Binds one broker order row: the constructor looks up the row's widgets once, then setShow fills
 * shop, broker, order number, time, amount, state and delivery mode from a BrokerOrderVO. By item
 * count it picks a single-product layout or a horizontal multi-product strip. The phone icon does
 * nothing until setOnClick is called; after that it opens a confirmation dialog that starts the
 * dialer. Taps on the multi-product strip read the order last passed to setShow, so setShow must
 * run before any such tap.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerOrderItemVO;
import com.belsalor.common.rsbean.BrokerOrderVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.widgets.BrokerMultiProductHorizontalDisplayView;
import com.belsalor.common.widgets.RedTextView;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BrokerItemOrderListView implements BrokerMultiProductHorizontalDisplayView.OnClickListener,
		BrokerMultiProductHorizontalDisplayView.OnItemClickListener {

	public Context context;

	private TextView tvpayableamount;
	private LinearLayout layoutpruductone;
	private TextView tvnum;
	private TextView tvspecifications;
	private TextView tvprice;
	private RedTextView tvproductname;
	private ImageView ivproduct;
	private TextView tvbrokername;
	private TextView tvshopName;
	private TextView tv_ordernumber;
	private TextView tv_time;
	private TextView tv_order_state;
	public View layout_multiple_broker;
	private TextView tv_delivery_type;
	private ImageView img_callup;
	/**
	 * Order from the latest setShow call; both strip click handlers read its orderNO, so it is
	 * null until the first bind.
	 */
	public BrokerOrderVO brokerOrderVO;
	public BrokerMultiProductHorizontalDisplayView multiple_broker;

	public BrokerItemOrderListView(View convertView, Context context) {

		this.context = context;
		tvpayableamount = (TextView) convertView
				.findViewById(R.id.tv_payable_amount);
		layoutpruductone = (LinearLayout) convertView
				.findViewById(R.id.layout_pruduct_one);

		tvnum = (TextView) convertView.findViewById(R.id.tv_num);
		tvspecifications = (TextView) convertView
				.findViewById(R.id.tv_specifications);
		tvprice = (TextView) convertView.findViewById(R.id.tv_price);
		tvproductname = (RedTextView) convertView
				.findViewById(R.id.tv_product_name);
		ivproduct = (ImageView) convertView.findViewById(R.id.iv_product);

		tvbrokername = (TextView) convertView.findViewById(R.id.tv_broker);
		tvshopName = (TextView) convertView.findViewById(R.id.tv_shopName);
		tv_ordernumber = (TextView) convertView
				.findViewById(R.id.tv_ordernumber);
		tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		tv_order_state = (TextView) convertView
				.findViewById(R.id.tv_order_state);
		layout_multiple_broker = convertView
				.findViewById(R.id.layout_multiple_broker);
		tv_delivery_type = (TextView) convertView.findViewById(R.id.tv_delivery_type);
		// The strip is built over the same convertView, so it finds its widgets inside this row
		// rather than in a separate layout.
		multiple_broker = new BrokerMultiProductHorizontalDisplayView(
				convertView);
		multiple_broker.setTitleVisible(true);
		
		img_callup = (ImageView) convertView.findViewById(R.id.img_callup);
		
	}

	/**
	 * Each call replaces the icon's listener, and the new listener holds on to the given number.
	 */
	public void setOnClick(final String mobileNo) {
		img_callup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callUpDialog(mobileNo);
			}
		});
	}

	/**
	 * 拨打电话提示框
	 * 
	 */
	private void callUpDialog(final String mobile) {
		// Only null is rejected, with a toast; any other value is shown in the dialog and dialed
		// exactly as given.
		if (mobile == null) {
			ToastUtils.shortToast(context, "电话号码为空！");
		} else {
			View view = View.inflate(context, R.layout.dialog_call_up, null);
			TextView tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
			TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
			TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
			tv_mobile.setText(mobile);
			final Dialog dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(view);
			dialog.show();
			tv_cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
			tv_confirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call; a mobile of 13800000000 becomes the URI tel:13800000000.
					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + mobile));
					context.startActivity(intent);
				}
			});
		}
	}

	public void setShow(BrokerOrderVO order_ro) {
		brokerOrderVO = order_ro;
		tvshopName.setText(brokerOrderVO.terminalName);
		// Shown as name and phone joined by a hyphen, for example 张三-13800000000.
		tvbrokername.setText(brokerOrderVO.trueName + "-"
				+ brokerOrderVO.mobileNo);
		tv_ordernumber.setText("订单号：" + brokerOrderVO.orderNO);
		tv_time.setText(order_ro.orderCreateTime);
		tvpayableamount.setText(StringUtil.getRMB() + brokerOrderVO.orderAmount);
		// The same realState code goes through a different name table depending on order type: 易久批
		// orders use JiupiOrderState and every other type uses PartnerOrderState.
		if (brokerOrderVO.orderType == ApiConstants.OrderType.易久批.type) {
			tv_order_state
					.setText(ApiConstants.JiupiOrderState.getStateName(brokerOrderVO.realState));
		} else {
			tv_order_state
					.setText(ApiConstants.PartnerOrderState.getTypeName(brokerOrderVO.realState));
		}
		tv_delivery_type.setText(ApiConstants.DeliveryMode.getDeliveryModeName(brokerOrderVO.deliveryMode));
		setProductShowBroker(brokerOrderVO.orderItems);
	}

	/**
	 * 设置商品展示
	 * 
	 * @param orderItems
	 *            订单商品集合
	 */
	private void setProductShowBroker(List<BrokerOrderItemVO> orderItems) {
		// With a null or empty item list, both the single and multi product areas are hidden.
		if (orderItems == null || orderItems.size() == 0) {
			layoutpruductone.setVisibility(View.GONE);
			layout_multiple_broker.setVisibility(View.GONE);
			return;
		}
		// Exactly one item uses the single-product layout; two or more go to the strip.
		if (orderItems.size() == 1) {
			oneProductShowBroker(orderItems.get(0));
		} else
			moreProductShowBroker(orderItems);
	}

	/**
	 * 设置一件商品
	 * 
	 * @param itemVO
	 */
	private void oneProductShowBroker(BrokerOrderItemVO itemVO) {
		// Both areas get their visibility set on every bind, so a row that earlier showed the
		// other layout is switched over correctly.
		layoutpruductone.setVisibility(View.VISIBLE);
		layout_multiple_broker.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(itemVO.imageUrl, ivproduct);
		// Presale items get the 【预售】 tag before the name, and the same tag is also passed to
		// RedTextView as its second argument.
		if (itemVO.classify == ApiConstants.ClassifyType.预售.type) {
			tvproductname.setText("【预售】" + itemVO.productName, "【预售】");
		} else
			tvproductname.setText(itemVO.productName);
		// The price line is "批价 ", then StringUtil.getRMB(), the price and the sale unit, with
		// nothing between them; a price of 12.5 with unit 箱 ends in 12.5箱.
		tvprice.setText("批价 " + StringUtil.getRMB() + itemVO.price + itemVO.saleUnit);
		tvspecifications.setText("规格 " + itemVO.specificationName);
		tvnum.setText("x" + itemVO.num);
	}

	/**
	 * 设置多商品展示
	 * 
	 * @param orderItems
	 *            订单商品集合
	 */
	private void moreProductShowBroker(List<BrokerOrderItemVO> orderItems) {
		layoutpruductone.setVisibility(View.GONE);
		layout_multiple_broker.setVisibility(View.VISIBLE);
		layout_multiple_broker.setVisibility(View.VISIBLE);
		// The list must be an ArrayList at run time; any other List implementation makes this cast
		// throw ClassCastException.
		multiple_broker.setItems((ArrayList<BrokerOrderItemVO>) orderItems);
		// This object handles both the whole-strip click and the per-item click, and it registers
		// them again on every bind.
		multiple_broker.setOnClickListener(this);
		multiple_broker.setOnItemClickListener(this);
	}

	@Override
	public void onClick(ArrayList<BrokerOrderItemVO> items) {
		// The items are ignored; the detail screen gets only the current order number and a fixed
		// terminalId extra of 1.
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("orderNo", brokerOrderVO.orderNO);
		intent.putExtra("terminalId", 1);
		context.startActivity(intent);
	}

	@Override
	public void onItemClick(BrokerOrderItemVO item) {
		// A tap on a single item opens the same order detail screen as a tap on the whole strip.
		Intent intent = new Intent(context, OrderDetailActivity.class);
		intent.putExtra("orderNo", brokerOrderVO.orderNO);
		intent.putExtra("terminalId", 1);
		context.startActivity(intent);
	}

	

}
