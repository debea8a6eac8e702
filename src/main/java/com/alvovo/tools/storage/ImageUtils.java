/*
 * Shrinks a photo in two steps. getimage reads only the bounds, picks a whole-number sample factor
 * from the longer side and decodes at that size. compressImage then re-encodes the bitmap as JPEG
 * at falling quality until the bytes fit the KB limit, and decodes the result again.
 * savePicToSdcard writes a bitmap as a full-quality JPEG.
 */
package com.alvovo.tools.storage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinking photos before upload: decode at a reduced size, then lower the JPEG quality until the
 * picture fits the given size in KB.
 */
public class ImageUtils {
    /**
     * 解码时的目标尺寸
     */
    private static final float MAX_HEIGHT = 800f;
    private static final float MAX_WIDTH = 480f;

    /**
     * 按比例缩小解码图片，再压缩到size KB以内；解码失败返回null
     */
    public static Bitmap getimage(String srcPath, double size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight; no pixels are allocated yet.
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int be = 1;
        // Landscape and square pictures are measured against 480, portrait ones against 800. For
        // example, 1920x1080 gives be = 4, 3000x4000 gives be = 5 and 400x300 keeps 1.
        if (w >= h && w > MAX_WIDTH) {
            be = (int) (w / MAX_WIDTH);
        } else if (w < h && h > MAX_HEIGHT) {
            be = (int) (h / MAX_HEIGHT);
        }
        if (be <= 0) {
            be = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = be;
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeFile(srcPath, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        return compressImage(bitmap, size);
    }

    /**
     * 降低JPEG质量直到不超过size KB
     */
    public static Bitmap compressImage(Bitmap image, double size) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Quality steps through 100, 90, and so on down to 10, so there are at most ten encodings.
        // The size is counted in whole KB rounded down, so 1500 bytes counts as 1. At quality 10
        // the loop stops even if the picture is still larger than size.
        while (baos.toByteArray().length / 1024 > size && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // The returned bitmap keeps the pixel size of image and only carries the JPEG quality
        // loss.
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 以JPEG保存到 path + fileName
     */
    public static void savePicToSdcard(Bitmap bitmap, String path, String fileName) {
        // path and fileName are joined as they are, so path must end with a separator.
        File file = new File(path + fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Write failures are only printed; the caller gets no sign of them.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
