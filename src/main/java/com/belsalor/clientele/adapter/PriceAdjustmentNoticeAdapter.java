/*
 * Lists price adjustment notices; each AdjustPriceVO row is bound by a PriceAdjustmentNoticeItem
 * holder that is created with the row and reused through its tag.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.PriceAdjustmentNoticeItem;
import com.belsalor.common.rsbean.AdjustPriceVO;

import java.util.List;

/**
 * 调价通知列表
 */
public class PriceAdjustmentNoticeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied: the adapter reads the caller's list on every call.
     */
    private List<AdjustPriceVO> dataList;

    public PriceAdjustmentNoticeAdapter(Context context, List<AdjustPriceVO> dataList) {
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
        // The id is only the position, so it changes when the list does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PriceAdjustmentNoticeItem item;
        // Inflation and holder creation happen once per new row; recycled rows skip both.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_price_adjustment_notice_item, null);
            item = new PriceAdjustmentNoticeItem(convertView);
            convertView.setTag(item);
        } else {
            item = (PriceAdjustmentNoticeItem) convertView.getTag();
        }
        // The holder gets the context kept at construction as well as the item.
        item.setShow(context, dataList.get(position));
        return convertView;
    }
}
