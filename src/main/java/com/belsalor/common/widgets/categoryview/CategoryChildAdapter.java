/*
 * Adapts a list of CategoryVo3 entries into rows that show each entry's name, colored red when
 * highlightShow is set and gray otherwise. The overridden notifyDataSetChanged pads the shared
 * list with blank entries until its size is a multiple of three. The constructor adds no padding,
 * so getCount only includes it after a refresh through this method.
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
import com.alvovo.tools.utils.StringUtil;

import java.util.List;

public class CategoryChildAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryVo3> childVos;
    private LayoutInflater inflater;

    public CategoryChildAdapter(Context context, List<CategoryVo3> menus) {
        this.context = context;
        this.childVos = menus;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void notifyDataSetChanged() {
        if (childVos == null || childVos.size() <= 0) {
            super.notifyDataSetChanged();
            return;
        }

        // A last entry with a blank name counts as padding that was already added, so nothing more
        // is appended.
        if (StringUtil.IsNull(childVos.get(childVos.size() - 1).name)) {
            //如果最后一个已经额外赋值了。则不需要执行了
            super.notifyDataSetChanged();
            return;
        }

        // For example, 7 entries give 3 - 7 % 3 = 2, so two empty CategoryVo3 are added to reach
        // 9; 6 entries give 3, which the next check treats as already complete.
        int lackNum = 3 - childVos.size() % 3;

        if (lackNum <= 0 || lackNum >= 3) {
            super.notifyDataSetChanged();
            return;
        }


        for (int i = 0; i < lackNum; i++) {
            // This appends to the list object passed to the constructor, so the caller's list
            // grows as well.
            childVos.add(new CategoryVo3());
        }

        super.notifyDataSetChanged();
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CategoryVo3 vo = (CategoryVo3) getItem(position);
        view = inflater.inflate(R.layout.item_category_child_common, null);

        //刷新选中状态
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        title.setText(vo.name);
        title.setTextColor(vo.highlightShow ? ResourceManger.getColor(context, R.color.categoryred2) : ResourceManger.getColor(context, R.color.categorygray1));
        return view;
    }


}
