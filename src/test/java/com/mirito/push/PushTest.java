package com.mirito.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belsalor.ServerTest;
import com.belsalor.personinfo.activity.NoticeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * After login the broker's alias is registered with the push service (retried after a failed
 * answer), and a pushed message reaches the app's receiver, which shows it as a notification.
 */
public class PushTest extends ServerTest {

    @Test
    public void loginRegistersTheBrokersAlias() throws Exception {
        startAndLogin(BROKER, "123456");
        // MainActivity.setJPushAlias: userId_v2 1001 is shorter than 7, so cityId 101 is added
        assertEquals("1001_101", PushService.getAlias());
    }

    @Test
    public void aFailedAliasAnswerIsRetriedAfterThreeSeconds() throws Exception {
        JPushInterface.deleteAlias(RuntimeEnvironment.getApplication(), 0);
        settle();
        PushService.failNextCall(6002);
        startAndLogin(CITY_MANAGER, "654321");
        // the failed call changed nothing; DefaultPush asks again 3 s after the answer
        assertNull(PushService.getAlias());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(PushService.getAlias());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        assertEquals("2001_101", PushService.getAlias());
    }

    @Test
    public void aPushedMessageIsShownAsANotificationOpeningTheNotices() throws Exception {
        startAndLogin(BROKER, "123456");
        Context app = RuntimeEnvironment.getApplication();
        PushService.push(app, "新订单", "光谷烟酒行的撮合订单已审核通过");
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("光谷烟酒行的撮合订单已审核通过", shadowOf(notification).getContentText().toString());
        assertEquals("新订单", shadowOf(notification).getContentTitle().toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NoticeActivity.class.getName(), opened.getComponent().getClassName());
    }
}
