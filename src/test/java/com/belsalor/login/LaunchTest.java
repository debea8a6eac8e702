/*
 * Exercises WelcomeActivity's start against the stub server's appInfo. The current and minimum
 * version decide whether an update dialog shows and whether it can be closed, and a remembered
 * login can skip the login screen. A failed download falls back to a system dialog. appInfo is the
 * live JSON object; @Before keeps a deep copy and @After writes back the three fields the tests
 * change, so each test starts from the seeded version data. Dialogs are found by polling
 * Robolectric's shown dialogs for one that is showing and holds a given view.
 */
package com.belsalor.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.login.activity.LoginActivity;
import com.belsalor.login.activity.WelcomeActivity;
import com.alvovo.tools.storage.SharedPreferencesTools;
import com.alvovo.tools.utils.Crypto;
import com.google.gson.JsonObject;
import com.zenderix.broker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch: the version check of WelcomeActivity, the update dialog (and its failure) and the remembered login.
 */
public class LaunchTest extends ServerTest {
    private JsonObject appInfo;
    private JsonObject savedAppInfo;

    @Before
    public void keepAppInfo() {
        appInfo = server.getData().getAsJsonObject("appInfo");
        // A deep copy is needed because the tests change appInfo in place, and a shallow reference
        // would change with it.
        savedAppInfo = appInfo.deepCopy();
    }

    @After
    public void restoreAppInfo() {
        // Only the three fields the tests set are written back; upgradeNotice is only read.
        appInfo.addProperty("currentVersion", savedAppInfo.get("currentVersion").getAsInt());
        appInfo.addProperty("minVersion", savedAppInfo.get("minVersion").getAsInt());
        appInfo.addProperty("apkFile", savedAppInfo.get("apkFile").getAsString());
    }

    @Test
    public void rememberedLoginOpensTheMainScreenByItself() throws Exception {
        Activity login = launchToLogin();
        // Remember-password is switched on before logging in so the next launch can log in by
        // itself.
        login.findViewById(R.id.layout_remember_pwd).performClick();
        typeAndLogin(login, BROKER, "123456");
        nextStarted(login);
        // the password is kept neither as typed nor under a key made from the mobile beside it
        Map<String, String> saved = SharedPreferencesTools.getSPInstance(login).getSharedPreferences();
        // Every stored value is checked for the typed password; String.valueOf turns a null value
        // into text so the check cannot throw.
        for (String value : saved.values()) {
            assertFalse(value, String.valueOf(value).contains("123456"));
        }
        // decryptWithMobile returns null when decryption fails, which also passes this check.
        assertNotEquals("123456", decryptWithMobile(saved.get("password")));
        // the next start: same version, remembered password, so broker/login runs by itself
        Activity welcome = launch();
        MainActivity main = open(MainActivity.class, nextStarted(welcome));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_main_terminal).getVisibility());

        // the password changed elsewhere: the stored login is refused, so the login screen opens
        JsonObject broker = brokerData(BROKER);
        // The password changed on the server makes the stored login be refused; the finally block
        // restores it for later tests.
        broker.addProperty("password", "654987");
        try {
            assertEquals(LoginActivity.class.getName(), nextStarted(launch()).getComponent().getClassName());
        } finally {
            broker.addProperty("password", "123456");
        }
    }

    @Test
    public void aDeniedStoragePermissionIsAskedOnceAndTheStartGoesOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // With storage denied, the first thing the start does is request the permissions.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted(welcome.get()).getAction());
        // the request's dialog comes and goes, denied
        welcome.pause().resume();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome.get()).getComponent().getClassName());
    }

    /**
     * Any failure yields null, so a value that cannot be decrypted with the mobile number never
     * counts as the password.
     */
    private static String decryptWithMobile(String saved) {
        try {
            return Crypto.decrypt(BROKER, saved);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject brokerData(String mobile) {
        for (com.google.gson.JsonElement b : server.getData().getAsJsonArray("brokers")) {
            if (mobile.equals(b.getAsJsonObject().get("mobile").getAsString())) {
                return b.getAsJsonObject();
            }
        }
        throw new AssertionError(mobile);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhichDownloadsTheApk() throws Exception {
        appInfo.addProperty("currentVersion", 44);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity welcome = launch();
        // The dialog label shows "V" followed by the server's currentVersion.
        Dialog update = waitForDialogWith(R.id.downLoadBtn);
        assertEquals("V44", text(update, R.id.tv_versionName));
        assertEquals(savedAppInfo.get("upgradeNotice").getAsString(), text(update, R.id.tv_content));
        assertEquals(View.VISIBLE, update.findViewById(R.id.img_close).getVisibility());
        update.findViewById(R.id.downLoadBtn).performClick();
        // downloaded from the server's file into the app's own folder, then handed to the
        // installer through the app's provider
        Intent install = nextStarted(welcome);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        InputStream apk = welcome.getContentResolver().openInputStream(install.getData());
        assertEquals("broker apk 1.4.3", new String(apk.readAllBytes(), "UTF-8"));
    }

    @Test
    public void aMustUpgradeCannotBeClosedAnOptionalOneGoesOn() throws Exception {
        appInfo.addProperty("currentVersion", 45);
        // A minVersion of 44 makes the update mandatory, so the close button is hidden.
        appInfo.addProperty("minVersion", 44);
        launch();
        assertEquals(View.GONE, waitForDialogWith(R.id.downLoadBtn).findViewById(R.id.img_close).getVisibility());

        // closed on a fresh install: the login screen
        appInfo.addProperty("minVersion", 40);
        // Clearing earlier dialogs keeps waitForDialogWith from returning the previous launch's
        // dialog.
        ShadowDialog.reset();
        Activity welcome = launch();
        waitForDialogWith(R.id.downLoadBtn).findViewById(R.id.img_close).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());

        // closed by a remembered city manager: the special mode
        appInfo.addProperty("currentVersion", 43);
        Activity login = launchToLogin();
        login.findViewById(R.id.layout_remember_pwd).performClick();
        typeAndLogin(login, CITY_MANAGER, "654321");
        nextStarted(login);
        appInfo.addProperty("currentVersion", 45);
        ShadowDialog.reset();
        welcome = launch();
        waitForDialogWith(R.id.downLoadBtn).findViewById(R.id.img_close).performClick();
        // A remembered city manager who closes the dialog gets the special-mode extra.
        assertTrue(nextStarted(welcome).getBooleanExtra(MainActivity.IS_SPECIAL_ID, false));
    }

    @Test
    public void aFailedDownloadOffersTheOfficialSiteAndCancelGoesOn() throws Exception {
        appInfo.addProperty("currentVersion", 45);
        appInfo.addProperty("minVersion", 44);
        // The server has no file by this name, so the download fails.
        appInfo.addProperty("apkFile", "missing.apk");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity welcome = launch();
        waitForDialogWith(R.id.downLoadBtn).findViewById(R.id.downLoadBtn).performClick();
        Dialog failed = waitForDialogWith(R.id.tv_custom_dialog_title);
        assertEquals("系统信息", text(failed, R.id.tv_custom_dialog_title));
        // The negative button cancels and the start goes on to login.
        failed.findViewById(R.id.btn_custom_dialog_negative).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog waitForDialogWith(final int viewId) throws Exception {
        // A one-element array lets the anonymous Callable hand the found dialog back out.
        final Dialog[] found = new Dialog[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // When several showing dialogs hold the view, the last one listed wins.
                    if (d.isShowing() && d.findViewById(viewId) != null) {
                        found[0] = d;
                    }
                }
                return found[0] != null;
            }
        });
        assertNotNull(found[0]);
        return found[0];
    }
}
