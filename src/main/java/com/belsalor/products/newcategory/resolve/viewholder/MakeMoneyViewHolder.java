/*
 * Caches the text view and image view of one row, each looked up by id once from the inflated item
 * view, so an adapter can set the row's text and image without searching the view tree again.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;

public class MakeMoneyViewHolder extends RecyclerView.ViewHolder {

    public TextView tvMakeMoneyCategory;

    public ImageView imgMakeMoneyCategory;


    public MakeMoneyViewHolder(View itemView) {
        super(itemView);
        tvMakeMoneyCategory = (TextView)itemView.findViewById(R.id.tvMakeMoneyCategory);
        imgMakeMoneyCategory = (ImageView)itemView.findViewById(R.id.imgMakeMoneyCategory);

    }
}
