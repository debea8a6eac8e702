/*
 * Lets the user drag all content vertically to dismiss it. onInterceptTouchEvent takes a mostly
 * vertical single-finger move away from the children, then onTouchEvent moves the children through
 * setDrag. On release the layout either calls the listener's onFinish or snaps back. downX and
 * downY are shared by both touch methods as the gesture origin, and dragY keeps the last offset
 * for the release decision.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 上下拖动关闭的布局：单指竖直拖动时内容跟着移动、背景变淡，拖过高度的 1/5 松手即
 * 回调 onFinish，否则回到原位。canFinish 返回 false 时不拖动。没有设置监听时不处理。
 */
public class TopOrBottomFinishLayout extends FrameLayout {

    private OnFinishListener onFinishListener;
    /**
     * Minimum movement in pixels, from ViewConfiguration, before a move counts as a drag.
     */
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Last offset applied by setDrag; on release it is compared with one fifth of the height.
     */
    private float dragY;

    public TopOrBottomFinishLayout(Context context) {
        this(context, null);
    }

    public TopOrBottomFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Intercepts only when a listener exists, exactly one pointer is down, the
                // vertical move exceeds touchSlop and is larger than the horizontal one, and
                // canFinish allows it. For example, dx 5 and dy 20 with a slop of 16 intercepts.
                if (onFinishListener != null && ev.getPointerCount() == 1 && Math.abs(dy) > touchSlop
                        && Math.abs(dy) > Math.abs(dx) && onFinishListener.canFinish()) {
                    // Resets the origin to the point where the drag was taken over, so the content
                    // does not jump by the slop distance on the first move.
                    downY = ev.getRawY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子控件都不处理时从这里开始；记下起点
                downX = event.getRawX();
                downY = event.getRawY();
                // Returning true claims the rest of the gesture only when dragging is allowed.
                // Otherwise later events of this gesture are not delivered here.
                return onFinishListener != null && onFinishListener.canFinish();
            case MotionEvent.ACTION_MOVE:
                setDrag(event.getRawY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a height of 1000 px the threshold is 200 px. A release at 250 px in either
                // direction finishes; a release at 150 px snaps back to 0.
                if (Math.abs(dragY) > getHeight() / 5f) {
                    onFinishListener.onFinish();
                } else {
                    setDrag(0);
                }
                break;
        }
        return true;
    }

    /**
     * 把所有子控件竖直移动 y，背景随距离变淡
     */
    private void setDrag(float y) {
        dragY = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(y);
        }
        Drawable background = getBackground();
        if (background != null) {
            // Alpha fades linearly with distance: at height 1000 and y 400, the fraction 0.4 gives
            // alpha 153. Beyond the full height the alpha stays 0.
            float fraction = Math.min(1f, Math.abs(y) / getHeight());
            background.setAlpha((int) (255 * (1f - fraction)));
        }
    }

    public interface OnFinishListener {
        /**
         * 现在能否拖动关闭
         */
        boolean canFinish();

        /**
         * 拖动距离足够，松手时调用
         */
        void onFinish();
    }
}
