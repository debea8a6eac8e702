/*
 * Adds two-finger zoom and one-finger panning to the tap-reporting image view by changing the
 * view's own scale and translation. Each touch goes first to a ScaleGestureDetector, then through
 * the pinchMode state machine, then to the parent class so single taps still work. Zoom is clamped
 * between 1 and MAX_SCALE, and each zoom or pan step clamps the translation again.
 */
package com.belsalor.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可双指缩放（1 到 MAX_SCALE 倍）、放大后可拖动的大图。
 * 放大时按下就请求父控件不拦截触摸，这样拖动图片不会翻页或关闭页面。
 */
public class PinchImageView extends MatrixImageView {

    /**
     * 没有手势
     */
    public static final int PINCH_MODE_FREE = 0;
    /**
     * 单指拖动放大的图片
     */
    public static final int PINCH_MODE_SCROLL = 1;
    /**
     * 双指缩放中
     */
    public static final int PINCH_MODE_SCALE = 2;

    private static final float MAX_SCALE = 4f;

    private int pinchMode = PINCH_MODE_FREE;
    private float scale = 1f;
    private float lastRawX;
    private float lastRawY;
    private ScaleGestureDetector scaleGestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the running scale by the step factor and clamps the result; at 3.5
                // with factor 1.5 the product 5.25 becomes 4. moveBy(0, 0) then pulls the
                // translation back within the smaller limits after a zoom-out.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                moveBy(0, 0);
                return true;
            }
        });
    }

    /**
     * 当前手势：PINCH_MODE_FREE、PINCH_MODE_SCROLL 或 PINCH_MODE_SCALE
     */
    public int getPinchMode() {
        return pinchMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (scale > 1f) {
                    // Only a zoomed view stops the parent from taking the gesture on down, so at
                    // scale 1 a swipe can still change pages.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchMode = PINCH_MODE_SCALE;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch and at scale 1, but lastRaw values update
                // either way so the next delta starts from here. Raw screen coordinates are used
                // because the translation moves the view itself.
                if (pinchMode != PINCH_MODE_SCALE && scale > 1f) {
                    pinchMode = PINCH_MODE_SCROLL;
                    moveBy(event.getRawX() - lastRawX, event.getRawY() - lastRawY);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinchMode = PINCH_MODE_FREE;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 平移图片，图片边缘不离开控件边缘
     */
    private void moveBy(float dx, float dy) {
        // At scale s the view hangs over each side by width × (s − 1) / 2; a 1000 px view at 2x
        // gives a limit of ±500.
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
