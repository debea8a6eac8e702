/*
 * Lists terminals matching a search. Each row shows the terminal name, then the trueName value in
 * full-width parentheses, with a divider beneath. Rows are reused through a holder in the row tag,
 * and the last row drops its divider.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TerminalInfo;

import java.util.List;

public class SearchRelevanceAdapter extends BaseAdapter {

    public Context context;
    public List<TerminalInfo> relevanceTerminals;

    public SearchRelevanceAdapter(Context context, List<TerminalInfo> relevanceTerminals) {
        this.context = context;
        this.relevanceTerminals = relevanceTerminals;
    }


    @Override
    public int getCount() {
        return relevanceTerminals.size();
    }

    @Override
    public Object getItem(int position) {
        return relevanceTerminals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        relevanceTerminalsItem holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_relevance_terminal_item, null);
            holder = new relevanceTerminalsItem(convertView);
            convertView.setTag(holder);
        } else {
            holder = (relevanceTerminalsItem) convertView.getTag();
        }
        TerminalInfo terminalInfo = relevanceTerminals.get(position);
        holder.terminal_name.setText(terminalInfo.terminalName);
        // Full-width brackets wrap trueName. A null trueName is shown as the text "null" by string
        // concatenation.
        holder.tv_truename.setText("（" + terminalInfo.trueName + "）");
        // With five results, only position 4 loses its divider. Both branches are set because a
        // recycled last row may later show a middle entry.
        if (position == relevanceTerminals.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the name, trueName and divider views. The name view is looked up by the id
     * tv_terminal_name.
     */
    public class relevanceTerminalsItem {
        public TextView terminal_name;
        public TextView tv_truename;
        public View view_line;

        relevanceTerminalsItem(View view) {
            terminal_name = (TextView) view.findViewById(R.id.tv_terminal_name);
            tv_truename = (TextView) view.findViewById(R.id.tv_truename);
            view_line = (View) view.findViewById(R.id.view_line);

        }
    }
}
