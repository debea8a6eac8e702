/*
 * Tests for the settings screen, reached through the personal tab, and for the developer menu
 * behind tv_switch. They check cache clearing on disk, the sharing of the URL-error and crash log
 * files through a popup, the toasts for a missing file or a package that is not installed, logout
 * to the login screen with a cleared task, the request log viewer, and switching the environment.
 * The log files live under FileUtils.getSaveFilePath(). One test deletes them first so it starts
 * with no logs, and another fills the URL log by causing a refused password change. Popups,
 * dialogs, toasts and started intents are read through Robolectric shadows.
 */
package com.belsalor.personinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvovo.tools.okhttp.utils.FileUtil;
import com.alvovo.tools.storage.FileUtils;
import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.login.activity.LoginActivity;
import com.belsalor.personinfo.activity.ChangePasswordActivity;
import com.belsalor.personinfo.activity.CheckActivity;
import com.belsalor.personinfo.activity.PersonInfoActivity;
import com.belsalor.personinfo.activity.SettingActivity;
import com.mirito.component.developmodel.activity.LoadReadWebViewActivity;
import com.mirito.component.developmodel.activity.LogListActivity;
import com.mirito.component.developmodel.activity.LogReadActivity;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen (cache, logs, log out, check) and the developer mode.
 */
public class SettingsTest extends ServerTest {

    /**
     * Settings is opened from the personal tab, so the tab is shown first. The settings activity
     * is built from the intent the tap starts.
     */
    static SettingActivity openSettings(MainActivity main) throws Exception {
        PersonalTabTest.personalTab(main);
        main.findViewById(R.id.img_set).performClick();
        return open(SettingActivity.class, nextStarted(main));
    }

    /**
     * The share popups are not reachable through the activity, so the latest popup window is taken
     * from the shadow application.
     */
    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void settingsClearCacheSendTheUrlLogAndLogOut() throws Exception {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Registers the package the share path checks for, so the URL log share below starts an
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        MainActivity main = startAndLogin(BROKER, "123456");
        // a refused call is written to the URL-error log
        PersonalTabTest.personalTab(main);
        main.findViewById(R.id.layout_person_info).performClick();
        PersonInfoActivity info = open(PersonInfoActivity.class, nextStarted(main));
        info.findViewById(R.id.ll_change_pwd).performClick();
        ChangePasswordActivity change = open(ChangePasswordActivity.class, nextStarted(info));
        // "000000" is the wrong old password, so the server refuses the change. Waiting for its
        // toast makes sure that call is over before the URL log is read below.
        PersonalTabTest.changePassword(change, "000000", "abcdef");
        waitForToast("原密码错误");

        SettingActivity settings = openSettings(main);
        // Puts a file into the image cache so clearing has something to remove. The check is that
        // the cache directory itself is gone.
        File cache = FileUtil.getImageCacheFile();
        cache.mkdirs();
        new File(cache, "a.jpg").createNewFile();
        settings.findViewById(R.id.ll_clean_storage).performClick();
        assertFalse(cache.exists());
        waitForToast("缓存已清除！");

        settings.findViewById(R.id.ll_send_url_log).performClick();
        // The send entry shows a popup; its share item is what starts the intent.
        latestPopup().getContentView().findViewById(R.id.layout_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The stream must be the file URI of crmUrlErr.txt. Its content must hold the error text
        // from the refused change above, so this check depends on that earlier step.
        File log = new File(FileUtils.getSaveFilePath(), "crmUrlErr.txt");
        assertEquals(Uri.fromFile(log), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The log is read as UTF-8 because the expected text is Chinese.
        assertTrue(new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8").contains("原密码错误"));

        settings.findViewById(R.id.ll_check).performClick();
        // Only checks that the check entry starts CheckActivity.
        open(CheckActivity.class, nextStarted(settings));

        settings.findViewById(R.id.ll_logout).performClick();
        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout must start the login screen with FLAG_ACTIVITY_CLEAR_TASK set and finish
        // settings.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void missingLogsAndNoWeixinAreToldAndNothingIsShared() throws Exception {
        // Deletes both log files so the test starts with none. delete just returns false if a file
        // is absent.
        new File(FileUtils.getSaveFilePath(), "crmErr.txt").delete();
        new File(FileUtils.getSaveFilePath(), "crmUrlErr.txt").delete();
        SettingActivity settings = openSettings(startAndLogin(BROKER, "123456"));
        // With a log file missing, each send entry shows its missing-file toast.
        settings.findViewById(R.id.ll_send_crash_log).performClick();
        assertEquals("奔溃日志文件不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.ll_send_url_log).performClick();
        assertEquals("接口日志文件不存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a crash is written to the crash log; without WeChat the share is refused
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("boom"));
        // Now that the crash log is written, the send entry shows the share popup instead of the
        // missing-file toast.
        settings.findViewById(R.id.ll_send_crash_log).performClick();
        latestPopup().getContentView().findViewById(R.id.layout_share).performClick();
        assertEquals("未安装微信", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when no intent was started, so nothing was shared.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void developerModeShowsTheRequestLogAndSwitchesEnvironment() throws Exception {
        SettingActivity settings = openSettings(startAndLogin(BROKER, "123456"));
        // tv_switch opens the developer menu; its last item opens the request log list.
        settings.findViewById(R.id.tv_switch).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(menu.getListView().getCount() - 1); // 查看日志
        LogListActivity logs = open(LogListActivity.class, nextStarted(settings));
        RecyclerView list = (RecyclerView) logs.findViewById(R.id.recyclerview);
        // Measuring and laying out the RecyclerView makes it create its row views. Without this,
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // the requests made since the start, each with its URL on the server
        TextView url = (TextView) list.getChildAt(0).findViewById(R.id.url);
        // The first row's URL must start with the test server's base URL. The text is also the
        // assertion message.
        assertTrue(url.getText().toString(), url.getText().toString().startsWith(server.getBaseUrl()));
        // Clicking a row opens its log, whose text is "url:" followed by that same URL.
        list.getChildAt(0).performClick();
        LogReadActivity read = open(LogReadActivity.class, nextStarted(logs));
        assertEquals("url:" + url.getText(), ((TextView) read.findViewById(R.id.tvLog)).getText().toString());
        // The response entry opens the web view log screen; only that it opens is checked.
        read.findViewById(R.id.tvResponse).performClick();
        open(LoadReadWebViewActivity.class, nextStarted(read));

        settings.findViewById(R.id.tv_switch).performClick();
        menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 switches the environment, shows its toast and starts the login screen.
        shadowOf(menu).clickOnItem(0); // 线上
        waitForToast("成功切换到线上环境");
        Intent login = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logs in again on the started login screen and settles before the test ends.
        typeAndLogin(open(LoginActivity.class, login), BROKER, "123456");
        settle();
    }
}
