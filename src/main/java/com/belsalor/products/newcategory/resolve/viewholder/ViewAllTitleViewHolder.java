/*
 * Caches the title view and the view-all view of a section header row, each found by id once when
 * the holder is created from the inflated item view.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;

public class ViewAllTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;

    public TextView tvViewAll;


    public ViewAllTitleViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
        tvViewAll = (TextView)itemView.findViewById(R.id.tvViewAll);
    }
}
