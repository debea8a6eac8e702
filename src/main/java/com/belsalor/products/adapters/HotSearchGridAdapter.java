/*
 * Shows a list of search-word strings as grid cells. Each new cell inflates item_hot_search once,
 * and its text view is cached in a holder stored as the view's tag. Recycled cells reuse that
 * holder. On each bind the cell gets its word and a click handler that reports the word and its
 * position to the callback given at construction.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;

public class HotSearchGridAdapter extends BaseAdapter {

    /**
     * The list is kept by reference, so changes the owner makes to it appear only after the
     * adapter redraws.
     */
    private List<String> hotSearchs;
    private Context context;
    private OnHotSearchWordClickListener listener;

    public interface OnHotSearchWordClickListener {
        void onHotSearchWordClick(String str, int position);
    }

    public HotSearchGridAdapter(Context context, List<String> hotSearchs, OnHotSearchWordClickListener listener) {
        this.hotSearchs = hotSearchs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return hotSearchs.size();
    }

    @Override
    public Object getItem(int position) {
        return hotSearchs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means the grid has no recycled cell to offer, so one is inflated and
        // tagged with a new holder; otherwise the tag set here is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvHotSearchTxt.setText(hotSearchs.get(position));
        // A new handler is set on every bind, so a recycled cell reports the word and position it
        // shows now, not those it was first built for.
        holder.tvHotSearchTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, clicks do nothing.
                if (listener != null)
                    listener.onHotSearchWordClick(hotSearchs.get(position), position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        public TextView tvHotSearchTxt;

        public ViewHolder(View view) {
            tvHotSearchTxt = (TextView) view.findViewById(R.id.tv_hot_search_txt);
        }
    }


}
