/*
 * Binds the search header's back button, search input and search button, either from an Activity
 * or from a given View. The Activity constructor also calls setVoiceGone on the search view; the
 * View constructor does not. setListener wires only tv_search, and the text accessors pass
 * straight through to productSearchView.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.widgets.ProductSearchView;

/**
 * 功能描述: 商品搜索头部
 */
public class LayoutSearchProductsHead {
    public ImageView layout_back;
    public ProductSearchView productSearchView;
    public TextView tv_search;

    /**
     * The Context must be an Activity, or the cast fails.
     */
    public LayoutSearchProductsHead(Context context) {
        Activity activity = (Activity) context;
        this.layout_back = (ImageView) activity
                .findViewById(R.id.layout_back);
        this.productSearchView = (ProductSearchView) activity
                .findViewById(R.id.productSearchView);
        productSearchView.setVoiceGone();
        this.tv_search = (TextView) activity
                .findViewById(R.id.tv_search);
    }

    public LayoutSearchProductsHead(View view) {
        this.layout_back = (ImageView) view
                .findViewById(R.id.layout_back);
        this.productSearchView = (ProductSearchView) view
                .findViewById(R.id.productSearchView);
        this.tv_search = (TextView) view
                .findViewById(R.id.tv_search);
    }

    /**
     * layout_back receives no listener here; callers set it through the public field.
     */
    public void setListener(View.OnClickListener listener) {
        tv_search.setOnClickListener(listener);
    }

    public void setSearchText(String text) {
        productSearchView.setText(text);
    }

    public String getSearchText() {
        return productSearchView.getText();
    }
}
