/*
 * Lists RetailReportListVO price reports. Each row view is paired with a SellpriceReportItem
 * stored in its tag, and setShow fills it with the adapter's context and the record at the row's
 * position.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.RetailReportListVO;
import com.belsalor.products.viewmodel.SellpriceReportItem;

import java.util.List;

/**
 * 经纪人售价上报列表
 */
public class SellPriceReportListAdapter extends BaseAdapter {

    private Context context;
    private List<RetailReportListVO> datas;

    public SellPriceReportListAdapter(Context context, List<RetailReportListVO> datas) {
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
        // The position serves as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellpriceReportItem item;
        // A null convertView means a new row. Otherwise the cached item is cast back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sellprice_report_item, null);
            item = new SellpriceReportItem(convertView);
            convertView.setTag(item);
        } else {
            item = (SellpriceReportItem) convertView.getTag();
        }
        // Runs on every bind, so recycled rows are refilled for their new position.
        item.setShow(context, datas.get(position));
        return convertView;
    }
}
