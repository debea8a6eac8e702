/*
 * Shows the productInfoAttachmentName of each ProductSkuAttachmentVO as a single text row. Instead
 * of a holder class, the row's only TextView is stored as the view tag, so recycled rows reach it
 * without another findViewById.
 */
package com.belsalor.products.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ProductSkuAttachmentVO;

import java.util.List;

/**
 * 产品附件列表，每行显示附件名称。
 */
public class AccessoryListAdapter extends BaseAdapter {

    private Context context;
    private List<ProductSkuAttachmentVO> datas;

    public AccessoryListAdapter(Context context, List<ProductSkuAttachmentVO> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_accessory_item, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_accessory_name);
            // The tag type here must match the cast in the else branch. If the row gains more
            // views to cache, both branches must change together.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        // TextView shows an empty text for a null name, so an attachment without a name gives a
        // blank row.
        tv_name.setText(datas.get(position).productInfoAttachmentName);
        return convertView;
    }
}
