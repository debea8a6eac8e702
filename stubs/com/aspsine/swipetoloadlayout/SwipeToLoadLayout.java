// A small replacement of SwipeToLoadLayout (com.aspsine, not served here): a FrameLayout around
// its target, the child with the id swipe_target (a list, grid or RecyclerView). Pulling the
// target down when it is at its top starts refreshing (OnRefreshListener.onRefresh), pulling it
// up when it is at its end starts loading more (OnLoadMoreListener.onLoadMore); the target
// follows the finger meanwhile. The app ends either state with setRefreshing(false) /
// setLoadingMore(false). No header or footer views; XML attributes are not read.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    /**
     * The pull (in dp) that starts a refresh or a load; the target moves half the finger's way.
     */
    private static final int TRIGGER_DP = 64;

    private final int touchSlop;
    private final float trigger;
    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private int status = STATUS_DEFAULT;
    private float downY;
    private float offset;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /**
     * true starts refreshing and calls onRefresh; false ends it.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status == STATUS_DEFAULT && onRefreshListener != null) {
                status = STATUS_REFRESHING;
                onRefreshListener.onRefresh();
            }
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
        }
    }

    /**
     * true starts loading more and calls onLoadMore; false ends it.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status == STATUS_DEFAULT && onLoadMoreListener != null) {
                status = STATUS_LOADING_MORE;
                onLoadMoreListener.onLoadMore();
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkPull(event.getY() - downY);
                break;
        }
        return dragging;
    }

    /**
     * Down at the top, or up at the end: the pull is ours, not the target's scroll.
     */
    private void checkPull(float dy) {
        if (!dragging && status == STATUS_DEFAULT && Math.abs(dy) > touchSlop) {
            dragging = (dy > 0 && !target.canScrollVertically(-1))
                    || (dy < 0 && !target.canScrollVertically(1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkPull(event.getY() - downY);
                if (dragging) {
                    offset = (event.getY() - downY) / 2;
                    target.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    target.setTranslationY(0);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (offset >= trigger / 2) {
                            setRefreshing(true);
                        } else if (offset <= -trigger / 2) {
                            setLoadingMore(true);
                        }
                    }
                    offset = 0;
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
