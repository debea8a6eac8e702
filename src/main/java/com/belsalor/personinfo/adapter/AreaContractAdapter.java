/*
 * Turns a list of contract-customer records owned by the caller into rows, reusing each row's
 * AreaContractItem holder through the view tag. The isArea flag, set through setArea, decides
 * whether a row is filled as a city or as a broker; it starts false.
 */
package com.belsalor.personinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.ManagerContractCustomerInfo;
import com.belsalor.personinfo.viewmodel.AreaContractItem;

import java.util.List;

/**
 * 合同户情况列表：isArea 为 true 时每行是一个城市，否则是一个经纪人。
 */
public class AreaContractAdapter extends BaseAdapter {

    private List<ManagerContractCustomerInfo> datas;
    private boolean isArea;

    public AreaContractAdapter(List<ManagerContractCustomerInfo> datas) {
        // Keeps the caller's list, so changes to it appear after notifyDataSetChanged.
        this.datas = datas;
    }

    /**
     * Takes effect on the next getView; rows already on screen need notifyDataSetChanged to be
     * redrawn.
     */
    public void setArea(boolean isArea) {
        this.isArea = isArea;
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
        AreaContractItem item;
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout params of the item layout
            // are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_area_contract_item, null);
            item = new AreaContractItem(convertView);
            convertView.setTag(item);
        } else {
            item = (AreaContractItem) convertView.getTag();
        }
        if (isArea) {
            item.setShowCity(datas.get(position));
        } else {
            item.setShowBroker(datas.get(position));
        }
        return convertView;
    }
}
