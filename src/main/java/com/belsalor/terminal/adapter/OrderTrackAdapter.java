/*
 * Feeds an order-tracking timeline list. The first trace entry is drawn with the "current" row
 * layout, and every later entry uses the "history" row layout. getItemViewType picks the layout by
 * position, and getViewTypeCount tells the list there are two. getView inflates a new row or
 * reuses one, keeping its view lookups in an ItemCurrent or ItemHistory holder stored as the row's
 * tag. Each row shows the entry's description and time, and the final entry hides its lower
 * connector line.
 */
package com.belsalor.terminal.adapter;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.OrderTraceItemVO;
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

/**
 * 订单跟踪item
 */
public class OrderTrackAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference rather than copied, so edits to it appear after the list is
     * refreshed.
     */
    private List<OrderTraceItemVO> traceItems;

    public OrderTrackAdapter(List<OrderTraceItemVO> traceItems) {
        this.traceItems = traceItems;
    }

    @Override
    public int getCount() {
        return traceItems.size();
    }

    @Override
    public Object getItem(int position) {
        return traceItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    // 确定item视图类型
    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so a
        // recycled view handed to getView always carries the holder type the tag cast expects.
        return 2;
    }

    // 返回：当前item是什么类型的视图
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the first trace entry. In a three-entry list, positions 1 and 2 both get
        // type 1.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderTraceItemVO item = traceItems.get(position);
        int type = getItemViewType(position);
        if (type == 0) {
            ItemCurrent itemCurrent;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_trackcurrent,
                        parent, false);
                itemCurrent = new ItemCurrent(convertView);
                convertView.setTag(itemCurrent);
            } else {
                itemCurrent = (ItemCurrent) convertView.getTag();
            }
            itemCurrent.tv_track_msg.setText(item.orderDescription);
            itemCurrent.tv_track_time.setText(item.createTime);
            // The lower line is invisible only on the last row. With a single entry, position 0 is
            // both current and last, so its line is hidden.
            itemCurrent.line2.setVisibility(position == traceItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        } else if (type == 1) {
            ItemHistory itemHistory;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_trackhistory,
                        parent, false);
                itemHistory = new ItemHistory(convertView);
                convertView.setTag(itemHistory);
            } else {
                itemHistory = (ItemHistory) convertView.getTag();
            }
            // The link mask is set in both branches because a reused row keeps the mask from its
            // previous entry. Text that StringUtil.IsNull reports as null, or that mentions an
            // order number (订单号), gets no linking, so digit runs in it are not turned into phone
            // links.
            if (StringUtil.IsNull(item.orderDescription) || item.orderDescription.contains("订单号")){
                itemHistory.tv_track_msg.setAutoLinkMask(0);
            }else {
                itemHistory.tv_track_msg.setAutoLinkMask(Linkify.PHONE_NUMBERS);
            }
            itemHistory.tv_track_msg.setText(item.orderDescription);
            itemHistory.tv_track_time.setText(item.createTime);
            itemHistory.line2.setVisibility(position == traceItems.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the history row's child views, so findViewById runs once per inflated row rather than
     * on every bind.
     */
    static class ItemHistory {
        public View line1;
        public ImageView iv_track;
        public View line2;
        public TextView tv_track_msg;
        public TextView tv_track_time;

        public ItemHistory(View view) {
            line1 = view.findViewById(R.id.line1);
            iv_track = (ImageView) view.findViewById(R.id.iv_track);
            line2 = view.findViewById(R.id.line2);
            tv_track_msg = (TextView) view.findViewById(R.id.tv_track_msg);
            tv_track_time = (TextView) view.findViewById(R.id.tv_track_time);
        }
    }

    /**
     * Same caching for the first-row layout, which also exposes its root LinearLayout.
     */
    static class ItemCurrent {
        public LinearLayout layout;
        public View line1;
        public ImageView iv_track;
        public View line2;
        public TextView tv_track_msg;
        public TextView tv_track_time;

        public ItemCurrent(View view) {
            layout = (LinearLayout) view.findViewById(R.id.layout);
            line1 = view.findViewById(R.id.line1);
            iv_track = (ImageView) view.findViewById(R.id.iv_track);
            line2 = view.findViewById(R.id.line2);
            tv_track_msg = (TextView) view.findViewById(R.id.tv_track_msg);
            tv_track_time = (TextView) view.findViewById(R.id.tv_track_time);
        }
    }

}
