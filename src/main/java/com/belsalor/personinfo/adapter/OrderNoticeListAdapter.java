/*
 * Shows order notices as rows of order number, state, time, customer, product lines and payable
 * amount. A ViewHolder caches the six TextViews of each inflated row. Every field is rebound on
 * each call, so a recycled row keeps nothing from its earlier order.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderNoticeItemVO;
import com.belsalor.common.rsbean.OrderNoticeVO;
import com.belsalor.common.tools.ApiConstants;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 订单通知列表：订单号、状态、下单时间、客户、商品和应付金额。
 */
public class OrderNoticeListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderNoticeVO> orders;

    public OrderNoticeListAdapter(Context context, List<OrderNoticeVO> orders) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_order_notice_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderNoticeVO order = orders.get(position);
        holder.tv_order_no.setText("订单号：" + StringUtil.nullToEmpty(order.orderNo));
        // The state code is turned into display text by JiupiOrderState.
        holder.tv_order_state.setText(ApiConstants.JiupiOrderState.getStateName(order.state));
        holder.tv_order_time.setText("下单时间：" + StringUtil.nullToEmpty(order.orderCreateTimeStr));
        // The customer line is company, a space, the name, a dash, then the mobile number.
        holder.tv_user_info.setText(StringUtil.nullToEmpty(order.userCompanyName) + " " + StringUtil.nullToEmpty(order.userName)
                + "-" + StringUtil.nullToEmpty(order.userMobileNo));
        // Products are listed one per line as name, two spaces, "x", count and unit. For example,
        // name P with count 3 and unit U becomes "P  x3U".
        StringBuilder products = new StringBuilder();
        // A null item list leaves the products text empty.
        if (order.itemNoticeDTOList != null) {
            for (OrderNoticeItemVO item : order.itemNoticeDTOList) {
                // A newline goes only between entries, never before the first one.
                if (products.length() > 0) {
                    products.append("\n");
                }
                products.append(StringUtil.nullToEmpty(item.productName)).append("  x").append(item.saleCount)
                        .append(StringUtil.nullToEmpty(item.sellPriceUnit));
            }
        }
        holder.tv_products.setText(products.toString());
        // The amount is the RMB sign followed by the formatted amount; a null amount shows "0".
        holder.tv_payable_amount.setText("应付金额：" + StringUtil.getRMB()
                + (order.payableAmount == null ? "0" : StringUtil.getDoubleNumber(order.payableAmount)));
        return convertView;
    }

    /**
     * The static holder looks up the views once per inflated row.
     */
    private static class ViewHolder {
        TextView tv_order_no, tv_order_state, tv_order_time, tv_user_info, tv_products, tv_payable_amount;

        ViewHolder(View view) {
            tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
            tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            tv_user_info = (TextView) view.findViewById(R.id.tv_user_info);
            tv_products = (TextView) view.findViewById(R.id.tv_products);
            tv_payable_amount = (TextView) view.findViewById(R.id.tv_payable_amount);
        }
    }
}
