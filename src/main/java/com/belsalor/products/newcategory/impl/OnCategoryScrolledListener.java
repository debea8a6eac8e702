/*
 * Keeps the left category list and a floating section header in step with the right-hand list as
 * it scrolls. On each scroll it reads the category id of the first visible right-hand row. When
 * that id differs from leftCheckedCategory, it checks the matching left item and scrolls the left
 * list to it. It then slides the floating header up as the row before a section start leaves the
 * top, and resets the header when the first visible row changes. Finally it sets the header's
 * title and its "view all" target from that row; leftCheckedCategory is also written by the
 * left-click listener.
 */
package com.belsalor.products.newcategory.impl;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsalor.products.newcategory.CategoryLeftModel;
import com.belsalor.products.newcategory.CategoryRightBrandModel;
import com.belsalor.products.newcategory.CategoryRightClassModel;
import com.belsalor.products.newcategory.ClearAreaModel;
import com.belsalor.products.newcategory.MakeMoneyModel;
import com.belsalor.products.newcategory.resolve.CategoryBrandViewModel;
import com.belsalor.products.newcategory.resolve.CategoryClassTitleModel;
import com.belsalor.products.newcategory.resolve.CategoryClassViewModel;
import com.belsalor.products.newcategory.resolve.YJPCategoryFragment;
import com.belsalor.products.newcategory.resolve.viewholder.CategoryMakeMoneySmallViewModel;

/**
 * 滑动监听
 */

public class OnCategoryScrolledListener extends RecyclerView.OnScrollListener {

    /**
     * Index of the first visible right-hand row seen on the previous scroll; when it changes, the
     * header offset is reset.
     */
    public int mCurrentPosition = 0;
    /**
     * Category id last selected on the left; the left list is only re-synced when the visible
     * row's id differs from this.
     */
    public String leftCheckedCategory = "";

    /**
     * Height of the floating header, refreshed on each scroll-state change; it is 0 before the
     * first one, so no push-up offset is applied until then.
     */
    private int mSuspensionHeight;
    private YJPCategoryFragment fragment;

    public OnCategoryScrolledListener(YJPCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mSuspensionHeight = fragment.layout.layoutFloatHeader.getHeight();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.onScrolledAction();
    }

    private void onScrolledAction() {
        if (fragment == null || fragment.childAdapter == null || fragment.layout == null) {
            return;
        }

        // Assumes the right-hand list uses a LinearLayoutManager; the cast fails otherwise.
        LinearLayoutManager manager = (LinearLayoutManager) fragment.recyclerViewCategory.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        // NO_POSITION means no rows are laid out yet, so there is nothing to sync.
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        String smoothLeftCategoryId = "";

        // Every row type in childAdapter.list carries a categoryId; any type not matched by an
        // earlier branch is cast to MakeMoneyModel.
        Object object = fragment.childAdapter.list.get(first);
        if (object instanceof CategoryClassTitleModel) {
            CategoryClassTitleModel titleModel = (CategoryClassTitleModel) object;
            smoothLeftCategoryId = titleModel.categoryId;
        } else if (object instanceof CategoryClassViewModel) {
            CategoryClassViewModel classViewModel = (CategoryClassViewModel) object;
            smoothLeftCategoryId = classViewModel.categoryId;
        } else if (object instanceof CategoryBrandViewModel) {
            CategoryBrandViewModel brandViewModel = (CategoryBrandViewModel) object;
            smoothLeftCategoryId = brandViewModel.categoryId;
        } else if (object instanceof CategoryRightBrandModel) {
            CategoryRightBrandModel brandModel = (CategoryRightBrandModel) object;
            smoothLeftCategoryId = brandModel.categoryId;
        } else if (object instanceof CategoryRightClassModel) {
            CategoryRightClassModel classModel = (CategoryRightClassModel) object;
            smoothLeftCategoryId = classModel.categoryId;
        } else if (object instanceof ClearAreaModel) {
            ClearAreaModel clearAreaModel = (ClearAreaModel) object;
            smoothLeftCategoryId = clearAreaModel.categoryId;
        } else if (object instanceof CategoryMakeMoneySmallViewModel) {
            CategoryMakeMoneySmallViewModel moneySmallViewModel = (CategoryMakeMoneySmallViewModel) object;
            smoothLeftCategoryId = moneySmallViewModel.categoryId;
        } else {
            MakeMoneyModel makeMoneyModel = (MakeMoneyModel) object;
            smoothLeftCategoryId = makeMoneyModel.categoryId;
        }
        // Comparing against the last selection keeps the left list from re-scrolling on every
        // scroll step within one category.
        if (!smoothLeftCategoryId.equals(leftCheckedCategory)) {
            scrollToPosition(smoothLeftCategoryId);
        }

        if (fragment.listPositions != null && fragment.listPositions.size() > 0) {
            for (Integer integer : fragment.listPositions) {

                // Each entry in listPositions is taken as a section start; the row just before it
                // is checked, but only while it is laid out.
                View view = manager.findViewByPosition(integer - 1);
                if (view == null) {
                    continue;
                }
                final int bottom = view.getBottom();
                // Example: with a header height of 40 and a previous-row bottom of 25, setY(-15)
                // pushes the header up by the part that overlaps.
                if (bottom <= mSuspensionHeight) {

                    fragment.layout.layoutFloatHeader.setY(-(mSuspensionHeight - bottom));
                }
            }
        }

        //当前Item是否已经在屏幕前显示
        if (mCurrentPosition != manager.findFirstVisibleItemPosition()) {
            // This runs after the push-up loop, so on a scroll where the first visible row
            // changes, any offset just set is replaced by 0.
            mCurrentPosition = manager.findFirstVisibleItemPosition();
            //重置位置
            fragment.layout.layoutFloatHeader.setY(0);
        }

        //显示最新Title的StickHeader
        updateSuspensionBar(fragment.childAdapter.list.get(mCurrentPosition));
    }

