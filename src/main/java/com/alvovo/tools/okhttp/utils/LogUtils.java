package com.alvovo.tools.okhttp.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Always true, so d and e always forward to android.util.Log.
     */
    private static final boolean DEBUG = true;

    public static void d(String log, String s) {
        if (DEBUG)
        Log.d(log, s);
    }

    public static void e(String log, String s) {
        if (DEBUG)
            Log.e(log, s);
    }

}
