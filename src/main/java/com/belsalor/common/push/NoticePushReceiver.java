/*
 * For each pushed message, builds and posts a notification whose tap opens NoticeActivity. On
 * Android 8.0 and later it first makes sure the "push" channel exists. The notificationId counter
 * gives each post its own id and request code.
 */
package com.belsalor.common.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.belsalor.personinfo.activity.NoticeActivity;
import com.mirito.push.IPushReceiver;
import com.zenderix.broker.R;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送消息的处理：以通知显示消息内容，点击打开通知公告页
 */
public class NoticePushReceiver implements IPushReceiver {

    private static final String CHANNEL_ID = "push";
    /**
     * Per-instance counter, starting at 0 and counting up after each notification.
     */
    private int notificationId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels only exist from API 26; creating one with an id that already exists does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent notice = new Intent(context, NoticeActivity.class);
        // Required to start an activity from a context that may not be an activity.
        notice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the counter as request code gives every notification its own PendingIntent instead
        // of updating one shared PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notice,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_default)
                .setContentTitle(title != null ? title : context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Post-increment: the first notification gets id 0, the next 1, so new ones are added
        // rather than replacing earlier ones.
        manager.notify(notificationId++, builder.build());
    }
}
