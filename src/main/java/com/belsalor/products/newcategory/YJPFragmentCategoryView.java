/*
 * Looks up and keeps the views of the category fragment's layout as public fields. The constructor
 * hides the search view's voice input, disables its text entry and builds a TermianlTypeSortItem
 * over the same root view. setListener then routes clicks from the search text, the search view
 * and the three sort entries to one YJPCategoryFragment.
 */
package com.belsalor.products.newcategory;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.TermianlTypeSortItem;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.products.newcategory.resolve.YJPCategoryFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class YJPFragmentCategoryView {
    public ListView lv_category;
    public PullToRefreshListView refreshListView;
    public ProductSearchView productSearchView;
    public TextView tv_search;
    public RelativeLayout layout_nodata;
    public RelativeLayout layoutFloatHeader;
    public TextView tvFloatTitle;
    public TextView tvViewAll;
    public TermianlTypeSortItem item;

    /**
     * lv_category and refreshListView are not assigned by this constructor.
     */
    public YJPFragmentCategoryView(View view, Context context) {
        productSearchView = (ProductSearchView) view.findViewById(R.id.productSearchViewNew);
        productSearchView.setVoiceGone();
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        layout_nodata = (RelativeLayout) view.findViewById(R.id.layout_nodata);
        productSearchView.setSearchEditenable(false);

        layoutFloatHeader = (RelativeLayout) view.findViewById(R.id.layoutFloatHeader);
        tvFloatTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvViewAll = (TextView) view.findViewById(R.id.tvViewAll);
        item = new TermianlTypeSortItem(view, context);
    }

    /**
     * Must run after the constructor, because it uses productSearchView and item set there. The
     * same fragment handles clicks from all five sources.
     */
    public void setListener(YJPCategoryFragment listener) {
        tv_search.setOnClickListener(listener);
        productSearchView.setOnViewClickListener(listener);

        item.rl_sort_all_brand.setOnClickListener(listener);
        item.rl_sort_multi.setOnClickListener(listener);
        item.rl_userLevel.setOnClickListener(listener);
    }
}
