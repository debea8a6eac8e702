/*
 * Feeds a list of BizUserClassVO to an AdapterView such as a spinner, showing each item's name in
 * a layout_spinner_item row. Rows are recycled: a view is inflated only when convertView is null.
 * Its SpinnerItem holder is stored in the view's tag, so later calls reuse the looked-up TextView
 * instead of searching again.
 */
package com.belsalor.products.newcategory.resolve;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.List;

/**
 * 总目录
 */

public class BizUserClassAdapter  extends BaseAdapter{

    private Context context;
    private List<BizUserClassVO> bizUserClassVOs;

    public BizUserClassAdapter(Context context, List<BizUserClassVO> bizUserClassVOs) {
        this.context = context;
        this.bizUserClassVOs = bizUserClassVOs;
    }

    @Override
    public int getCount() {
        return bizUserClassVOs.size();
    }

    @Override
    public Object getItem(int position) {
        return bizUserClassVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is returned as its id, so ids shift if the list is reordered or
        // changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerItem viewHolder;

        if (convertView == null) {
            convertView = View.inflate (parent.getContext(), R.layout.layout_spinner_item, null);
            viewHolder = new SpinnerItem(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SpinnerItem) convertView.getTag();
        }

        BizUserClassVO bizUserClassVO = bizUserClassVOs.get(position);
        viewHolder.tv_name.setText(bizUserClassVO.name);

        return convertView;
    }

    /**
     * Caches the name TextView of one row so getView does not call findViewById on every bind.
     */
    public class SpinnerItem {

        private TextView tv_name;

        public SpinnerItem(View view) {
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
