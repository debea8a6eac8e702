/*
 * Caches the image view and name text view of one class row, each found by id from the inflated
 * item view, so an adapter can fill them without repeated lookups.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;

public class CategoryClassViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgClass;

    public TextView tvClassName;



    public CategoryClassViewHolder(View itemView) {
        super(itemView);
        imgClass = (ImageView)itemView.findViewById(R.id.imgClass);
        tvClassName = (TextView)itemView.findViewById(R.id.tvClassName);
    }
}
