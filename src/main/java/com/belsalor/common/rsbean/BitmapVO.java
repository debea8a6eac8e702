/*
 * Pairs an Android Bitmap with a flag saying whether it is shown; the constructor sets both.
 */
package com.belsalor.common.rsbean;

import android.graphics.Bitmap;

/**
 * 图片资源
 */
public class BitmapVO {
    public Bitmap bitmap;
    public boolean isShowBitmap;//是否显示图片

    public BitmapVO(Bitmap bitmap, boolean isShowBitmap) {
        this.bitmap = bitmap;
        this.isShowBitmap = isShowBitmap;
    }
}
