package com.alvovo.tools.okhttp.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: "ejp" (update apk) and "ejp/image" (photo cache).
 */
public class FileUtil {
    private static final String APP_DIR = "ejp";

    /**
     * 创建应用根目录 (外部存储/ejp)
     */
    public static void createJinXinFile() {
        File dir = new File(Environment.getExternalStorageDirectory(), APP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 图片缓存目录 (外部存储/ejp/image)，不会自动创建
     */
    public static File getImageCacheFile() {
        return new File(Environment.getExternalStorageDirectory(), APP_DIR + File.separator + "image");
    }
}