    /**
     * Hides the floating header for a null or make-money row. Any other row is converted to a
     * CategoryClassTitleModel, so the header title and the view-all click use that row's category
     * name and id.
     */
    public void updateSuspensionBar(Object object) {
        if (fragment == null || fragment.layout == null) {
            return;
        }

        if (object == null || (object != null && (object instanceof MakeMoneyModel || object instanceof CategoryMakeMoneySmallViewModel))) {
            //赚钱 不显示
            fragment.layout.layoutFloatHeader.setVisibility(View.GONE);
            return;
        }

        final CategoryClassTitleModel finalTitleModel;
        if (object instanceof CategoryClassTitleModel) {
            CategoryClassTitleModel titleModel = (CategoryClassTitleModel) object;
            finalTitleModel = titleModel;
        } else if (object instanceof CategoryClassViewModel) {
            CategoryClassViewModel classViewModel = (CategoryClassViewModel) object;
            finalTitleModel = new CategoryClassTitleModel(classViewModel);
        } else if (object instanceof CategoryBrandViewModel) {
            CategoryBrandViewModel brandViewModel = (CategoryBrandViewModel) object;
            finalTitleModel = new CategoryClassTitleModel(brandViewModel);
        } else if (object instanceof CategoryRightBrandModel) {
            CategoryRightBrandModel brandModel = (CategoryRightBrandModel) object;
            finalTitleModel = new CategoryClassTitleModel(brandModel);
        } else if (object instanceof CategoryRightClassModel) {
            CategoryRightClassModel classModel = (CategoryRightClassModel) object;
            finalTitleModel = new CategoryClassTitleModel(classModel);
        } else if (object instanceof ClearAreaModel) {
            ClearAreaModel clearAreaModel = (ClearAreaModel) object;
            finalTitleModel = new CategoryClassTitleModel(clearAreaModel);
        } else {
            finalTitleModel = null;
        }

        // The listener is replaced on every call, so "view all" opens the category of the most
        // recent row passed in.
        fragment.layout.tvViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onViewAllClick(finalTitleModel);
            }
        });
        fragment.layout.layoutFloatHeader.setVisibility(View.VISIBLE);
        fragment.layout.tvFloatTitle.setText(finalTitleModel.categoryName);
    }

    /**
     * Checks the left item whose categoryId equals the given id, unchecks all the others, and
     * records the match in leftCheckedCategory. With no match, every item is unchecked, the target
     * index stays 0 and leftCheckedCategory keeps its old value.
     */
    private void scrollToPosition(String smoothLeftCategoryId) {
        if (fragment == null || fragment.adapter == null) {
            return;
        }

        int scrollToPosition = 0;
        for (int i = 0; i < fragment.adapter.dataList.size(); i++) {
            CategoryLeftModel categoryLeftModel = fragment.adapter.dataList.get(i);
            if (categoryLeftModel.categoryId.equals(smoothLeftCategoryId)) {
                scrollToPosition = i;
                leftCheckedCategory = categoryLeftModel.categoryId;
                categoryLeftModel.checked = true;
            } else {
                categoryLeftModel.checked = false;
            }
        }

        // The nudge direction follows which half of the list the match is in: with 10 items, index
        // 7 (above 5) posts a 300 px downward scroll, while index 5 posts a 300 px upward one,
        // each over 500 ms.
        if (scrollToPosition > fragment.adapter.dataList.size() / 2) {
            // Posted to the current thread's looper, so the nudge runs after this method returns,
            // and so after the smoothScrollToPosition call below.
            new Handler().post(new Runnable() {
                public void run() {
                    fragment.listViewCategory.smoothScrollBy(300, 500);
                }
            });
        } else {
            new Handler().post(new Runnable() {
                public void run() {
                    fragment.listViewCategory.smoothScrollBy(-300, 500);
                }
            });
        }
        fragment.listViewCategory.smoothScrollToPosition(scrollToPosition);
        // Redraws the left list so the new checked flags show.
        fragment.adapter.notifyDataSetChanged();
    }
}
