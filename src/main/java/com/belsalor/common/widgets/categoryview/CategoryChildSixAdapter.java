/*
 * Adapts a list of any CategoryVo subtype into rows that show each name, with text color and
 * background chosen by the entry's checked flag. Unlike CategoryChildAdapter, it adds no padding
 * entries and reports the list's size exactly as given.
 */
package com.belsalor.common.widgets.categoryview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ResourceManger;

import java.util.List;

public class CategoryChildSixAdapter<T extends CategoryVo> extends BaseAdapter {
    private Context context;
    private List<T> childVos;
    private LayoutInflater inflater;


    public CategoryChildSixAdapter(Context context, List<T> menus) {
        this.context = context;
        this.childVos = menus;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return childVos.size();
    }

    @Override
    public Object getItem(int i) {
        return childVos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so they shift when entries are inserted, removed or
        // reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CategoryVo vo = (CategoryVo) getItem(position);
        // A new row is inflated on every call and the recycled view argument is not reused, so
        // each row's styling is set fresh from checked.
        view = inflater.inflate(R.layout.item_category_childsix_common, null);
        //刷新选中状态
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        title.setText(vo.name);
        title.setTextColor(vo.checked ? ResourceManger.getColor(context, R.color.categoryred) : ResourceManger.getColor(context, R.color.categorygray1));
        title.setBackgroundResource(vo.checked ? R.drawable.shape_categoryview_itembag_selected : R.drawable.shape_categoryview_itembag_unselected);
        return view;
    }


}
