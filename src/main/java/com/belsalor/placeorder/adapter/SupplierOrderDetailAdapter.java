/*
 * Lists the MatchOrderProductDTO products of a matched order. Each row view is inflated once and
 * paired with a SupplierOrderDetailItem stored in its tag. That item receives the product at the
 * row's position through setShow on every bind.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MatchOrderProductDTO;
import com.belsalor.placeorder.viewmodel.SupplierOrderDetailItem;

import java.util.List;

/**
 * 撮合订单详情的商品列表
 */
public class SupplierOrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on each getCount and getView, so the owner's list must stay in
     * step with what the list view last counted.
     */
    private List<MatchOrderProductDTO> datas;

    public SupplierOrderDetailAdapter(Context context, List<MatchOrderProductDTO> datas) {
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
        SupplierOrderDetailItem item;
        // The tag set in this branch is the one cast back in the else branch, so both must use the
        // same type.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_supplier_order_detail_item, null);
            item = new SupplierOrderDetailItem(convertView);
            convertView.setTag(item);
        } else {
            item = (SupplierOrderDetailItem) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so every row shows the product now at its
        // position.
        item.setShow(datas.get(position));
        return convertView;
    }
}
