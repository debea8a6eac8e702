/*
 * Drives the sign-in flow end to end in Robolectric against the `server` data inherited from
 * `ServerTest`. Each test logs in, opens the sign-in screen from the main grid, chooses a terminal
 * or a nearby place, then takes photos on the submit screen and checks the toasts, dialogs and
 * footprint rows that follow. Screens are opened by hand from the intent their caller started, so
 * every result is handed back with an explicit `receiveResult` on the same intent. The
 * `@Before`/`@After` pair sets and clears the system properties that place the device and grants
 * the permissions the flow asks for. The static helpers below are shared by all four tests.
 */
package com.belsalor.signin;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.signin.activity.SigninActivity;
import com.belsalor.signin.activity.SigninDetailActivity;
import com.belsalor.signin.activity.SigninLocationAtivity;
import com.belsalor.signin.activity.SigninSubmitActivity;
import com.belsalor.signin.activity.TerminalSelectActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-in, from the main screen's "签到拜访" entry.
 */
public class SigninTest extends ServerTest {

    /**
     * Runs before each test; the latitude and longitude sit 0.0001 degrees off the terminal named
     * above, roughly 15 m away, far inside the 500 m limit the refusal dialogs mention.
     */
    @Before
    public void standNearTheTerminals() {
        // the stand-in device stands by 光谷烟酒行 (30.5102, 114.3602)
        System.setProperty("broker.location.lat", "30.5103");
        System.setProperty("broker.location.lng", "114.3603");
        System.setProperty("broker.location.address", "湖北省武汉市洪山区光谷大道2号");
        // Grants location and camera up front so the app's location lookup and the photo tile are
        // not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Runs after each test and is also called directly by the refusal test to drop the position
     * override mid-setup.
     */
    @After
    public void backToTheDefaultPosition() {
        System.clearProperty("broker.location.lat");
        System.clearProperty("broker.location.lng");
        System.clearProperty("broker.location.address");
    }

    @Test
    public void signinWithPhotosShowsInTheFootprint() throws Exception {
        // The address shown comes from the property set in `@Before`, minus its leading province:
        // "湖北省武汉市洪山区光谷大道2号" is displayed as "武汉市洪山区光谷大道2号".
        SigninActivity signin = openSignin(BROKER);
        assertEquals("武汉市洪山区光谷大道2号", text(signin, R.id.tv_address));

        // a nearby place instead of the device's address
        signin.findViewById(R.id.tv_location).performClick();
        // The started intent is kept because `receiveResult` needs that same intent to route the
        // place back to `signin`.
        Intent pick = nextStarted(signin);
        final SigninLocationAtivity location = open(SigninLocationAtivity.class, pick);
        final ListView places = (ListView) location.findViewById(R.id.lv_terminal_address);
        // The nearby search answers asynchronously; reading the adapter before its 30 results
        // arrive would see an empty list.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return places.getAdapter().getCount() == 30;
            }
        });
        places.performItemClick(null, 0, 0);
        // Reads the address of the row just clicked so the comparison below does not hard-code
        // search data.
        String placeAddress = ((com.tencent.lbssearch.object.result.SearchResultObject.SearchResultData)
                places.getAdapter().getItem(0)).address;
        // The location screen only records its result; this call delivers it to `signin`'s result
        // handling.
        shadowOf(signin).receiveResult(pick, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals(placeAddress, text(signin, R.id.tv_address));

        // the terminal: the nearest of the broker's
        pickNearestTerminal(signin);
        // The sign-in screen labels the terminal as its name followed by the contact in
        // parentheses.
        assertEquals("光谷烟酒行(陈二)", text(signin, R.id.tv_check_terminal));

        signin.findViewById(R.id.layout_signin).performClick();
        Intent submitIntent = nextStarted(signin);
        final SigninSubmitActivity submit = open(SigninSubmitActivity.class, submitIntent);
        // The submit screen shows the terminal name alone, without the contact.
        assertEquals("光谷烟酒行", text(submit, R.id.tv_terminal));
        takePhoto(submit);
        takePhoto(submit);
        takePhoto(submit);
        // Three photos plus the add-photo tile give 4, since the adapter counts that tile too.
        assertEquals(4, submit.adapter.getCount());
        // the newest photo is deleted again
        final GridView photos = (GridView) submit.findViewById(R.id.gv_photograph);
        // Child 0 is the newest photo; removing it leaves two photos plus the tile, which is the 3
        // waited for and the two images the detail shows later.
        photos.getChildAt(0).findViewById(R.id.img_delete).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return submit.adapter.getCount() == 3;
            }
        });
        ((TextView) submit.findViewById(R.id.et_remark)).setText("新品陈列");
        // The submit screen finishing is the only sign the test takes that the server accepted the
        // sign-in.
        submit.findViewById(R.id.tv_signin).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return submit.isFinishing();
            }
        });
        shadowOf(signin).receiveResult(submitIntent, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        // After a successful sign-in the terminal choice resets to its placeholder, so the next
        // visit must pick again.
        assertEquals("请选择终端", text(signin, R.id.tv_check_terminal));

        // the footprint tab reads it back: today's third sign-in, with its two photos
        signin.findViewById(R.id.layout_footprint).performClick();
        // Lets the footprint tab build its list before `findViewById` looks for it.
        settle();
        final ListView prints = (ListView) signin.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count of 3 holds only if no other test leaves an extra visit for this broker
                // in today's data.
                return prints.getAdapter().getCount() == 3;
            }
        });
        // Builds row 0 through the adapter directly, which does not depend on the list having laid
        // out children.
        View row = prints.getAdapter().getView(0, null, prints);
        assertEquals("拜访终端：光谷烟酒行", ((TextView) row.findViewById(R.id.tv_terminal_name)).getText().toString());
        prints.performItemClick(null, 0, 0);
        SigninDetailActivity detail = open(SigninDetailActivity.class, nextStarted(signin));
        assertEquals("新品陈列", text(detail, R.id.tv_remark));
        final GridView images = (GridView) detail.findViewById(R.id.gridview_img);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return images.getAdapter().getCount() == 2;
            }
        });
        // Tapping image 1 still sends both images in the intent, so the viewer gets the whole set
        // rather than the tapped one.
        images.performItemClick(null, 1, 1);
        Intent big = nextStarted(detail);
        assertEquals(2, big.getStringArrayListExtra("images").size());
        // Only checks that the viewer starts with that intent.
        open(com.belsalor.signin.activity.SigninBigImgShowActivity.class, big);
    }

    /**
     * Walks the refusals in order: no terminal chosen, too few photos, too far from the terminal,
     * and a terminal without coordinates.
     */
    @Test
    public void signinRefusedWithoutTerminalWithOnePhotoFarAwayOrAtATerminalWithoutPosition() throws Exception {
        backToTheDefaultPosition(); // the device stands in 成都, far from the broker's terminals
        SigninActivity signin = openSignin(BROKER);
        signin.findViewById(R.id.layout_signin).performClick();
        // Refused before anything starts; the toast is the only effect.
        assertEquals("请选择终端", ShadowToast.getTextOfLatestToast());
        signin.findViewById(R.id.layout_baifang_terminal).performClick();
        Intent select = nextStarted(signin);
        TerminalSelectActivity terminals = open(TerminalSelectActivity.class, select);
        final ListView list = ((PullToRefreshListView) terminals.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than 2 because the refreshable list's adapter also counts its header and
                // footer rows, so at least one terminal has arrived.
                return list.getAdapter().getCount() > 2;
            }
        });
        terminals.findViewById(R.id.tv_confirm).performClick();
        // Confirming with no row selected is refused with a toast and the screen stays.
        assertEquals("请选择一个终端！", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 1, 1);
        terminals.findViewById(R.id.tv_confirm).performClick();
        shadowOf(signin).receiveResult(select, shadowOf(terminals).getResultCode(), shadowOf(terminals).getResultIntent());

        signin.findViewById(R.id.layout_signin).performClick();
        SigninSubmitActivity submit = open(SigninSubmitActivity.class, nextStarted(signin));
        takePhoto(submit);
        submit.findViewById(R.id.tv_signin).performClick();
        // One photo is below the minimum of two.
        assertEquals("请按要求拍摄至少两张终端照片", ShadowToast.getTextOfLatestToast());
        takePhoto(submit);
        submit.findViewById(R.id.tv_signin).performClick();
        // Passing null accepts any showing message dialog as the first one.
        Dialog dialog = waitForDialog(null);
        assertEquals("您当前的地址定位与客户终端位置超过500米，请重新定位后在签到。", text(dialog, R.id.content_tv));

        // the terminal has no position: the retry is gone, only the correction stays
        JsonObject terminal = server.find("terminals", "terminalName", text(submit, R.id.tv_terminal));
        // Zero latitude and longitude are what the retry below must report as a terminal without a
        // position.
        terminal.addProperty("latitude", 0);
        terminal.addProperty("longitude", 0);
        dialog.findViewById(R.id.sure_tv).performClick();
        // Passing the previous dialog makes the helper wait for a newer one instead of returning
        // the old one at once.
        dialog = waitForDialog(dialog);
        assertEquals("客户没有经纬度坐标，请更正客户坐标。", text(dialog, R.id.content_tv));
        // With the retry button hidden only the correction message remains, and the submit screen
        // stays open.
        assertEquals(View.GONE, dialog.findViewById(R.id.sure_tv).getVisibility());
        assertFalse(submit.isFinishing());
    }

    /**
     * Proves that photos taken before a distance refusal are sent with the retry made from the
     * dialog, without taking them again.
     */
    @Test
    public void aRetryAfterTheDistanceRefusalKeepsThePhotos() throws Exception {
        SigninActivity signin = openSignin(BROKER);
        pickNearestTerminal(signin);
        signin.findViewById(R.id.layout_signin).performClick();
        final SigninSubmitActivity submit = open(SigninSubmitActivity.class, nextStarted(signin));
        takePhoto(submit);
        takePhoto(submit);
        // the terminal stands far away at first, then where the device is; the retry signs in
        JsonObject terminal = server.find("terminals", "terminalName", text(submit, R.id.tv_terminal));
        // The original value is kept to be put back before the retry.
        JsonElement latitude = terminal.get("latitude");
        // 30.6 lies about 0.09 degrees, close to 10 km, north of the device's 30.5103, so the
        // first request is refused.
        terminal.addProperty("latitude", 30.6);
        submit.findViewById(R.id.tv_signin).performClick();
        Dialog dialog = waitForDialog(null);
        assertEquals("您当前的地址定位与客户终端位置超过500米，请重新定位后在签到。", text(dialog, R.id.content_tv));
        terminal.add("latitude", latitude);
        dialog.findViewById(R.id.sure_tv).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return submit.isFinishing();
            }
        });
        JsonArray visits = server.getData().getAsJsonArray("visits");
        // The last visit is the one just made; its `imagesId` is the key that ties it to rows in
        // `visitImages`.
        String images = visits.get(visits.size() - 1).getAsJsonObject().get("imagesId").getAsString();
        int photos = 0;
        for (JsonElement image : server.getData().getAsJsonArray("visitImages")) {
            // Counts the images sharing that key.
            photos += images.equals(image.getAsJsonObject().get("imagesId").getAsString()) ? 1 : 0;
        }
        // The removal runs before the assertion so the data is cleaned even when the count is
        // wrong.
        visits.remove(visits.size() - 1); // the other tests count today's sign-ins
        assertEquals(2, photos);
    }

    /**
     * Uses a second account and the new-client option; the submit screen then checks its fields
     * one at a time, each tap showing only the first missing one.
     */
    @Test
    public void newClientVisitNeedsItsFields() throws Exception {
        SigninActivity signin = openSignin("13800000002");
        signin.findViewById(R.id.layout_baifang_terminal).performClick();
        Intent select = nextStarted(signin);
        TerminalSelectActivity terminals = open(TerminalSelectActivity.class, select);
        terminals.findViewById(R.id.layout_new_terminal).performClick();
        terminals.findViewById(R.id.tv_confirm).performClick();
        shadowOf(signin).receiveResult(select, shadowOf(terminals).getResultCode(), shadowOf(terminals).getResultIntent());
        assertEquals("新客户拜访", text(signin, R.id.tv_check_terminal));

        signin.findViewById(R.id.layout_signin).performClick();
        final SigninSubmitActivity submit = open(SigninSubmitActivity.class, nextStarted(signin));
        assertEquals(View.VISIBLE, submit.findViewById(R.id.layout_unregister_client).getVisibility());
        GridView photos = (GridView) submit.findViewById(R.id.gv_photograph);
        // `populateItems` lays out the grid's children; without it `getChildAt(0)` would return
        // null.
        shadowOf(photos).populateItems();
        photos.getChildAt(0).findViewById(R.id.layout_photo).performClick();
        // With no photos yet, child 0 is the add-photo tile, and it refuses until a terminal name
        // is typed.
        assertEquals("请先填写终端名称再拍照", ShadowToast.getTextOfLatestToast());
        ((TextView) submit.findViewById(R.id.et_terminal)).setText("新开小卖部");
        takePhoto(submit);
        takePhoto(submit);
        ((TextView) submit.findViewById(R.id.et_address)).setText("光谷大道9号");
        submit.findViewById(R.id.tv_signin).performClick();
        assertEquals("请输入店主姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) submit.findViewById(R.id.et_name)).setText("周老板");
        ((TextView) submit.findViewById(R.id.et_mobile)).setText("123");
        submit.findViewById(R.id.tv_signin).performClick();
        // "123" is refused while the 11-digit "13712345678" below passes.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) submit.findViewById(R.id.et_mobile)).setText("13712345678");
        submit.findViewById(R.id.tv_signin).performClick();
        assertEquals("请选择店铺类型", ShadowToast.getTextOfLatestToast());
        submit.findViewById(R.id.layout_clienttype).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 of the store-type popup becomes "便利店" on the submit screen.
        findList(pop).performItemClick(null, 1, 1);
        assertEquals("便利店", text(submit, R.id.tv_client_type));
        submit.findViewById(R.id.tv_signin).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return submit.isFinishing();
            }
        });

        // 李四's footprint: the new client's visit before this morning's
        signin.findViewById(R.id.layout_footprint).performClick();
        final ListView prints = (ListView) signin.findViewById(R.id.listview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two rows: the new client's visit and one earlier visit of this account.
                return prints.getAdapter().getCount() == 2;
            }
        });
        View row = prints.getAdapter().getView(0, null, prints);
        assertEquals("拜访终端：新开小卖部", ((TextView) row.findViewById(R.id.tv_terminal_name)).getText().toString());
    }

    /**
     * Logs in with the given account, taps grid tile 6 and opens the sign-in screen from the
     * intent it started.
     */
    static SigninActivity openSignin(String mobile) throws Exception {
        MainActivity main = startAndLogin(mobile, "123456");
        ((AdapterView<?>) main.findViewById(R.id.grid_view)).performItemClick(null, 6, 6);
        SigninActivity signin = open(SigninActivity.class, nextStarted(main));
        // Lets the screen's initial loads finish so callers can read the address at once.
        settle();
        return signin;
    }

    /**
     * Depth-first search of a view tree; returns the first `ListView` in child order, or null when
     * there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the nearest of the broker's terminals on the terminal screen and hands it back to the sign-in. */
    static void pickNearestTerminal(SigninActivity signin) throws Exception {
        signin.findViewById(R.id.layout_baifang_terminal).performClick();
        Intent select = nextStarted(signin);
        TerminalSelectActivity terminals = open(TerminalSelectActivity.class, select);
        final ListView list = ((PullToRefreshListView) terminals.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 2;
            }
        });
        // Position 1 is the first terminal row after the header, which the tests rely on being the
        // nearest one.
        list.performItemClick(null, 1, 1);
        terminals.findViewById(R.id.tv_confirm).performClick();
        shadowOf(signin).receiveResult(select, shadowOf(terminals).getResultCode(), shadowOf(terminals).getResultIntent());
    }

    /** The message dialog shown after the given one (not the progress dialog of a request in flight). */
    static Dialog waitForDialog(final Dialog after) throws Exception {
        // A dialog qualifies only if it is newer than `after`, is showing, and has a `content_tv`;
        // the last check skips progress dialogs, which lack that view.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != after
                        && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.content_tv) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fails with a cast error if the id is not a `TextView`, and with a null pointer if the dialog
     * lacks it.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the add-photo tile, and answers the camera with a picture written where it was asked to. */
    static void takePhoto(final SigninSubmitActivity submit) throws Exception {
        // The count before the tap is both passed to `answerCamera` and used to detect that
        // exactly one photo was added.
        final int before = submit.adapter.getCount();
        GridView photos = (GridView) submit.findViewById(R.id.gv_photograph);
        shadowOf(photos).populateItems();
        // The last child is the add-photo tile, whatever the number of photos already taken.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.layout_photo).performClick();
        answerCamera(submit, before);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return submit.adapter.getCount() == before + 1;
            }
        });
        Thread.sleep(1000); // the photos are named by the second
    }

    /**
     * Same lookup as the dialog overload, for an activity's views.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
