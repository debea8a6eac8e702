/*
 * Lists a broker's BrokerOrderVO orders. Each row view pairs with a BrokerItemOrderListView kept
 * in its tag. On every bind, that item receives the order through setShow and the order's mobileNo
 * through setOnClick.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerOrderVO;
import com.belsalor.terminal.viewmodel.BrokerItemOrderListView;

import java.util.List;

/**
 * 经纪人当日订单列表，点击电话图标联系客户。
 */
public class BrokerOrderListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and read on each getCount and getView.
     */
    private List<BrokerOrderVO> orders;

    public BrokerOrderListAdapter(Context context, List<BrokerOrderVO> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrokerItemOrderListView item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_broker_order_list_item, null);
            // The context is given to the item once, when the row is created.
            item = new BrokerItemOrderListView(convertView, context);
            convertView.setTag(item);
        } else {
            item = (BrokerItemOrderListView) convertView.getTag();
        }
        BrokerOrderVO order = orders.get(position);
        item.setShow(order);
        // Called on every bind, so a recycled row uses the number of the order now at its
        // position.
        item.setOnClick(order.mobileNo);
        return convertView;
    }
}
