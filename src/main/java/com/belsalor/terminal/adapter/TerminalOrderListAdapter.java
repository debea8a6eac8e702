/*
 * Lists orders, with every row sharing one TerminalDetailRO and each row filled by an
 * ItemOrderListView built with the adapter's context. On each bind the row is first told whether
 * to show terminal info, then filled from the order and the shared detail, then given the order's
 * mobile number for its click handling.
 */
package com.belsalor.terminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderVO;
import com.belsalor.common.rsbean.TerminalDetailRO;
import com.belsalor.terminal.viewmodel.ItemOrderListView;

import java.util.List;

public class TerminalOrderListAdapter extends BaseAdapter {

    public Context context;
    public List<OrderVO> orders;
    public TerminalDetailRO terminalDetailRO;
    /**
     * False until setShowTerminalInfo is called. The value is pushed to the row on each bind, so a
     * change reaches rows only when they are bound again.
     */
    private boolean isShowTerminalInfo;//是否显示终端信息

    public void setShowTerminalInfo(boolean showTerminalInfo) {
        isShowTerminalInfo = showTerminalInfo;
    }

    public TerminalOrderListAdapter(Context context, List<OrderVO> orders, TerminalDetailRO terminalDetailRO) {
        this.context = context;
        this.orders = orders;
        this.terminalDetailRO = terminalDetailRO;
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
        ItemOrderListView item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_order_list_item, null);
            item = new ItemOrderListView(convertView, context);
            convertView.setTag(item);
        } else {
            item = (ItemOrderListView) convertView.getTag();
        }
        OrderVO orderVO = orders.get(position);
        // Set before setShow so the row fills itself using the current flag; a reused row would
        // otherwise keep the setting from its previous order.
        item.setShowTerminalInfo(isShowTerminalInfo);
        item.setShow(orderVO, terminalDetailRO);
        item.setOnClick(orderVO.mobileNo);
        return convertView;
    }

}
