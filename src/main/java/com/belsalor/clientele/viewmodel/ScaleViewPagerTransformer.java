/*
 * Scales ViewPager pages as they scroll. The page at position 0 is full size, and neighbouring
 * pages shrink with their distance from it, but never below min_scale.
 */
package com.belsalor.clientele.viewmodel;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩放PageTransformer
 */
public class ScaleViewPagerTransformer implements ViewPager.PageTransformer {
    private static final float min_scale = 0.8f;

    @Override
    public void transformPage(View page, float position) {
        // For example, position -0.1 gives 0.9, and position 0.5 gives max(0.8, 0.5) = 0.8. Pages
        // below -1 are not touched, so they keep whatever scale they last had.
        float scaleFactor = Math.max(min_scale, 1f - Math.abs(position));
        if (position < -1) {//(-∞,-1)
            //保持不变
        } else if (position < 0) {//[-1,0)
            //由小变到正常
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 0 && position < 1) {//[0,1)
            //由正常变到小
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position >= 1) {//[1,+∞)
            //需要减小
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
