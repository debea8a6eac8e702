/*
 * Binds each company report, from a list it holds by reference, to a row inflated from the
 * terminal row layout, so changes the owner makes to that list appear after notifyDataSetChanged.
 * Rows are recycled through the view's tag, which stores the item holder created when the row is
 * first inflated.
 */
package com.belsalor.products.pricereport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ReportCompanyList;
import com.belsalor.products.viewmodel.SellpriceReportTerminalItem;

import java.util.List;

public class SellPriceReportTerminalAdapter extends BaseAdapter {

    private Context context;
    private List<ReportCompanyList> reportCompanyList;

    public SellPriceReportTerminalAdapter(Context context, List<ReportCompanyList> reportCompanyList){
        this.context = context;
        this.reportCompanyList = reportCompanyList;
    }

    @Override
    public int getCount() {
        // The list must be non-null here; an empty list gives zero rows.
        return reportCompanyList.size();
    }

    @Override
    public Object getItem(int position) {
        return reportCompanyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row slot rather than a particular
        // report.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SellpriceReportTerminalItem item;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_sellprice_report_terminal, null);

            item = new SellpriceReportTerminalItem(convertView);
            // Storing the holder in the tag lets a recycled view skip inflation and the creation
            // of a new holder.
            convertView.setTag(item);
        } else {
            item = (SellpriceReportTerminalItem) convertView.getTag();
        }

        ReportCompanyList info = reportCompanyList.get(position);
        // Rebinds on every call, because a recycled view arrives still showing an earlier row's
        // data.
        item.setShow(context, info);

        return convertView;
    }
}
