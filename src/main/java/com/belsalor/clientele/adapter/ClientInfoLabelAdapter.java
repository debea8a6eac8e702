/*
 * Shows a list of label strings, one TextView per row, reusing each row's ClientInfoLabelItem
 * holder from the view tag so findViewById runs only when a row is first inflated.
 */
package com.belsalor.clientele.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;

/**
 * 客户信息标签 adapter
 */
public class ClientInfoLabelAdapter extends BaseAdapter {

    /**
     * getCount and getView read this list directly, so it must not be null; a later change to it
     * shows only after the list view asks the adapter again.
     */
    private List<String> labelNameList;

    public ClientInfoLabelAdapter(List<String> labelNameList) {
        this.labelNameList = labelNameList;
    }

    @Override
    public int getCount() {
        return labelNameList.size();
    }

    @Override
    public Object getItem(int i) {
        return labelNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ClientInfoLabelItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_clien_label_item, null);
            item = new ClientInfoLabelItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ClientInfoLabelItem) convertView.getTag();
        }

        String labelName = labelNameList.get(i);
        // The text is set on every bind so a recycled row never keeps an earlier label.
        item.tv_label.setText(labelName);
        return convertView;
    }

    public class ClientInfoLabelItem {
        public TextView tv_label;

        public ClientInfoLabelItem(View view) {
            tv_label = (TextView) view.findViewById(R.id.tv_label);
        }
    }
}
