/*
 * Displays saved search words and reports a tap through OnSearchHistoryClickListener with the
 * tapped word and its position. The row's TextView is cached in the view tag. A fresh click
 * listener is set on every bind, so a recycled row reports the word it currently shows.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;

/**
 * 商品搜索历史，点击一条即用该词搜索。
 */
public class SearchHistoryListAdapter extends BaseAdapter {

    private Context context;
    private List<String> historySearchs;
    /**
     * May be null, in which case taps are ignored.
     */
    private OnSearchHistoryClickListener listener;

    public interface OnSearchHistoryClickListener {
        void onSearchHistoryClick(String searchWord, int position);
    }

    public SearchHistoryListAdapter(Context context, List<String> historySearchs, OnSearchHistoryClickListener listener) {
        this.context = context;
        this.historySearchs = historySearchs;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return historySearchs.size();
    }

    @Override
    public Object getItem(int position) {
        return historySearchs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv_word;
        if (convertView == null) {
            // Inflated with a null root, like the other adapters' rows.
            convertView = View.inflate(context, R.layout.layout_histort_terminal_item, null);
            tv_word = (TextView) convertView.findViewById(R.id.terminal_name);
            convertView.setTag(tv_word);
        } else {
            tv_word = (TextView) convertView.getTag();
        }
        // The word and position are captured for this bind only.
        final String word = historySearchs.get(position);
        tv_word.setText(word);
        // Replacing the click listener on every getView overwrites the capture left from the row's
        // previous position. Without this, a reused row would report an earlier word.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchHistoryClick(word, position);
                }
            }
        });
        return convertView;
    }
}
