/*
 * Maps image URLs to cache files in three folders under FileUtils.getSaveFilePath(): img, welcome
 * and guid. Each file name is the decimal String.hashCode of the URL, so equal URLs reuse one file
 * and different URLs can share a name. Each clear method deletes its folder and recreates it
 * empty.
 */
package com.alvovo.tools.storage;

import java.io.File;

/**
 * 管理文件缓存的类
 *
 */
public class FileCache {
    private String dirString;

    public FileCache() {
        // Only the img folder is ensured here. The welcome and guid folders are created only by
        // their clear methods.
        dirString = getCacheDir();
        FileUtils.createDirectory(dirString);
    }

    public static String getCacheDir() {
        return FileUtils.getSaveFilePath() + "/img/";
    }

    /**
     * 获取一个下载Icon文件地址
     */
    public File getImgFile(String iconUrl) {
        // For example, the URL "a" has hashCode 97, giving img/97. Negative hash codes keep their
        // minus sign in the name, and a null URL throws.
        String filename = String.valueOf(iconUrl.hashCode());
        return new File(getCacheDir() + filename);
    }

    /**
     * 获取一个闪屏广告图文件地址
     */
    public File getImgWelcome(String iconUrl) {
        String filename = String.valueOf(iconUrl.hashCode());
        return new File(FileUtils.getSaveFilePath() + "/welcome/" + filename);
    }

    /**
     * 获取一个引导页图文件地址
     */
    public File getImgGuid(String iconUrl) {
        String filename = String.valueOf(iconUrl.hashCode());
        return new File(FileUtils.getSaveFilePath() + "/guid/" + filename);
    }

    /**
     * 清除缓存的Icon文件
     */
    public void clear() {
        // Recreating the folder right after deleting it keeps later writes into it from failing on
        // a missing directory.
        FileUtils.deleteDirectoty(getCacheDir());
        FileUtils.createDirectory(getCacheDir());
    }

    /**
     * 清除缓存的闪屏广告图文件
     */
    public void clearWelcome() {
        String mDirString = FileUtils.getSaveFilePath() + "/welcome/";
        FileUtils.deleteDirectoty(mDirString);
        FileUtils.createDirectory(mDirString);
    }

    /**
     * 清除缓存的引导页图文件
     */
    public void clearGuid() {
        String mDirString = FileUtils.getSaveFilePath() + "/guid/";
        FileUtils.deleteDirectoty(mDirString);
        FileUtils.createDirectory(mDirString);
    }

}
