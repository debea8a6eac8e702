/*
 * Adapter that renders each SingleUserProList entry of the sell-price detail screen through a
 * SellpriceReportDetailItem holder. getView inflates a row only when no recycled view is given and
 * keeps the holder in the view's tag. On reuse it reads the holder back from the tag, so each row
 * view builds its holder once.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.SingleUserProList;
import com.belsalor.products.viewmodel.SellpriceReportDetailItem;

import java.util.List;

/**
 * 售价上报详情 适配器
 */
public class SellPriceReportDetailAdapter extends BaseAdapter {

    private Context context;

    /**
     * The caller's list, held by reference: the detail activity refills it and calls
     * notifyDataSetChanged, and getCount reads its current size.
     */
    private List<SingleUserProList> singleUserProList;

    public SellPriceReportDetailAdapter(Context context,
                                         List<SingleUserProList> singleUserProList) {
        this.context = context;
        this.singleUserProList = singleUserProList;
    }


    @Override
    public int getCount() {
        return singleUserProList.size();
    }

    @Override
    public Object getItem(int position) {
        return singleUserProList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellpriceReportDetailItem item= null;
        if (convertView == null) {
            // 导入布局并赋值给convertview
            convertView = View.inflate(parent.getContext(), R.layout.layout_sellprice_report_detail,
                    null);
            item = new SellpriceReportDetailItem(convertView);
            convertView.setTag(item);
        } else {
            item = (SellpriceReportDetailItem) convertView.getTag();

        }

        final SingleUserProList info = singleUserProList.get(position);

        // Rebinds on every call because a reused view still shows the previous row's values.
        item.setShow(info);

        return convertView;
    }

}
