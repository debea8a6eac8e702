/*
 * Binds NewProductSkuVO items into rows inflated from item_search_productlist1. An
 * ItemSearchProductList1 holder is built with the view and the Context, and is kept in the view's
 * tag. Each bind passes the item to the holder's setShow unchanged; no price object is built here.
 * A row click reaches an optional listener, given either by the three-argument constructor or by
 * the setter, together with the item and the clicked view.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.products.viewmodel.ItemSearchProductList1;

import java.util.List;

public class SearchProductsAdapter1 extends BaseAdapter {
	private Context context;
	private List<NewProductSkuVO> productSkuVOs;
	/**
	 * Stays null when the two-argument constructor is used, and then getView attaches no click
	 * handler.
	 */
	private OnProductItemClickListener onProductItemClickListener;

	public void setOnProductItemClickListener(OnProductItemClickListener onProductItemClickListener) {
		this.onProductItemClickListener = onProductItemClickListener;
	}

	public SearchProductsAdapter1(Context context, List<NewProductSkuVO> productSkuVOs) {
		this.context = context;
		this.productSkuVOs = productSkuVOs;
	}

	public SearchProductsAdapter1(Context context, List<NewProductSkuVO> productSkuVOs,OnProductItemClickListener onProductItemClickListener) {
		this.context = context;
		this.productSkuVOs = productSkuVOs;
		this.onProductItemClickListener=onProductItemClickListener;
	}

	@Override
	public int getCount() {
		return productSkuVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return productSkuVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemSearchProductList1 viewHolder = null;

		// The holder needs the Context as well as the view, so it is created only for a freshly
		// inflated row and then reused through the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_productlist1, null);
			viewHolder = new ItemSearchProductList1(convertView,context);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemSearchProductList1) convertView.getTag();
		}
		final NewProductSkuVO productSkuVO = productSkuVOs.get(position);
		viewHolder.setShow(productSkuVO);
		if (onProductItemClickListener != null) {
			// Rebuilt on each bind so that a recycled row passes the item it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onProductItemClickListener.onProductItemClick(productSkuVO,v);
				}
			});
		}
		return convertView;
	}

	public static interface OnProductItemClickListener {
		void onProductItemClick(NewProductSkuVO productSkuVO,View v);
	}

}
