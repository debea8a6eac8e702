/*
 * Shows the item list of an order detail. setShow splits the order's items into regular products
 * and gifts, and marks the first item of each group to carry a "商品" or "赠品" title. It then hands
 * the combined list, products first, to an OrderDetailProductAdapter. The list view's height is
 * set by hand from the row count before the adapter is attached.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderItemVO;
import com.belsalor.common.rsbean.OrderRO;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.terminal.adapter.OrderDetailProductAdapter;
import com.alvovo.tools.controls.MyListView;

import java.util.ArrayList;

public class OrderDetailProductView {

	private MyListView lvproduct;

	public Context context;

	public OrderDetailProductAdapter adapter;

	public ArrayList<OrderItemVO> allList = new ArrayList<OrderItemVO>();
	public ArrayList<OrderItemVO> productList = new ArrayList<OrderItemVO>();
	public ArrayList<OrderItemVO> giftList = new ArrayList<OrderItemVO>();
	public OrderDetailProductView(Context context ,Activity view) {
		this.context = context;
		lvproduct = (MyListView) view.findViewById(R.id.lv_product);
	}

	public void setShow(OrderRO order) {
		setData(order);
		ViewGroup.LayoutParams para = lvproduct.getLayoutParams();
		// Each row gets 45 dp converted by dip2px plus one pixel; if dip2px returns 90, three
		// items give 3 × 91 = 273 pixels.
		para.height = allList.size() * (DisplayUtil.dip2px(context, 45.0F) + 1);
		lvproduct.setLayoutParams(para);
		adapter = new OrderDetailProductAdapter(allList);
		lvproduct.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	public void setData(OrderRO order) {
		for (int i = 0; i < order.itemList.size(); i++) {
			// Items with giftProduct set go to giftList and all others to productList, keeping
			// their original relative order.
			if(order.itemList.get(i).giftProduct)
				giftList.add(order.itemList.get(i));
			else
				productList.add(order.itemList.get(i));
		}
		if(productList.size()>0){
			productList.get(0).isShowTitle = true;
			productList.get(0).strTitle = "商品";
		}
		if(giftList.size()>0){
			giftList.get(0).isShowTitle = true;
			giftList.get(0).strTitle = "赠品";
		}
		
		// Products are added before gifts, so the gift title row follows the last product.
		allList.addAll(productList);
		allList.addAll(giftList);

	}

	public void setListener() {

	}
}
