/*
 * Wraps a row view in an ItemClearAreaProductList built in the constructor, so the row's binding
 * logic lives in that object rather than in the holder itself.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsalor.products.newcategory.ItemClearAreaProductList;

public class ClearAreaViewHolder extends RecyclerView.ViewHolder {
    public ItemClearAreaProductList item;

    public ClearAreaViewHolder(View itemView) {
        super(itemView);
        item = new ItemClearAreaProductList(itemView);
    }
}
