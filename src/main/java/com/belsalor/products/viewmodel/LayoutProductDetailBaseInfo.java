/*
 * Fills a key/value product detail section inside an Activity. show clears the list container and
 * inflates one row for each map entry. The whole group is hidden when the list is null or empty.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;
import java.util.Map;

public class LayoutProductDetailBaseInfo {
	public LinearLayout ll_product_info_group;
	public LinearLayout ll_product_info;
	private Context context;

	
	/**
	 * The context must be an Activity, because both containers are found in its view hierarchy;
	 * any other Context fails the cast.
	 */
	public LayoutProductDetailBaseInfo(Context view) {
		context = view;
		ll_product_info_group = ((Activity)view).findViewById(R.id.ll_product_info_group);
		ll_product_info = ((Activity)view).findViewById(R.id.ll_product_info);
	}
	
	public void show(List<Map<String,String>> productInfo)
	{
		// Cleared before the empty check, so rows from an earlier call never stay behind.
		ll_product_info.removeAllViews();
		
		if(productInfo != null && productInfo.size()>0)
		{
			ll_product_info_group.setVisibility(View.VISIBLE);
			// Rows follow the list order, then each map's own entry iteration order.
			for (Map<String, String> map : productInfo) {
				for (Map.Entry<String, String> item : map.entrySet()) {
					View detailInfo = LayoutInflater.from(context).inflate(R.layout.layout_productdetail_productinfo, null);
					TextView tv_key = (TextView)detailInfo.findViewById(R.id.tv_key);
					TextView tv_value = (TextView)detailInfo.findViewById(R.id.tv_value);
					tv_key.setText(item.getKey());
					// Concatenating with an empty string shows a null value as the text null.
					tv_value.setText(""+item.getValue());
					ll_product_info.addView(detailInfo);
				}
			}	
		}else
		{
			ll_product_info_group.setVisibility(View.GONE);
		}
	}
	
	 
}
