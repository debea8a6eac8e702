/*
 * A RecyclerView row holder that shows a list of CategoryVo3 items in a GridView. The first call
 * to setShow binds a CategoryChildSixAdapter to the grid. Later calls reuse that adapter and
 * refill the same held list, so the grid refreshes without a new adapter. setListener passes click
 * handling to the grid, and setVisible sets whether the grid is shown.
 */
package com.belsalor.common.widgets.categoryview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenderix.broker.R;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderChildSix extends RecyclerView.ViewHolder {
    private List<CategoryVo3> mCategoryChildVos;
    public GridView gvChildCategorySix;
    public ViewHolderChildSix(View itemView) {
        super(itemView);
        gvChildCategorySix = (GridView) itemView.findViewById(R.id.gvChildCategorySix);
    }
    private CategoryChildSixAdapter categoryChildSixAdapter;
    /**
     * A null list leaves the grid as it was. Otherwise the list object handed to the adapter is
     * cleared and refilled in place rather than replaced, and notifyDataSetChanged makes the grid
     * redraw from it.
     */
    public void setShow(List<CategoryVo3> categoryChildVos) {
        if (categoryChildVos != null) {
            if (mCategoryChildVos == null) {
                mCategoryChildVos = new ArrayList<>();
            }
            mCategoryChildVos.clear();
            mCategoryChildVos.addAll(categoryChildVos);
            if (categoryChildSixAdapter == null) {
                categoryChildSixAdapter = new CategoryChildSixAdapter(gvChildCategorySix.getContext(), mCategoryChildVos);
                gvChildCategorySix.setAdapter(categoryChildSixAdapter);
            }
            categoryChildSixAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(AdapterView.OnItemClickListener itemClickListener) {
        gvChildCategorySix.setOnItemClickListener(itemClickListener);
    }

    public void setVisible(boolean visible) {
        // GONE is used rather than INVISIBLE, so a hidden grid also gives up its space in the row.
        gvChildCategorySix.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
