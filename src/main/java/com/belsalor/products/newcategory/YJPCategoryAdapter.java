/*
 * Renders the left-hand category column from a list of CategoryLeftModel, one row per entry,
 * reusing rows through a tagged ViewHolder. Each row's look follows its entry's checked flag. A
 * selected row gets colored bold text, a visible indicator image and a light grey background. An
 * unselected row gets black regular text, no indicator and a white background. Styling happens
 * only when a row is bound, so a changed flag shows only after the list redraws.
 */
package com.belsalor.products.newcategory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;

public class YJPCategoryAdapter extends BaseAdapter {

    private Context context;
    public List<CategoryLeftModel> dataList;

    public YJPCategoryAdapter(Context context, List<CategoryLeftModel> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new YJPCategoryAdapter.ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_yjp_category_left, null);
            holder.text = (TextView) view.findViewById(R.id.category_name);
            holder.viewCategory = (ImageView) view.findViewById(R.id.viewCategory1);
            holder.layoutCategory = (RelativeLayout) view.findViewById(R.id.category_layout);
            view.setTag(holder);
        } else {
            holder = (YJPCategoryAdapter.ViewHolder) view.getTag();
        }
        // A null item skips binding and leaves a recycled row showing its previous entry.
        CategoryLeftModel item = (CategoryLeftModel) getItem(i);
        if (item != null) {
            holder.text.setText(item.name);
            // Both branches of each choice set a value, which matters because a recycled row
            // otherwise keeps the style of the entry it last showed.
            holder.text.setTextColor(item.checked ? Color.argb(0xff, 0xd9, 0x1f, 0x2f) : Color.argb(0xff, 0, 0, 0));
            holder.text.setTypeface(item.checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            holder.viewCategory.setVisibility(item.checked ? View.VISIBLE : View.GONE);
            holder.layoutCategory.setBackgroundColor(item.checked ? Color.argb(0xff, 0xf5, 0xf5, 0xf5) : Color.argb(0xff, 0xff, 0xff, 0xff));
        }
        return view;
    }

    /**
     * Keeps the row's three views so a recycled row skips findViewById. It is stored as the row's
     * tag.
     */
    private static class ViewHolder {
        RelativeLayout layoutCategory;
        TextView text;
        ImageView viewCategory;
    }
}
