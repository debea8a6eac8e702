/*
 * Feeds a list widget with DisplayClass rows, each showing a select circle and a name. The adapter
 * holds the caller's list by reference, and setDisplayClass swaps in a new list and triggers a
 * redraw. getView reuses recycled rows by caching an ItemTerminalType holder in each row's tag, so
 * each inflated row looks up its views only once.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.DisplayClass;

import java.util.List;

/**
 * 终端类型筛选弹框
 */

public class TermnalTypePopAdapter extends BaseAdapter {
    /**
     * Read directly by getCount and getView, so it must be non-null before the adapter is
     * attached. In-place edits to this list show only after notifyDataSetChanged.
     */
    public List<DisplayClass> terminalTypes;
    public Context context;
    /**
     * Replaces the list and calls notifyDataSetChanged, so the widget asks getCount and getView
     * again.
     */
    public void setDisplayClass(List<DisplayClass> terminalTypes){
        this.terminalTypes = terminalTypes;
        notifyDataSetChanged();
    }
    public TermnalTypePopAdapter(Context context,List<DisplayClass> terminalTypes){
        this.context = context;
        this.terminalTypes = terminalTypes;
    }
    @Override
    public int getCount() {
        return terminalTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return terminalTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemTerminalType item;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // holder stored in the tag; otherwise the stored holder is reused.
        if (convertView == null){
            convertView = View.inflate( parent.getContext(), R.layout.layout_termianl_type_item,null);
            item = new ItemTerminalType(convertView);
            convertView.setTag(item);
        }else {
            item = (ItemTerminalType) convertView.getTag();
        }
        DisplayClass termnalTypeVO = terminalTypes.get(position);
        item.setShow(termnalTypeVO);
        return convertView;
    }
    public class ItemTerminalType{
        public ImageView img_select;
        public TextView tv_terminal_type;
        public ItemTerminalType(View v){
            img_select = v.findViewById(R.id.img_select);
            tv_terminal_type = v.findViewById(R.id.tv_terminal_type);
        }
        /**
         * Both the icon and the text are set on every bind, so a recycled row never keeps the
         * previous item's selection or name.
         */
        public void setShow(DisplayClass termnalTypeVO){
            img_select.setImageResource(termnalTypeVO.isSelect ? R.mipmap.ic_select_active_circle : R.mipmap.ic_select_circle);
            tv_terminal_type.setText(termnalTypeVO.name);
        }
    }
}
