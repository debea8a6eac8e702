/*
 * Backs a list of registered customers. Each row view is inflated once and paired with a
 * PersonRegisterListItem kept in the view's tag. Whenever the list binds or reuses the row, that
 * item is refilled from the RegisterBizUser at the row's position and given the customer's
 * mobileNo through setListener.
 */
package com.belsalor.personinfo.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;

import java.util.List;

/**
 * 经纪人注册的客户列表，点击电话图标拨号。
 */
public class PersonRegisterListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to this list appear only after the
     * list view rebinds its rows.
     */
    private List<RegisterBizUser> datas;

    public PersonRegisterListAdapter(Context context, List<RegisterBizUser> datas) {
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
        // The position doubles as the row id, so ids follow list order rather than identifying a
        // customer.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonRegisterListItem item;
        // A null convertView means no row is free for reuse; otherwise the tag set here is read
        // back at the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_person_register_list_item, null);
            item = new PersonRegisterListItem(convertView);
            convertView.setTag(item);
        } else {
            item = (PersonRegisterListItem) convertView.getTag();
        }
        RegisterBizUser bizUser = datas.get(position);
        // Both calls run on every bind, including recycled rows, so each row ends up tied to the
        // customer now at its position.
        item.setShow(bizUser);
        item.setListener(context, bizUser.mobileNo);
        return convertView;
    }
}
