// A small replacement of NativeLogger's NLogger: hands its log lines on to android.util.Log.
package cn.jesse.nativelogger;

import android.util.Log;

public class NLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
