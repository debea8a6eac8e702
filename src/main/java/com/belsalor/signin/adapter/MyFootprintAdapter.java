/*
 * Lists MyprintVO visit records. Each row view pairs with a MyFootprintListItem kept in its tag.
 * On every bind, that item gets the record through setShow and the record's visitImgUrlList
 * through setListener.
 */
package com.belsalor.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.MyprintVO;
import com.belsalor.signin.viewmodel.MyFootprintListItem;

import java.util.List;

/**
 * 我的足迹：每次拜访的时间、地址、终端和拜访照片，点照片看大图。
 */
public class MyFootprintAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference and not copied, so later changes by the owner show only after the list
     * rebinds.
     */
    private List<MyprintVO> datas;

    public MyFootprintAdapter(Context context, List<MyprintVO> datas) {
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
        MyFootprintListItem item;
        if (convertView == null) {
            // Inflation and the holder lookup happen only for new rows. Recycled rows reuse the
            // item from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_my_footprint_item, null);
            item = new MyFootprintListItem(convertView);
            convertView.setTag(item);
        } else {
            item = (MyFootprintListItem) convertView.getTag();
        }
        MyprintVO data = datas.get(position);
        item.setShow(context, data);
        // Passing the list again on each bind keeps a recycled row tied to the current record's
        // images.
        item.setListener(context, data.visitImgUrlList);
        return convertView;
    }
}
