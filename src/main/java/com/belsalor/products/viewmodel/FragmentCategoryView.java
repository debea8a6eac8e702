/*
 * Holds the category screen's views, found in the given fragment root view. The search box is made
 * non-editable, so no text can be typed into it on this screen.
 */
package com.belsalor.products.viewmodel;

import android.view.View;
import android.widget.RelativeLayout;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.common.widgets.categoryview.CategoryView;

public class FragmentCategoryView {
	public RelativeLayout layout_nodata;
	public CategoryView category_view;
	public ProductSearchView productSearchView;

	public FragmentCategoryView(View view) {
		productSearchView = (ProductSearchView) view.findViewById(R.id.productSearchView);
		layout_nodata = (RelativeLayout) view.findViewById(R.id.layout_nodata);
		category_view = (CategoryView) view.findViewById(R.id.category_view);
		productSearchView.setSearchEditenable(false);
	}

}
