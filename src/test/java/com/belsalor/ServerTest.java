package com.belsalor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.belsalor.login.activity.LoginActivity;
import com.belsalor.login.activity.WelcomeActivity;
import com.belsalor.personinfo.activity.NewPersoninfoFragment;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.BrokerApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the server in stubs/ runs in this JVM and the app is pointed at it through the
 * setting MainApplication reads at start. Screens are driven from the launcher, as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /** a broker (经纪人) and a city manager (城市经理) of stubs/server-data.json */
    protected static final String BROKER = "13800000001", CITY_MANAGER = "13900000001";
    protected static BrokerApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BrokerApiServer.start(0);
        }
        System.setProperty(MainApplication.AUTHOR_URL_PROPERTY, server.getBaseUrl());
    }

    /** Each test class starts from the data file: what a class wrote does not reach the next one. */
    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds (the answers arrive from okhttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Lets the requests in flight answer. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, its storage permissions granted (it asks app/getAppInfo on resume). */
    protected static Activity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** The launcher until it hands on to the login screen. */
    protected static Activity launchToLogin() throws Exception {
        Activity welcome = launch();
        Intent intent = nextStarted(welcome);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    protected static void typeAndLogin(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.et_usrename)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
    }

    /** From the launcher through login: the intent that opens the main screen. */
    protected static Intent loginToMain(String mobile, String password) throws Exception {
        Activity login = launchToLogin();
        typeAndLogin(login, mobile, password);
        return nextStarted(login);
    }

    /** From the launcher through login (password 123456 or 654321 as the data says) to the main screen. */
    protected static MainActivity startAndLogin(String mobile, String password) throws Exception {
        MainActivity main = open(MainActivity.class, loginToMain(mobile, password));
        settle();
        return main;
    }

    /** Opens the screen an intent names, as Android would. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs in and taps the personal tab's grid entry titled by the string resource; the screen it starts. */
    protected static Intent fromPersonalTab(String mobile, String password, int gridId, int titleRes) throws Exception {
        MainActivity main = startAndLogin(mobile, password);
        main.findViewById(R.id.layout_main_personinfo).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersoninfoFragment) {
                GridView grid = (GridView) f.getView().findViewById(gridId);
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == titleRes) {
                        grid.performItemClick(null, i, i);
                        return nextStarted(main);
                    }
                }
            }
        }
        throw new AssertionError("no entry " + main.getString(titleRes));
    }

    protected static ListView listView(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    /** The screen's own adapter under the list's header rows. */
    protected static Adapter listRows(Activity activity) {
        return ((HeaderViewListAdapter) listView(activity).getAdapter()).getWrappedAdapter();
    }

    /** Taps the row (counted without the header rows) as a user would. */
    protected static void tapRow(Activity activity, int row) {
        ListView list = listView(activity);
        int position = ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() + row;
        list.performItemClick(null, position, position);
    }

    /** Answers the camera the activity started with a picture (over 100 KB, as camera photos are; its pixels drawn
     * from the seed) written where it was asked to. */
    protected static void answerCamera(Activity activity, int seed) throws Exception {
        answerCamera(activity, seed, 240);
    }

    /** The same with a square picture of that side: 240 makes about 170 KB, 40 under 10 KB. */
    protected static void answerCamera(Activity activity, int seed, int side) throws Exception {
        Intent camera = nextStarted(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(seed);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Hands the result a child screen set back to the screen that started it for result. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
