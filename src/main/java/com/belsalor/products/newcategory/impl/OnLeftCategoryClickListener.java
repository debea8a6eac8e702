/*
 * Handles taps on the left category list. It marks the tapped category as the only checked one and
 * stores its id as leftCheckedCategory on the fragment's scroll listener. It then jumps the
 * right-hand list so that category's first title or small make-money row sits at the top, and logs
 * a named analytics event. Storing leftCheckedCategory first means later scroll handling sees the
 * same id and does not re-select or re-scroll the left list.
 */
package com.belsalor.products.newcategory.impl;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.belsalor.products.newcategory.CategoryLeftModel;
import com.belsalor.products.newcategory.resolve.CategoryClassTitleModel;
import com.belsalor.products.newcategory.resolve.YJPCategoryFragment;
import com.belsalor.products.newcategory.resolve.viewholder.CategoryMakeMoneySmallViewModel;
import com.yjpframwork.dataanalysis.YJPAgent;

public class OnLeftCategoryClickListener implements AdapterView.OnItemClickListener {

    private YJPCategoryFragment fragment;
    private Context context;

    public OnLeftCategoryClickListener(Context context, YJPCategoryFragment fragment) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onLeftCategoryClick(parent, position);

        CategoryLeftModel modelChecked = (CategoryLeftModel) parent.getItemAtPosition(position);
        String name = modelChecked.name;
        // The event name is "产品_" followed by the tapped category's name, with no extra
        // attributes.
        YJPAgent.onEvent(context, "产品_" + name, null);
    }

    /**
     * Returns without changes when the fragment, its scroll listener, the left adapter or the
     * right-hand list is missing, or when the left list is empty.
     */
    public void onLeftCategoryClick(AdapterView<?> parent, int position) {
        if (fragment == null || fragment.scrolledListener == null || fragment.adapter == null || fragment.recyclerViewCategory == null) {
            return;
        }

        if (fragment.adapter.dataList == null || fragment.adapter.dataList.size() <= 0) {
            return;
        }

        CategoryLeftModel modelChecked = (CategoryLeftModel) parent.getItemAtPosition(position);
        fragment.scrolledListener.leftCheckedCategory = modelChecked.categoryId;
        for (CategoryLeftModel model : fragment.adapter.dataList) {
            if (model.categoryId.equals(modelChecked.categoryId)) {
                model.checked = true;
            } else {
                model.checked = false;
            }
        }
        fragment.adapter.notifyDataSetChanged();

        int positionScrollTo = 0;
        LinearLayoutManager manager = (LinearLayoutManager) fragment.recyclerViewCategory.getLayoutManager();
        // Only title rows and small make-money rows are matched, and the first match wins; with no
        // match the list jumps to row 0.
        for (int j = 0; j < fragment.childAdapter.list.size(); j++) {
            Object object = fragment.childAdapter.list.get(j);
            if (object instanceof CategoryClassTitleModel) {
                CategoryClassTitleModel titleModel = (CategoryClassTitleModel) object;
                if (titleModel.categoryId.equals(modelChecked.categoryId)) {
                    positionScrollTo = j;
                    break;
                }
            } else if (object instanceof CategoryMakeMoneySmallViewModel) {
                CategoryMakeMoneySmallViewModel titleModel = (CategoryMakeMoneySmallViewModel) object;
                if (titleModel.categoryId.equals(modelChecked.categoryId)) {
                    positionScrollTo = j;
                    break;
                }
            }
        }
        // An offset of 0 places the target row flush with the top, and the jump is immediate
        // rather than animated.
        manager.scrollToPositionWithOffset(positionScrollTo, 0);
    }
}
