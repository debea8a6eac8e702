/*
 * View holder for a small make-money row that keeps only the row view; it is package-private, so
 * it can only be used within this package.
 */
package com.belsalor.products.newcategory.resolve;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 赚钱
 */

class MakeMoneySmallViewHolder extends RecyclerView.ViewHolder {

    public MakeMoneySmallViewHolder(View view) {
        super(view);
    }
}
