/*
 * Binds each visited new-customer record to a row through an UnRegisterClientItem holder kept in
 * the view tag. The holder also gets the context and the record's mobile number so it can handle
 * taps. The list belongs to the caller.
 */
package com.belsalor.personinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NewUserVisitedVO;
import com.belsalor.personinfo.viewmodel.UnRegisterClientItem;

import java.util.List;

/**
 * 拜访新客户（未装机/已装机）列表，点击姓名拨号。
 */
public class UnRegisterClientAdapter extends BaseAdapter {

    private Context context;
    private List<NewUserVisitedVO> datas;

    public UnRegisterClientAdapter(Context context, List<NewUserVisitedVO> datas) {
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
        UnRegisterClientItem item;
        if (convertView == null) {
            // Inflation happens once per row; recycled rows take the holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_unregister_client_item, null);
            item = new UnRegisterClientItem(convertView);
            convertView.setTag(item);
        } else {
            item = (UnRegisterClientItem) convertView.getTag();
        }
        NewUserVisitedVO data = datas.get(position);
        item.setShow(data);
        // The listener is reset on every bind, so a recycled row dials the number of its current
        // record, not of an earlier one.
        item.setListener(context, data.mobileNo);
        return convertView;
    }
}
