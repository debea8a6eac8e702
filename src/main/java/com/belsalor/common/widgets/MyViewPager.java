/*
 * A ViewPager that claims every touch in its subtree and works with its parent so that horizontal
 * drags stay with the pager and vertical drags go to the parent. A touch that ends exactly where
 * it started is reported as a click through VpOnclick.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 处理viewpager 与外部父控件左右滑动冲突
 */
public class MyViewPager extends ViewPager {
    PointF downP = new PointF();
    PointF curP = new PointF();
    private VpOnclick vpOnclick;

    public interface VpOnclick {
        void vp_homeOnclick();
    }

    public MyViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Because this always returns true, child pages never receive touches, and all handling
        // happens in onTouchEvent below.
        return true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        curP.x = event.getX();
        curP.y = event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
            // 设置父类不拦截子类事件
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (Math.abs(event.getX() - downP.x) > Math.abs(event.getY() - downP.y)) { // 左右滑动时，父类不拦截，viewpager上下滑动时，father拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);

            }

        } else if (action == MotionEvent.ACTION_UP) {

            // A click needs the up position to equal the down position exactly, so any movement at
            // all means no click.
            if (downP.x == curP.x && downP.y == curP.y) {
                if (vpOnclick != null) {
                    vpOnclick.vp_homeOnclick();
                }
            }

        } else if (action == MotionEvent.ACTION_CANCEL) {
            // On cancel the parent may intercept again, so later gestures are not held by the
            // pager.
            getParent().requestDisallowInterceptTouchEvent(false);

        }

        return super.onTouchEvent(event);
    }

    public void setVpOnclick(VpOnclick vpOnclick) {
        this.vpOnclick = vpOnclick;
    }
}
