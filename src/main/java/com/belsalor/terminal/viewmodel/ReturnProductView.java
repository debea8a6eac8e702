/*
 * Shows the item list of a return order. setShow rebuilds three lists from the given items,
 * splitting gifts from regular products, and titles the first item of each group "商品" or "赠品". It
 * then sizes the list view by row count and attaches a new ReturnOrderDetailProductAdapter over
 * the combined list.
 */
package com.belsalor.terminal.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReturnOrderItemVO;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.terminal.adapter.ReturnOrderDetailProductAdapter;
import com.alvovo.tools.controls.MyListView;

import java.util.ArrayList;

public class ReturnProductView {

	private MyListView lvreturnproduct;
	
	public  ReturnOrderDetailProductAdapter adapter;
	
	public ArrayList<ReturnOrderItemVO> allList = new ArrayList<ReturnOrderItemVO>();
	public ArrayList<ReturnOrderItemVO> productList = new ArrayList<ReturnOrderItemVO>();
	public ArrayList<ReturnOrderItemVO> giftList = new ArrayList<ReturnOrderItemVO>();
	
	public ReturnProductView(Context context){
		Activity view = (Activity) context;
		lvreturnproduct = (MyListView) view.findViewById(R.id.lv_product);
	}
	
	public void setShow(Context context,ArrayList<ReturnOrderItemVO> itemList){
		setData(itemList);
		ViewGroup.LayoutParams para= lvreturnproduct.getLayoutParams();
		// Height is the row count times (45 dp via dip2px + 1 px); if dip2px returns 90, two items
		// give 2 × 91 = 182 pixels.
		para.height=allList.size()*(DisplayUtil.dip2px(context, 45.0F)+1);
		lvreturnproduct.setLayoutParams(para);
		adapter=new ReturnOrderDetailProductAdapter(allList);
		lvreturnproduct.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public void setData(ArrayList<ReturnOrderItemVO> itemList){
		// Clearing first makes a second call replace the lists rather than append to them.
		allList.clear();
		productList.clear();
		giftList.clear();
		for (int i = 0; i < itemList.size(); i++) {
			// giftProduct decides the group, and order within each group follows the input.
			if(itemList.get(i).giftProduct)
				giftList.add(itemList.get(i));
			else
				productList.add(itemList.get(i));
		}
		
		if(productList.size()>0){
			productList.get(0).isShowTitle = true;
			productList.get(0).strTitle = "商品";
		}
		
		if(giftList.size()>0){
			giftList.get(0).isShowTitle = true;
			giftList.get(0).strTitle = "赠品";
		}
		// Products come first and gifts after, so the adapter sees the gift title after the last
		// product.
		allList.addAll(productList);
		allList.addAll(giftList);
	}
}
