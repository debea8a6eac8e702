/*
 * Binds each city contract-customer audit record to a row. An AreaContractAuditItem holder is
 * created on first inflation and kept in the view tag for recycled rows. The list belongs to the
 * caller, so changes to it appear after notifyDataSetChanged.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.CityContractCustomerListVO;
import com.belsalor.personinfo.viewmodel.AreaContractAuditItem;

import java.util.List;

/**
 * 城市合同户审核列表
 */
public class AreaContractAuditAdapter extends BaseAdapter {

    private Context context;
    private List<CityContractCustomerListVO> datas;

    public AreaContractAuditAdapter(Context context, List<CityContractCustomerListVO> datas) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AreaContractAuditItem item;
        if (convertView == null) {
            // Recycled rows skip inflation and reuse the holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_area_contract_audit_item, null);
            item = new AreaContractAuditItem(convertView);
            convertView.setTag(item);
        } else {
            item = (AreaContractAuditItem) convertView.getTag();
        }
        // Every row is rebound in full on each call, and the context is passed on to the item.
        item.setShow(context, datas.get(position));
        return convertView;
    }
}
