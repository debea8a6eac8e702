/*
 * Lists OrderReceiveList payment records, binding each to a ForPaymentListItem stored in the
 * reused row view's tag. Every bind also passes the adapter-wide receiveState, so all rows use the
 * same state. It is 0 until setReceiveState is called.
 */
package com.belsalor.placeorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderReceiveList;
import com.belsalor.placeorder.viewmodel.ForPaymentListItem;

import java.util.List;

/**
 * 撮合订单缴款列表，receiveState 决定显示下单/完成时间还是入账时间。
 */
public class ForPaymentListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderReceiveList> datas;
    private int receiveState;

    public ForPaymentListAdapter(Context context, List<OrderReceiveList> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Rows already on screen keep the old state until the list rebinds them, for example after
     * notifyDataSetChanged.
     */
    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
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
        ForPaymentListItem item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_for_payment_list_item, null);
            // The item receives the context only when the row is first created. A recycled row
            // keeps the item built then.
            item = new ForPaymentListItem(convertView, context);
            convertView.setTag(item);
        } else {
            item = (ForPaymentListItem) convertView.getTag();
        }
        // The current receiveState is read on each bind, so rows bound after a change pick up the
        // new value.
        item.setShow(datas.get(position), receiveState);
        return convertView;
    }
}
