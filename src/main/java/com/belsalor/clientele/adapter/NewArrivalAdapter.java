/*
 * Shows newly listed products, one NewProductVO per row, with row views recycled and their
 * NewArrivalItem holders kept in the view tags.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.NewArrivalItem;
import com.belsalor.common.rsbean.NewProductVO;

import java.util.List;

/**
 * 新品上架列表
 */
public class NewArrivalAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied; refresh the widget after changing it.
     */
    private List<NewProductVO> dataList;

    public NewArrivalAdapter(Context context, List<NewProductVO> dataList) {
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
        // Ids are positions and so change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewArrivalItem item;
        // Inflates only when there is no view to recycle; otherwise the holder saved in the tag is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_new_arrival_item, null);
            item = new NewArrivalItem(convertView);
            convertView.setTag(item);
        } else {
            item = (NewArrivalItem) convertView.getTag();
        }
        // Unlike most adapters here, the holder is bound with the item alone, without a context.
        item.setShow(dataList.get(position));
        return convertView;
    }
}
