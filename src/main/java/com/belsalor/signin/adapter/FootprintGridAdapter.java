/*
 * Grid adapter that draws each unsigned visit record as a colored circle with the broker name,
 * hiding the second name label. Item views are reused, and their labels are looked up once through
 * the holder stored in the view tag.
 */
package com.belsalor.signin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.VisitUnSignInRecordVO;

import java.util.List;

public class FootprintGridAdapter extends BaseAdapter {
    private List<VisitUnSignInRecordVO> unSingInNames;

    public FootprintGridAdapter(List<VisitUnSignInRecordVO> unSingInNames) {
        this.unSingInNames = unSingInNames;
    }

    @Override
    public int getCount() {
        return unSingInNames.size();
    }

    @Override
    public Object getItem(int i) {
        return unSingInNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FootprintGridItem item;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.layout_footprint_grid_item, null);
            item = new FootprintGridItem(view);
            view.setTag(item);
        } else {
            item = (FootprintGridItem) view.getTag();
        }
        VisitUnSignInRecordVO vo = unSingInNames.get(i);
        item.tv_bg_name.setText(vo.brokerName);
        item.tv_name.setVisibility(View.GONE);
        // The background follows the index: even uses the first circle, odd the second, and a
        // multiple of 3 then overrides with the third. E.g. 0 third, 1 second, 2 first, 3 third, 4
        // first, 5 second, 6 third.
        if (i % 2 == 0) {
            item.tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle);
        } else {
            item.tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle2);
        }
        if (i % 3 == 0) {
            item.tv_bg_name.setBackgroundResource(R.drawable.bg_signin_circle3);
        }
        return view;
    }

    /**
     * Holds the two labels of one inflated item so getView looks them up only once per view.
     */
    public class FootprintGridItem {
        public TextView tv_bg_name, tv_name;

        public FootprintGridItem(View view) {
            tv_bg_name = (TextView) view.findViewById(R.id.tv_bg_name);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }


    }
}
