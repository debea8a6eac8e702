/*
 * Thin wrappers over Android Log debug and error output, each gated by a compile-time DEBUG flag
 * that is set to true.
 */
package com.alvovo.tools.okhttp.utils;

import android.util.Log;

public class LogUtils {
    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if (DEBUG)
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }

}
