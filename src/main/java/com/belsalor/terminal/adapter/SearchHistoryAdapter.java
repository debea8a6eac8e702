/*
 * Shows search history as a plain list of terminal name strings, one text row per entry. Inflated
 * rows are reused through a holder kept in the row tag.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held by reference, so changes appear once the list is refreshed.
     */
    public List<String> histortTerminals;

    public SearchHistoryAdapter(Context context, List<String> histortTerminals) {
        this.context = context;
        this.histortTerminals = histortTerminals;
    }


    @Override
    public int getCount() {
        return histortTerminals.size();
    }

    @Override
    public Object getItem(int position) {
        return histortTerminals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        histortTerminalsItem holder;
        if (convertView == null) {
            // Inflated without a parent, so the ListView supplies the row's layout parameters
            // instead of the XML root's own.
            convertView = View.inflate(parent.getContext(), R.layout.layout_histort_terminal_item, null);
            holder = new histortTerminalsItem(convertView);
            convertView.setTag(holder);
        } else {
            holder = (histortTerminalsItem) convertView.getTag();
        }
        String terminalName = histortTerminals.get(position);
        holder.terminal_name.setText(terminalName);
        return convertView;
    }

    /**
     * Holds the single name TextView, so each bind skips the lookup.
     */
    public class histortTerminalsItem {
        public TextView terminal_name;

        histortTerminalsItem(View view) {
            terminal_name = (TextView) view.findViewById(R.id.terminal_name);
        }
    }
}
