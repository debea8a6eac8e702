/*
 * Calls onLoadMore when a RecyclerView comes to rest with its last item fully visible after moving
 * toward the end. onScrolled records the direction of the latest movement, and
 * onScrollStateChanged checks that direction once the state turns idle.
 */
package com.belsalor.signin.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滑到最后一项并停止时调用 onLoadMore，用于分页加载。需要 LinearLayoutManager。
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * 是否向末尾方向滑动（横向列表为向左，纵向列表为向上）
     */
    private boolean isSlidingToLast = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && isSlidingToLast) {
            // The layout manager must be a LinearLayoutManager or a subclass, or this cast throws
            // ClassCastException.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
            // With 20 items, this fires only when position 19 is completely visible. A partly
            // visible last row does not count.
            if (lastVisibleItem == manager.getItemCount() - 1) {
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest delta counts, so a final step back toward the start clears the flag.
        isSlidingToLast = dx > 0 || dy > 0;
    }

    public abstract void onLoadMore();
}
