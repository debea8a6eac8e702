/*
 * Holds the brand-name text view and the divider view of one list row, each looked up by id once
 * when the holder is built, so binding code can use them directly.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;

public class BrandViewHolder extends RecyclerView.ViewHolder {
    public TextView tvBrandName;
    public View viewDividerBrand;

    public BrandViewHolder(View itemView) {
        super(itemView);
        tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
        viewDividerBrand = itemView.findViewById(R.id.viewDividerBrand);
    }
}
