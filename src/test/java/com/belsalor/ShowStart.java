/*
 * Walks the app's first screens the way a user reaches them and records each one. It takes the
 * launcher activity from the package manager and follows the started intents to login and the main
 * screen, then opens every visible tab. screen appends the visible texts to a shared StringWriter
 * and draws the window into a PNG. The collected texts are saved to a file and printed once at the
 * end. The login account comes from system properties and defaults to the broker.
 */
package com.belsalor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Not a test of the normal run (its name matches no surefire pattern): starts the app from its manifest
 * (its Application, then its launcher activity) against the server in stubs/, logs in and writes what
 * the first screens show, as texts (printed and in target/start-screens/screens.txt) and screenshots
 * (target/start-screens/*.png). Run: mvn -q test -Dtest=ShowStart [-Dshow.mobile=13900000001 -Dshow.password=654321]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStart extends ServerTest {
    private final File dir = new File("target/start-screens");
    /**
     * Buffer that every screen and texts call writes into through out; out is flushed before the
     * buffer is saved.
     */
    private final StringWriter texts = new StringWriter();
    private final PrintWriter out = new PrintWriter(texts);

    @Test
    public void show() throws Exception {
        dir.mkdirs();
        // Old files are deleted first, so the folder holds only this run's pictures and texts.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        out.println("server: " + server.getBaseUrl());
        out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // The launcher is read from the manifest rather than named, so the walk starts from
        // whatever activity the app declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Storage permissions are granted before the launcher is built.
        shadowGrant();
        Activity welcome = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        screen("1-launcher", welcome);
        Intent toLogin = nextStarted(welcome);
        Activity login = Robolectric.buildActivity(Class.forName(toLogin.getComponent().getClassName())
                .asSubclass(Activity.class), toLogin).setup().get();
        screen("2-login", login);
        // System properties allow another account; without them the broker number and 123456 are
        // used.
        typeAndLogin(login, System.getProperty("show.mobile", BROKER), System.getProperty("show.password", "123456"));
        MainActivity main = open(MainActivity.class, nextStarted(login));
        settle();
        screen("3-main", main);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context unwraps to the main activity are listed, so dialogs left
            // from earlier screens are skipped.
            if (d.isShowing() && activityOf(d.getContext()) == main) {
                out.println("  dialog:");
                texts(d.getWindow().getDecorView(), "    ");
            }
        }
        int[] tabs = {R.id.layout_main_products, R.id.layout_main_discover, R.id.layout_main_personinfo};
        String[] names = {"4-products", "5-discover", "6-personal"};
        for (int i = 0; i < tabs.length; i++) {
            View tab = main.findViewById(tabs[i]);
            // Tabs hidden for the account, as with the special id, are skipped, so such an account
            // gets fewer pictures.
            if (tab.getVisibility() == View.VISIBLE) {
                tab.performClick();
                settle();
                screen(names[i], main);
            }
        }
        out.flush();
        FileOutputStream file = new FileOutputStream(new File(dir, "screens.txt"));
        // Written as UTF-8 so the Chinese texts keep their characters whatever the default charset
        // is.
        file.write(texts.toString().getBytes("UTF-8"));
        file.close();
        System.out.println(texts);
    }

    /** The activity a dialog was made for (its context may be a theme wrapper). */
    private static Activity activityOf(android.content.Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; a context that is neither ends
        // the loop and gives null.
        while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void shadowGrant() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Prints the shown texts of a screen and saves its picture. */
    private void screen(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        out.println("== " + name + ": " + activity.getClass().getSimpleName());
        texts(root, "  ");
        // A window not yet measured has zero size, so a 480 by 800 bitmap is used instead, because
        // createBitmap needs positive sizes.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, name + ".png");
        FileOutputStream stream = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        out.println("  (picture: " + png.getPath() + ")");
    }

    /** The texts on screen (views scrolled or paged out of sight are left out). */
    private void texts(View view, String indent) {
        // Hidden views are skipped along with their children. A view that has a width but no
        // visible rectangle, such as a page scrolled away, is skipped too. Zero-width views are
        // still walked.
        if (view.getVisibility() != View.VISIBLE || (view.getWidth() > 0 && !view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Line breaks become " / " so each text stays on one line of the report.
            out.println(indent + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), indent);
            }
        }
    }
}
