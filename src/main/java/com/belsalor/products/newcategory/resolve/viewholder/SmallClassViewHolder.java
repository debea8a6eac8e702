/*
 * Holds a single title TextView for a row; the field is found through the id tvMiddle, not through
 * an id matching the field's own name.
 */
package com.belsalor.products.newcategory.resolve.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenderix.broker.R;

public class SmallClassViewHolder extends RecyclerView.ViewHolder {

    public TextView tvClassTitle;

    public SmallClassViewHolder(View itemView) {
        super(itemView);
        tvClassTitle = (TextView)itemView.findViewById(R.id.tvMiddle);
    }
}
