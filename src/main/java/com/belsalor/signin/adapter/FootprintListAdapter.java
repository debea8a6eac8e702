/*
 * Lists TeemprintVO team records. Each row view pairs with a TeamFootprintListItem kept in its
 * tag. On every bind, that item gets the record and its position through setShow, and the record's
 * visit image URL list through setListener.
 */
package com.belsalor.signin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.TeemprintVO;
import com.belsalor.signin.viewmodel.TeamFootprintListItem;

import java.util.List;

/**
 * 团队足迹（已签到）列表：经纪人、最近签到时间、签到次数、地址和照片。
 */
public class FootprintListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the owner must refresh the list view after changing it.
     */
    private List<TeemprintVO> datas;

    public FootprintListAdapter(Context context, List<TeemprintVO> datas) {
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
        TeamFootprintListItem item;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_team_footprint_item, null);
            item = new TeamFootprintListItem(convertView);
            convertView.setTag(item);
        } else {
            item = (TeamFootprintListItem) convertView.getTag();
        }
        // The record is read fresh for the current position, so recycled rows are rebound to their
        // new data.
        TeemprintVO data = datas.get(position);
        item.setShow(context, data, position);
        // visitRecordSingleInfoVO is dereferenced directly, so each record needs a non-null one,
        // or binding throws NullPointerException.
        item.setListener(context, data.visitRecordSingleInfoVO.visitImgUrlList);
        return convertView;
    }
}
