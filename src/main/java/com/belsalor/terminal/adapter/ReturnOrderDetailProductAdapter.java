/*
 * Lists ReturnOrderItemVO entries in the order the list holds them. Each row view pairs with a
 * ReturnDetailProductItem stored in its tag. The adapter keeps no context and inflates rows with
 * the parent view's context.
 */
package com.belsalor.terminal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReturnOrderItemVO;
import com.belsalor.terminal.viewmodel.ReturnDetailProductItem;

import java.util.List;

/**
 * 退货单详情商品列表（商品在前，赠品在后，各组第一行带标题）
 */
public class ReturnOrderDetailProductAdapter extends BaseAdapter {

    /**
     * No reordering happens here, so any goods-then-gifts layout depends on the list as passed in.
     */
    private List<ReturnOrderItemVO> datas;

    public ReturnOrderDetailProductAdapter(List<ReturnOrderItemVO> datas) {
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
        ReturnDetailProductItem item;
        if (convertView == null) {
            // Rows are inflated with the parent's context, so no context field is needed.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_return_order_detail_product_item, null);
            item = new ReturnDetailProductItem(convertView);
            convertView.setTag(item);
        } else {
            item = (ReturnDetailProductItem) convertView.getTag();
        }
        // Runs for both new and recycled rows.
        item.setShow(datas.get(position));
        return convertView;
    }
}
