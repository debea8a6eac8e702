/*
 * Lists contracted customers: each ContractCustomerDetailList entry fills a recycled row through
 * the SignContractClientItem holder saved in its tag.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.SignContractClientItem;
import com.belsalor.common.rsbean.ContractCustomerDetailList;

import java.util.List;

/**
 * 签约客户列表
 */
public class SignContractClientAdapter extends BaseAdapter {

    private Context context;
    /**
     * Read directly on each call; an empty list shows no rows.
     */
    private List<ContractCustomerDetailList> datas;

    public SignContractClientAdapter(Context context, List<ContractCustomerDetailList> datas) {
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
        // Ids are positions and do not follow a customer when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignContractClientItem item;
        if (convertView == null) {
            // A fresh row and holder are built only when no recycled view is passed in.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_sign_contract_client_item, null);
            item = new SignContractClientItem(convertView);
            convertView.setTag(item);
        } else {
            item = (SignContractClientItem) convertView.getTag();
        }
        // Binding runs on every call and overwrites whatever the recycled row showed before.
        item.setShow(context, datas.get(position));
        return convertView;
    }
}
