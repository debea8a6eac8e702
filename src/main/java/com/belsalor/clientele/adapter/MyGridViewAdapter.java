/*
 * Shows navigation tabs in a grid, each as an icon with a title. getView reuses a recycled cell
 * through the NavigationTabVOItem stored in its tag, or inflates a new cell, and then binds the
 * tab at that position. The tab list is kept by reference from the constructor.
 */
package com.belsalor.clientele.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.NavigationTabVO;

import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {

    public Context context;
    private List<NavigationTabVO> list;

    /**
     * The list must be non-null, because getCount reads its size directly.
     */
    public MyGridViewAdapter(List<NavigationTabVO> list) {

        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        NavigationTabVOItem item;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.layout_navigationtab_item, null);
            item = new NavigationTabVOItem(view);
            view.setTag(item);
        } else {
            item = (NavigationTabVOItem) view.getTag();
        }
        NavigationTabVO vo = list.get(position);
        item.setShow(vo);
        return view;
    }


    /**
     * Being static, the holder keeps no reference to the adapter; it only caches the cell's two
     * child views.
     */
    static class NavigationTabVOItem {
        public ImageView img_tab;
        public TextView tv_tab;

        public NavigationTabVOItem(View convertView) {
            img_tab = (ImageView) convertView.findViewById(R.id.img_tab);
            tv_tab = (TextView) convertView.findViewById(R.id.tv_tab);
        }

        public void setShow(NavigationTabVO vo) {
            // vo.image is used as a drawable resource id, so it must refer to an existing resource
            // or setImageResource fails.
            img_tab.setImageResource(vo.image);
            tv_tab.setText(vo.title);
        }
    }
}
