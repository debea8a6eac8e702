/*
 * Lists arrival notices, recycling row views and passing each ArrivalNoticeVO with the context to
 * the NotificationOfArrivalItem holder stored on the row.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.NotificationOfArrivalItem;
import com.belsalor.common.rsbean.ArrivalNoticeVO;

import java.util.List;

/**
 * 到货通知列表
 */
public class NotificationOfArrivalAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is used directly, so edits to it show after the adapter is notified.
     */
    private List<ArrivalNoticeVO> dataList;

    public NotificationOfArrivalAdapter(Context context, List<ArrivalNoticeVO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids and are not tied to a notice.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationOfArrivalItem item;
        // A new row and holder are made only when no recycled view is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_notification_of_arrival_item, null);
            item = new NotificationOfArrivalItem(convertView);
            convertView.setTag(item);
        } else {
            item = (NotificationOfArrivalItem) convertView.getTag();
        }
        // Every call rebinds, since a recycled row still holds the content of the notice it showed
        // before.
        item.setShow(context, dataList.get(position));
        return convertView;
    }
}
