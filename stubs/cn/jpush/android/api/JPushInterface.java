// A stand-in for the JPush SDK's JPushInterface (push service). The real SDK needs its push
// service and native code; this one hands each alias or tag call to the stand-in service
// (PushService), which keeps the device's alias and tags and answers the call as the SDK does:
// a broadcast to the app's receiver registered in its manifest (a JPushMessageReceiver), which
// reads it into a JPushMessage with the call's sequence and error code.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    /** Broadcast action of the answers to alias and tag calls (to the app's JPushMessageReceiver). */
    public static final String ACTION_OPERATOR_RESULT = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Broadcast action of a pushed (custom) message, with EXTRA_TITLE and EXTRA_MESSAGE. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    static boolean debugMode;
    static boolean initialized;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        PushService.setAlias(context, sequence, newAlias);
    }

    public static void deleteAlias(Context context, int sequence) {
        PushService.setAlias(context, sequence, null);
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        PushService.changeTags(context, sequence, newTags, true);
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        PushService.changeTags(context, sequence, oldTags, false);
    }
}
