/*
 * Lists the customers whose shopping carts hold goods, one ShoppingCarVO per row, reusing row
 * views and their ClientShopCarItem holders between calls.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.ClientShopCarItem;
import com.belsalor.common.rsbean.ShoppingCarVO;

import java.util.List;

/**
 * 购物车有商品的客户列表
 */
public class ClientShopCarAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller by reference; an empty list gives an empty widget.
     */
    private List<ShoppingCarVO> datas;

    public ClientShopCarAdapter(Context context, List<ShoppingCarVO> datas) {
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
        // Positions double as ids, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClientShopCarItem item;
        // New rows are inflated only when nothing can be recycled; recycled rows bring their
        // holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_client_shopcar_item, null);
            item = new ClientShopCarItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ClientShopCarItem) convertView.getTag();
        }
        // Each call overwrites the recycled row's contents with the item at this position, using
        // the context passed in at construction.
        item.setShow(context, datas.get(position));
        return convertView;
    }
}
