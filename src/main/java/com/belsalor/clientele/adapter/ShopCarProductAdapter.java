/*
 * Shows the products in a cart; each NewProductSkuVO row is bound by a ShopCarItem holder that is
 * created with its view and found again through the tag.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ShopCarItem;
import com.belsalor.common.rsbean.NewProductSkuVO;

import java.util.List;

/**
 * 购物车商品列表
 */
public class ShopCarProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; notify the adapter after editing it.
     */
    private List<NewProductSkuVO> dataList;

    public ShopCarProductAdapter(Context context, List<NewProductSkuVO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position-based ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopCarItem item;
        // Only views that cannot be recycled are inflated, each getting a new holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_shopcar_product_item, null);
            item = new ShopCarItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ShopCarItem) convertView.getTag();
        }
        // The holder gets only the item, no context.
        item.setShow(dataList.get(position));
        return convertView;
    }
}
