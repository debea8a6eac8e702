/*
 * Fills a popup list of labels, showing each label with its client count and highlighting the
 * default label. getView reuses or inflates a row with a TerminalShowTypeItem holder in its tag
 * and styles it from the label's isDefault flag. Colors are resolved through the context passed to
 * the constructor, so that context must be non-null. The list is public and read by reference, so
 * callers can change it in place and then notify the adapter.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.LabelManagementVO;

import java.util.List;

public class LabelPopAdapter extends BaseAdapter {

    public Context context;
    public List<LabelManagementVO> labelpopVOs;

    public LabelPopAdapter(Context context,
                           List<LabelManagementVO> labelpopVOs) {
        this.context = context;
        this.labelpopVOs = labelpopVOs;
    }

    @Override
    public int getCount() {
        return labelpopVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return labelpopVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TerminalShowTypeItem terminalShowTypeItem ;
        if(convertView == null){
            // The row is inflated with the parent's context, while colors come from the stored
            // context; both must belong to the same theme for consistent colors.
            convertView = View.inflate(parent.getContext(), R.layout.layout_class_show_item,null);
            terminalShowTypeItem = new TerminalShowTypeItem(convertView);
            convertView.setTag(terminalShowTypeItem);
        }else {
            terminalShowTypeItem = (TerminalShowTypeItem) convertView.getTag();
        }
        LabelManagementVO labelPopVO = labelpopVOs.get(position);
        // For example, a label "VIP" with clientNum 3 shows as "VIP(3)".
        terminalShowTypeItem.tv_class_name.setText(labelPopVO.label+"("+labelPopVO.clientNum+")");
        // Both branches set the text color, the check icon and the divider color, because a
        // recycled row keeps whatever styling its previous label had.
        if (labelPopVO.isDefault){
            terminalShowTypeItem.tv_class_name.setTextColor(context.getResources().getColor(R.color.orange));
            terminalShowTypeItem.img_select.setVisibility(View.VISIBLE);
            terminalShowTypeItem.view_line.setBackgroundColor(context.getResources().getColor(R.color.orange));
        }else {
            terminalShowTypeItem.tv_class_name.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            terminalShowTypeItem.img_select.setVisibility(View.GONE);
            terminalShowTypeItem.view_line.setBackgroundColor(context.getResources().getColor(R.color.line_gray));
        }

        return convertView;
    }

    /**
     * Holds the row's name text, check icon and divider so binding does not repeat findViewById.
     */
    public class TerminalShowTypeItem {
        public TextView tv_class_name;
        public ImageView img_select;
        public View view_line;
        TerminalShowTypeItem(View convertView){
            tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            img_select = (ImageView) convertView.findViewById(R.id.img_select);
            view_line = convertView.findViewById(R.id.view_line);
        }
    }
}
