/*
 * Lists MyBizUserClassVO entries by name and highlights each entry whose isDefault flag is true. A
 * highlighted row gets orange text, a visible selection image and an orange line. Every other row
 * gets black text, a removed image and a gray line. The highlight comes from the data, not from an
 * index, so any number of rows, including none, may be highlighted. To change it, the caller must
 * update the flags in the list and refresh the adapter.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyBizUserClassVO;

import java.util.List;

public class TerminalShowTypeAdapter extends BaseAdapter {

    public Context context ;
    /**
     * Public and held by reference, so outside code may replace or edit the list; the rows change
     * only after a redraw.
     */
    public List<MyBizUserClassVO> bizUserClassVOs ;

    public TerminalShowTypeAdapter(Context context, List<MyBizUserClassVO> bizUserClassVOs){
        this.context = context ;
        this.bizUserClassVOs = bizUserClassVOs ;
    }
    @Override
    public int getCount() {
        return bizUserClassVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return bizUserClassVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TerminalShowTypeItem item=null;
        if(convertView==null){
            // Inflates with the parent's context, while colors below are read from the stored
            // context.
            convertView=View.inflate(parent.getContext(), R.layout.layout_class_show_item, null);
            item=new TerminalShowTypeItem(convertView);
            convertView.setTag(item);
        }else{
            item=(TerminalShowTypeItem)convertView.getTag();
        }
        MyBizUserClassVO info = bizUserClassVOs.get(position) ;
        item.tv_class_name.setText(info.name);
        // Example: if two entries both have isDefault true, both rows are drawn as selected.
        if(info.isDefault){
            item.tv_class_name.setTextColor(context.getResources().getColor(R.color.orange));
            item.img_select.setVisibility(View.VISIBLE);
            item.view_line.setBackgroundColor(context.getResources().getColor(R.color.orange));
        }else{
            item.tv_class_name.setTextColor(context.getResources().getColor(R.color.textblack_v2));
            // GONE removes the image from the layout, unlike INVISIBLE, which would keep its
            // space. The line keeps its place and only changes color.
            item.img_select.setVisibility(View.GONE);
            item.view_line.setBackgroundColor(context.getResources().getColor(R.color.line_gray));
        }
        return convertView;
    }

    /**
     * Caches the three views found once per inflated row. Its constructor is package-private, so
     * only code in this package can create one.
     */
    public class TerminalShowTypeItem{
        public TextView tv_class_name;
        public ImageView img_select ;
        public View view_line ;

        TerminalShowTypeItem(View view){
            tv_class_name = (TextView)view.findViewById(R.id.tv_class_name) ;
            img_select = (ImageView)view.findViewById(R.id.img_select) ;
            view_line = view.findViewById(R.id.view_line) ;
        }
    }
}
