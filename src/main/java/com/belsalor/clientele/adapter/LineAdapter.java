/*
 * Filler adapter that yields one plain divider row per list element; the elements themselves are
 * never displayed.
 */
package com.belsalor.clientele.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;

import java.util.List;

/**
 * 首页列表的占位适配器：内容都在列表头部，每个条目只是一条分隔线。
 */
public class LineAdapter extends BaseAdapter {

    private List<Integer> lineList;

    public LineAdapter(List<Integer> lineList) {
        this.lineList = lineList;
    }

    @Override
    public int getCount() {
        // The row count equals the size of lineList, whatever the values in it.
        return lineList.size();
    }

    @Override
    public Object getItem(int position) {
        return lineList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows carry no data, so a recycled view is returned unchanged and inflation happens
            // only for new ones.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_line_item, parent, false);
        }
        return convertView;
    }
}
