/*
 * Passes every touch to a GestureDetector and reports a confirmed single tap, meaning one that did
 * not turn into a double tap, to the optional listener.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 大图浏览用的 ImageView：单击时回调 OnSingleTapListener（用来关闭大图页面）
 */
public class MatrixImageView extends ImageView {

    private OnSingleTapListener onSingleTapListener;
    private GestureDetector gestureDetector;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector keep following the gesture so it can
                // confirm a tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap();
                }
                return true;
            }
        });
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming to this view; PinchImageView
        // returns this result through super as well.
        return true;
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }
}
