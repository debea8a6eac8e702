/*
 * Binds NewProductSkuVO items into product rows through an ItemSearchProductList holder that is
 * created once per inflated view and kept in its tag. Before each bind, getView builds a new
 * ProductPrice from six price fields of the item and stores it on the item itself. Then it hands
 * the item to the holder's setShow. A row click is forwarded with the item and the clicked view to
 * an optional listener, supplied by the second constructor or by the setter.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.ProductPrice;
import com.belsalor.products.viewmodel.ItemSearchProductList;

import java.util.List;

public class SearchProductsAdapter extends BaseAdapter {
	private Context context;
	private List<NewProductSkuVO> productSkuVOs;
	private boolean isAddShopCar;
	private OnProductItemClickListener onProductItemClickListener;

	public void setOnProductItemClickListener(OnProductItemClickListener onProductItemClickListener) {
		this.onProductItemClickListener = onProductItemClickListener;
	}

	/**
	 * This constructor leaves the click listener null, so rows get no click handler until
	 * setOnProductItemClickListener is called and the rows are bound again.
	 */
	public SearchProductsAdapter(Context context, List<NewProductSkuVO> productSkuVOs, boolean isAddShopCar) {
		this.context = context;
		this.productSkuVOs = productSkuVOs;
		this.isAddShopCar = isAddShopCar;
	}

	/**
	 * This constructor leaves isAddShopCar at its default false.
	 */
	public SearchProductsAdapter(Context context, List<NewProductSkuVO> productSkuVOs,OnProductItemClickListener onProductItemClickListener) {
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
		ItemSearchProductList viewHolder = null;

		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_search_productlist, null);
			viewHolder = new ItemSearchProductList(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemSearchProductList) convertView.getTag();
		}
		final NewProductSkuVO productSkuVO = productSkuVOs.get(position);
		// This writes into the list element, replacing its productPrice on every bind. The price
		// is set before setShow so the holder sees a price object built from the item's current
		// fields.
		productSkuVO.productPrice = new ProductPrice(productSkuVO.gatherOrderPrice, productSkuVO.price, productSkuVO.selfPickUpPrice, productSkuVO.sellPrice, productSkuVO.originalPrice, productSkuVO.reducePrice);
		viewHolder.setShow(productSkuVO);
		// The handler is set anew on each bind, so it captures the item now shown in this possibly
		// recycled row.
		if (onProductItemClickListener != null) {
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
