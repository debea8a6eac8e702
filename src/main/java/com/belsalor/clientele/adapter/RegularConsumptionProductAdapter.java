/*
 * Backs both the frequently bought and the favourite product lists with NewProductSkuVO rows,
 * recycling views and binding each through a RegularConsumptionProductItem holder held in the tag.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.RegularConsumptionProductItem;
import com.belsalor.common.rsbean.NewProductSkuVO;

import java.util.List;

/**
 * 常购商品、收藏商品列表
 */
public class RegularConsumptionProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * Used by reference, so both screens must notify the adapter after changing it.
     */
    private List<NewProductSkuVO> datas;

    public RegularConsumptionProductAdapter(Context context, List<NewProductSkuVO> datas) {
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
        // Position-based ids are not stable across inserts or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegularConsumptionProductItem item;
        if (convertView == null) {
            // A null parent here means the item layout's root params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_regular_consumption_product_item, null);
            item = new RegularConsumptionProductItem(convertView);
            convertView.setTag(item);
        } else {
            // The tag always holds the holder set when the view was first inflated.
            item = (RegularConsumptionProductItem) convertView.getTag();
        }
        // Rebinds every time so that recycled rows show the item at this position.
        item.setShow(context, datas.get(position));
        return convertView;
    }
}
