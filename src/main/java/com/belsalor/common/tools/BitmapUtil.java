/*
 * Turns an image file into compressed bytes in two steps: a coarse power-of-two decode to save
 * memory, then an exact scale to the target size before compression.
 */
package com.belsalor.common.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class BitmapUtil {

    /**
     * 读取图片文件，缩放到给定大小后按格式和质量压缩成字节。
     * reqWidth 或 reqHeight 为 0 时按另一边等比缩放；图片比要求小时不放大。
     *
     * @param path      图片文件路径
     * @param reqWidth  目标宽度（像素）
     * @param reqHeight 目标高度（像素）
     * @param quality   压缩质量 0-100
     * @param format    压缩格式
     */
    public static byte[] compressBitmapToBytes(String path, int reqWidth, int reqHeight, int quality, Bitmap.CompressFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the dimensions; no pixels are allocated and the returned bitmap is null.
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;

        // 目标尺寸，缺的一边按比例算出
        float scale = 1f;
        if (reqWidth > 0 && reqHeight > 0) {
            // For example, 4000x3000 with a request of 1000x1000 gives min(0.25, 0.333) = 0.25, so
            // the target is 1000x750.
            scale = Math.min((float) reqWidth / width, (float) reqHeight / height);
        } else if (reqWidth > 0) {
            scale = (float) reqWidth / width;
        } else if (reqHeight > 0) {
            scale = (float) reqHeight / height;
        }
        // Capped at 1 so that small images are never enlarged.
        if (scale > 1f) {
            scale = 1f;
        }
        // At least 1 pixel per side, since a zero size cannot be used for createScaledBitmap.
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // 先按 2 的幂采样读入，省内存，再精确缩放
        int inSampleSize = 1;
        // With 4000x3000 and a 1000x750 target the sample size doubles to 2, then 4 (1000x750
        // still fits), and stops before 8 (500 < 1000), so the decode is already about the target
        // size.
        while (width / (inSampleSize * 2) >= targetWidth && height / (inSampleSize * 2) >= targetHeight) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // May return the same object when the size already matches, hence the identity check
        // before recycling.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality applies to lossy formats; PNG output ignores it.
        scaled.compress(format, quality, out);
        scaled.recycle();
        return out.toByteArray();
    }
}
