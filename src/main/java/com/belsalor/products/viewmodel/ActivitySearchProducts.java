/*
 * Binds the product search results screen. It looks up the header, sort bar and pull-to-refresh
 * list from the activity and backs the list with one adapter over a list owned by this class.
 * setShow replaces that list with a new page of results, setShowMore appends to it, and each call
 * notifies the adapter. setListener wires header, sort bar, refresh, scroll and item clicks to one
 * SearchProductsActivity and enables pulling at both ends.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.products.activity.SearchProductsActivity;
import com.belsalor.products.adapters.SearchProductsAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchProducts {
	private Context context;
	public RelativeLayout layout_head;
	public LayoutSearchProductsHead head;
	public RelativeLayout layout_body;
	public ListView lv_data;
	public PullToRefreshListView refreshView;
	public SearchProductsAdapter searchProductsAdapter;
	private List<NewProductSkuVO> productSkuVOs;
	public boolean isGatherOrder;

	public LinearLayout layout_sort;
	public LayoutSearchProductsSort sort;
	public LayoutSearchProductsSortNew sort_new;
	public LinearLayout layout_gatherorder;
	public TextView tv_gather_layout;
	public TextView tv_gather_layout_go;
	public TextView tv_gather_mark;
	public RelativeLayout layout_tocar;
	public ImageView iv_toShopcar;
	public TextView tv_shopcarNum;
	public ImageView iv_toTop;
	public View right_drawer;

	/**
	 * isGatherOrder is stored before initSortLayout runs because the sort bar is built with it.
	 * The sort bar also receives layout_head, so the header lookup must come first.
	 */
	public ActivitySearchProducts(Context context, boolean isGatherOrder) {
		Activity view = (Activity) context;
		this.context = context;
		this.isGatherOrder = isGatherOrder;

		layout_head = (RelativeLayout) view.findViewById(R.id.layout_head);
		head = new LayoutSearchProductsHead(context);

		initSortLayout(view);
		layout_body = (RelativeLayout) view.findViewById(R.id.layout_body);
		refreshView = (PullToRefreshListView) view
				.findViewById(R.id.refreshView);
		lv_data = refreshView.getRefreshableView();

		// The adapter keeps this list instance, so later updates change it in place rather than
		// replacing it.
		productSkuVOs = new ArrayList<NewProductSkuVO>();
		searchProductsAdapter = new SearchProductsAdapter(context,
				productSkuVOs, false);
		lv_data.setAdapter(searchProductsAdapter);
	}

	/**
	 * A null list leaves the current results untouched, while an empty list clears them.
	 */
	public void setShow(List<NewProductSkuVO> productSkuVOs) {
		if (productSkuVOs != null) {
			this.productSkuVOs.clear();
			this.productSkuVOs.addAll(productSkuVOs);
			searchProductsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Adds the next page after the existing rows; a null list is ignored.
	 */
	public void setShowMore(List<NewProductSkuVO> productSkuVOs) {
		if (productSkuVOs != null) {
			this.productSkuVOs.addAll(productSkuVOs);
			searchProductsAdapter.notifyDataSetChanged();
		}
	}

	public void setListener(SearchProductsActivity listener) {
		head.setListener(listener);
		setSortLayoutListener(listener);
		refreshView.setOnRefreshListener(listener);
		// Mode BOTH allows pulling at the top and at the bottom of the list.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		lv_data.setOnScrollListener(listener);
		searchProductsAdapter.setOnProductItemClickListener(listener);
		head.productSearchView.setOnViewClickListener(listener);
	}

	private void initSortLayout(Activity view) {
		// Only the newer sort layout is built here, so the sort field stays null.
		layout_sort = (LinearLayout) view.findViewById(R.id.layout_sort_new);
		sort_new = new LayoutSearchProductsSortNew(context, isGatherOrder,layout_head, layout_sort);
		layout_sort.setVisibility(View.VISIBLE);
	}

	private void setSortLayoutListener(SearchProductsActivity listener) {
		// The activity is passed three times, so it must implement all three listener types the
		// sort bar expects.
		sort_new.setListener(listener,listener,listener);
	}
}
