// A stand-in for Tinker's TinkerInstaller (Tencent hot fix), written from its caller
// RepairPresenterV2: a received patch is kept in the app's files dir under tinker/, and
// cleanPatch removes it. Patches are kept only; none is applied.
package com.tencent.tinker.lib.tinker;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TinkerInstaller {

    private static final String TAG = "Tinker.TinkerInstaller";

    /**
     * Copies the patch file at patchLocation into files/tinker/, replacing any earlier patch.
     */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
        File source = new File(patchLocation);
        File dir = getPatchDirectory(context);
        deleteFiles(dir);
        dir.mkdirs();
        File target = new File(dir, source.getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            Log.i(TAG, "patch kept: " + target.getAbsolutePath());
        } catch (IOException e) {
            Log.e(TAG, "patch copy failed: " + patchLocation, e);
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * Removes the kept patch.
     */
    public static void cleanPatch(Context context) {
        deleteFiles(getPatchDirectory(context));
        Log.i(TAG, "patch cleaned");
    }

    private static File getPatchDirectory(Context context) {
        return new File(context.getFilesDir(), "tinker");
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
