/*
 * Checks the hot-fix flow against the in-JVM server. Before each test a repair entry is added to
 * the server's repairs list, and after the test it is removed; each test sets the file it offers.
 * The tests expect three results: a downloaded patch matching the server's bytes, followed by the
 * restart dialog and later deleted; an xml file leading to the same patch; and repair version "0"
 * leaving nothing.
 */
package com.belsalor;

import com.belsalor.common.tools.RepairDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

/**
 * Hot fix: the main screen asks app/getRepair (RepairPresenterV2) and hands the patch the server
 * offers to Tinker and asks to restart; the undo strategy cleans it.
 */
public class HotFixTest extends ServerTest {
    private JsonObject repair;

    /** A repair of this app's version (43), for the test only. */
    @Before
    public void offerRepair() {
        repair = new JsonObject();
        repair.addProperty("appVersion", 43);
        repair.addProperty("repairVersion", "1");
        repair.addProperty("repairStrategy", 0);
        repair.addProperty("foreUpdate", false);
        // The same JsonObject sits in the server data and in the field, so addProperty calls made
        // later in a test change what the server answers.
        server.getData().getAsJsonArray("repairs").add(repair);
    }

    @After
    public void withdrawRepair() {
        // Removing by the same reference keeps one test's offer from reaching the next test of the
        // class.
        server.getData().getAsJsonArray("repairs").remove(repair);
    }

    @Test
    public void aPatchIsDownloadedAndHandedToTinkerAndUndoCleansIt() throws Exception {
        repair.addProperty("file", "patch_42_1.apk");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                loginToMain(BROKER, "123456")).setup();
        final File patch = new File(RuntimeEnvironment.getApplication().getFilesDir(), "tinker/patch_42_1.apk");
        waitForFile(patch, true);
        // Comparing with the decoded server copy checks the whole download, not just that some
        // file appeared.
        assertArrayEquals(serverFile("patch_42_1.apk"), Files.readAllBytes(patch.toPath()));
        // the main screen asks to restart for the patch
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() instanceof RepairDialog
                        && ShadowAlertDialog.getLatestAlertDialog().isShowing();
            }
        });

        // The strategy is changed on the shared object, and pausing then resuming the main screen
        // makes it ask again; the test then waits for the patch file to disappear.
        repair.addProperty("repairStrategy", 10);
        main.pause().resume();
        waitForFile(patch, false);
    }

    @Test
    public void aPatchConfigLeadsToItsPatch() throws Exception {
        repair.addProperty("file", "hotfix_41.xml");
        startAndLogin(BROKER, "123456");
        waitForFile(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tinker/patch_42_1.apk"), true);
    }

    @Test
    public void aPatchNoNewerThanTheAppsIsLeft() throws Exception {
        repair.addProperty("file", "patch_42_1.apk");
        repair.addProperty("repairVersion", "0");
        startAndLogin(BROKER, "123456");
        // settle is used instead of waitFor because nothing should appear; after the request
        // rounds the file must still be absent.
        settle();
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "tinker/patch_42_1.apk").exists());
    }

    private static byte[] serverFile(String name) {
        // Server files are kept as base64 text under files, then the file name, then base64.
        return Base64.getDecoder().decode(server.getData().getAsJsonObject("files").getAsJsonObject(name)
                .get("base64").getAsString());
    }

    private static void waitForFile(final File file, final boolean exists) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return file.exists() == exists;
            }
        });
    }
}
