/*
 * Gives the app's folder on external storage, plus plain file helpers: make or delete folders,
 * delete one file, read a whole text file and write bytes to a file. Reading reports failure as
 * null and writing passes IOException to the caller. The create and delete helpers ignore the
 * boolean results that File returns.
 */
package com.alvovo.tools.storage;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files and folders under the app's folder on external storage.
 */
public class FileUtils {

    /**
     * 应用的存储目录 (外部存储/ejp)
     */
    public static String getSaveFilePath() {
        // The path has no trailing separator, so callers add "/" before a file name.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ejp";
    }

    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates missing parents. Nothing is done when the path already exists,
            // even if it exists as a file.
            dir.mkdirs();
        }
    }

    /**
     * 删除文件夹及其中的所有文件
     */
    public static void deleteDirectoty(String path) {
        deleteAll(new File(path));
    }

    private static void deleteAll(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so the recursion stops
        // there and only that entry itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        // This runs after the children are gone, because File.delete does not remove a folder that
        // still has entries.
        file.delete();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Folders are left alone here; deleteDirectoty removes them.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 读取文本文件 (UTF-8)，读取失败返回null
     */
    public static String readFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps multi-byte UTF-8 characters whole, even when one
            // straddles two 4096-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void writeByteArrayToFile(File file, byte[] data) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Without append mode, an existing file is truncated and replaced.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
