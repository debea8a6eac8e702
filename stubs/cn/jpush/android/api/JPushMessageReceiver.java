// A stand-in for the JPush SDK's JPushMessageReceiver: the base of the receiver an app registers in
// its manifest (action JPushInterface.ACTION_OPERATOR_RESULT) to get the answers to its alias and
// tag calls, each as a JPushMessage. Other broadcasts it gets (a pushed message) go to onMessage.
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.List;

public class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_OPERATOR_RESULT.equals(intent.getAction())) {
            onMessage(context, intent);
            return;
        }
        List<String> tags = intent.getStringArrayListExtra(PushService.EXTRA_TAGS);
        JPushMessage message = new JPushMessage(intent.getIntExtra(PushService.EXTRA_SEQUENCE, 0),
                intent.getStringExtra(PushService.EXTRA_ALIAS),
                tags == null ? new HashSet<String>() : new HashSet<String>(tags),
                intent.getIntExtra(PushService.EXTRA_ERROR_CODE, 0));
        if (intent.getBooleanExtra(PushService.EXTRA_IS_ALIAS, false)) {
            onAliasOperatorResult(context, message);
        } else {
            onTagOperatorResult(context, message);
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /** A pushed message (JPushInterface.ACTION_MESSAGE_RECEIVED). */
    public void onMessage(Context context, Intent intent) {
    }
}
