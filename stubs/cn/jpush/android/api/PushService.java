// Part of the JPush stand-in: the push service side, which the real SDK reaches over the network.
// It keeps the alias and tags the device holds, answers alias and tag calls with a broadcast to the
// app's JPushMessageReceiver (error code 0, or the code failNextCall gave), and delivers a pushed
// message as a broadcast (JPushInterface.ACTION_MESSAGE_RECEIVED) to the app's receivers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PushService {

    static final String EXTRA_SEQUENCE = "sequence";
    static final String EXTRA_ALIAS = "alias";
    static final String EXTRA_TAGS = "tags";
    static final String EXTRA_ERROR_CODE = "errorCode";
    static final String EXTRA_IS_ALIAS = "isAlias";

    private static String alias;
    private static final Set<String> tags = new HashSet<String>();
    /** The error code of the next answer; 0 answers normally. */
    private static int nextErrorCode;

    /** The alias the device holds now (null: none). */
    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return new HashSet<String>(tags);
    }

    /** The next alias or tag call fails with this error code (e.g. 6002, a time-out) and changes nothing. */
    public static void failNextCall(int errorCode) {
        nextErrorCode = errorCode;
    }

    /** Pushes a message to the app, as the service does when the app's server sends one. */
    public static void push(Context context, String title, String message) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_TITLE, title);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    static void setAlias(Context context, int sequence, String newAlias) {
        int errorCode = takeErrorCode();
        if (errorCode == 0) {
            alias = newAlias;
        }
        answer(context, sequence, true, errorCode);
    }

    static void changeTags(Context context, int sequence, Set<String> changed, boolean set) {
        int errorCode = takeErrorCode();
        if (errorCode == 0 && set) {
            tags.clear();
            tags.addAll(changed);
        } else if (errorCode == 0) {
            tags.removeAll(changed);
        }
        answer(context, sequence, false, errorCode);
    }

    private static int takeErrorCode() {
        int errorCode = nextErrorCode;
        nextErrorCode = 0;
        return errorCode;
    }

    private static void answer(Context context, int sequence, boolean isAlias, int errorCode) {
        Intent intent = new Intent(JPushInterface.ACTION_OPERATOR_RESULT);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_IS_ALIAS, isAlias);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ERROR_CODE, errorCode);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putStringArrayListExtra(EXTRA_TAGS, new ArrayList<String>(tags));
        context.sendBroadcast(intent);
    }
}
