/*
 * Shows region records as single-line rows of countyName from the list passed to setAdapterData.
 * Each row's TextView is stored as the view tag, so recycled rows skip findViewById. The list is
 * empty until setAdapterData is called.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市、区县选择列表，显示 countyName。
 */
public class CityAdapter extends BaseAdapter {

    private Activity activity;
    private List<CountyRegionVO> datas = new ArrayList<CountyRegionVO>();

    public CityAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 换成给定的列表（保留引用）并刷新
     */
    public void setAdapterData(List<CountyRegionVO> datas) {
        // The caller's list is kept as is, not copied, so later edits to it appear after another
        // notifyDataSetChanged.
        this.datas = datas;
        notifyDataSetChanged();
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
        TextView tv_name;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.layout_spinner_item, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // The tag holds the TextView itself rather than a holder object.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        tv_name.setText(datas.get(position).countyName);
        return convertView;
    }
}
