// A stand-in for the JPush SDK's JPushInterface (push service). The real SDK needs its push
// service and native code; this one keeps the device's alias and tags here, and answers each
// alias or tag call later on the main thread through the app's result path, DefaultPush
// (onAliasOperatorResult / onTagOperatorResult), with the call's sequence and error code 0.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mirito.push.DefaultPush;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    static boolean debugMode;
    static boolean initialized;
    /**
     * The alias and tags the device holds now.
     */
    static String alias;
    static final Set<String> tags = new HashSet<String>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        answerAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        answerAlias(context, sequence);
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
        answerTags(context, sequence);
    }

    public static void deleteTags(Context context, int sequence, Set<String> oldTags) {
        tags.removeAll(oldTags);
        answerTags(context, sequence);
    }

    private static void answerAlias(final Context context, int sequence) {
        final JPushMessage message = new JPushMessage(sequence, alias, null, 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DefaultPush.getInstance().onAliasOperatorResult(context, message);
            }
        });
    }

    private static void answerTags(final Context context, int sequence) {
        final JPushMessage message = new JPushMessage(sequence, null, new HashSet<String>(tags), 0);
        handler.post(new Runnable() {
            @Override
            public void run() {
                DefaultPush.getInstance().onTagOperatorResult(context, message);
            }
        });
    }
}
