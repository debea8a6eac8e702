/*
 * Robolectric tests for registering a new client through a two-step form opened from the
 * registration list. They cover SMS and voice validate codes, checks on the mobile and password,
 * an area that is located or picked by hand, a street chosen on a map or search screen, a display
 * class, and a shop photo from the album or the camera. The helpers chain in the order the form
 * needs: tapPersonalItem opens the list, openRegister grants permissions and opens the form,
 * firstStep and secondStep fill the two steps, and submit registers the client and reads back what
 * the server stored. Server state is read through server.getData(), where arrays such as
 * validateCodes, registeredUsers and savedRegions grow as the app calls the server. Tests share
 * that state, so each uses its own broker and mobile numbers to keep its list counts.
 */
package com.belsalor.personinfo.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.common.widgets.RegisterEditText;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering a new client from the personal tab (validate code, address, street, display class, shop photo)
 * and the broker's registration list.
 */
public class RegisterTest extends ServerTest {

    /** Taps the personal tab's grid item with the given title; the screen it starts. */
    static Intent tapPersonalItem(MainActivity main, int title) throws Exception {
        // Combines opening the personal tab with a grid tap, but searches only the affair grid.
        main.findViewById(R.id.layout_main_personinfo).performClick();
        settle();
        GridView grid = (GridView) main.findViewById(R.id.affair_girdview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == title) {
                grid.performItemClick(null, i, i);
                return nextStarted(main);
            }
        }
        // The failure message shows the raw resource id number, not a title.
        throw new AssertionError("no item " + title);
    }

    /** The rows of a pull-to-refresh list (its own adapter, without the loading header and footer). */
    static Adapter rows(Activity activity) {
        // When a ListView has header or footer views, it wraps its adapter in a
        // HeaderViewListAdapter whose count includes them. Unwrapping leaves only the data rows:
        // two clients with a loading header and footer count 4 wrapped and 2 here.
        Adapter a = ((PullToRefreshListView) activity.findViewById(R.id.refreshlistview)).getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * idleFor advances the main looper's clock by the given milliseconds and runs the tasks that
     * are due by then.
     */
    static void later(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The code the server last sent to the mobile (what the client reads off the SMS). */
    static String sentCode(String mobile) {
        // Scans the whole validateCodes array and keeps the last code for the mobile, so after a
        // resend the newest code is returned. It returns null if no code was sent to that mobile.
        String code = null;
        for (JsonElement e : server.getData().getAsJsonArray("validateCodes")) {
            if (mobile.equals(e.getAsJsonObject().get("mobileNo").getAsString())) {
                code = e.getAsJsonObject().get("validateCode").getAsString();
            }
        }
        return code;
    }

    /** Step one filled in with the code sent by SMS, then 下一步. */
    static void firstStep(final PersonRegisterInfoActivity reg, String mobile) throws Exception {
        // The mobile is typed and settled before the code button is pressed, so the app's check of
        // the number has finished. The refusal test shows that check raising a dialog for a
        // registered number.
        type(reg, R.id.et_register_mobile, mobile);
        settle();
        reg.findViewById(R.id.btn_register_validateCode).performClick();
        waitForToast("验证码已发送");
        ((RegisterEditText) reg.findViewById(R.id.et_register_cuthcode)).setText(sentCode(mobile));
        type(reg, R.id.et_register_pwd, "abc123");
        type(reg, R.id.et_again_register_pwd, "abc123");
        reg.findViewById(R.id.img_selected).performClick();
        reg.findViewById(R.id.tv_next).performClick();
        // After next, 400 ms of looper time pass before step two's layout must be visible.
        later(400);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.layout_setup_second).getVisibility());
    }

    static PersonRegisterInfoActivity openRegister(PersonRegisterListActivity list) throws Exception {
        // Location and camera permissions are granted first, so the form's requests for them
        // succeed without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        list.findViewById(R.id.tv_add_register).performClick();
        PersonRegisterInfoActivity reg = open(PersonRegisterInfoActivity.class, nextStarted(list));
        settle();
        return reg;
    }

    /** Step two filled in: the located area, 书院街街道 from the map, names, address and the second class. */
    static void secondStep(final PersonRegisterInfoActivity reg) throws Exception {
        // The located address (四川省成都市锦江区, the device's setting) with the server's streets of that county.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls until the area text equals the located one.
                return text(reg, R.id.tv_register_area).equals("四川省成都市锦江区");
            }
        });
        reg.findViewById(R.id.layout_infoalter_street).performClick();
        Intent mapIntent = nextStarted(reg);
        MapLocationActivity map = open(MapLocationActivity.class, mapIntent);
        ListView streets = (ListView) map.findViewById(R.id.list);
        // The map screen lists the server's streets of the located county and must hold exactly
        // three.
        assertEquals(3, streets.getAdapter().getCount());
        // The index stays -1 if no street has that name; if several do, the last one is kept.
        int shuyuan = -1;
        for (int i = 0; i < streets.getAdapter().getCount(); i++) {
            if ("书院街街道".equals(((StreetOrg) streets.getAdapter().getItem(i)).streetName)) {
                shuyuan = i;
            }
        }
        streets.performItemClick(null, shuyuan, shuyuan);
        // Robolectric does not pass a result back by itself. The map's result code and intent are
        // handed to the form with receiveResult, after which the street text is shown.
        shadowOf(reg).receiveResult(mapIntent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("书院街街道", text(reg, R.id.tv_register_street));

        type(reg, R.id.et_register_shopname, "书院名酒行");
        type(reg, R.id.et_register_name, "孙七");
        type(reg, R.id.et_register_address, "书院街9号");
        reg.findViewById(R.id.tv_register_login).performClick();
        // Register is pressed before a class is chosen, with names and address already filled, and
        // must be refused by this toast.
        assertEquals("请选择会员类别!", ShadowToast.getTextOfLatestToast());
        RecyclerView classes = (RecyclerView) reg.findViewById(R.id.rv_user_display_class);
        assertEquals(3, classes.getAdapter().getItemCount());
        // Clicks the second of the three class items. The first test expects the stored
        // bizUserDisplayClass to be 1 after this.
        classes.getChildAt(1).performClick();
    }

    /** 注册 tapped, once the screen closes: the client the server stored. */
    static JsonObject submit(final PersonRegisterInfoActivity reg) throws Exception {
        // Taps register and waits until the form finishes. The last element of registeredUsers is
        // then taken as the new client, or null if the array is empty.
        reg.findViewById(R.id.tv_register_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return reg.isFinishing();
            }
        });
        JsonObject stored = null;
        for (JsonElement e : server.getData().getAsJsonArray("registeredUsers")) {
            stored = e.getAsJsonObject();
        }
        return stored;
    }

    @Test
    public void registerNewClientThenItShowsInTheRegistrationList() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final PersonRegisterListActivity list = open(PersonRegisterListActivity.class,
                tapPersonalItem(main, R.string.personinfo_new_custom));
        // The list loads from the server, so the test waits for BROKER's two rows before reading
        // the first.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).getCount() == 2;
            }
        });
        assertEquals("珞南小卖部", ((RegisterBizUser) rows(list).getItem(0)).companyName);

        final PersonRegisterInfoActivity reg = openRegister(list);
        firstStep(reg, "15900000001");
        secondStep(reg);
        // The shop photo, picked from the album.
        reg.findViewById(R.id.layout_photo).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        // The photo row shows a chooser dialog. The album button starts ACTION_PICK, whose result
        // is handed back by hand below.
        choose.findViewById(R.id.btn_photoalbum).performClick();
        Intent pick = nextStarted(reg);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("shop", ".jpg");
        // Writes a real 40 by 30 JPEG with ImageIO, so the app gets an image it can decode. It is
        // returned with RESULT_OK and a file URI, and the delete icon turning visible shows the
        // photo was taken.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.img_delete).getVisibility());

        JsonObject stored = submit(reg);
        assertEquals("15900000001", stored.get("mobileNo").getAsString());
        assertEquals(1, stored.get("bizUserDisplayClass").getAsInt());
        assertEquals("书院街街道", stored.get("street").getAsString());
        // The stored shopPhoto value must be a key of the server's files object, so the photo was
        // uploaded and the client refers to it.
        assertTrue(server.getData().getAsJsonObject("files").has(stored.get("shopPhoto").getAsString()));

        // Back on the list, the pending tab shows the new client.
        list.findViewById(R.id.tv_audit_ing).performClick();
        // After switching to the pending tab, the test waits until the list reloads to exactly the
        // one new client.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).getCount() == 1;
            }
        });
        RegisterBizUser row = (RegisterBizUser) rows(list).getItem(0);
        assertEquals("书院名酒行", row.companyName);
        // Province, city and county put together must equal the located area shown in step two.
        assertEquals("四川省成都市锦江区", row.province + row.city + row.county);
    }

    @Test
    public void theShopPhotoTakenWithTheCameraIsUploaded() throws Exception {
        // another broker: the registration list of the test above stays as it counts it
        MainActivity main = startAndLogin("13800000003", "123456");
        PersonRegisterInfoActivity reg = openRegister(open(PersonRegisterListActivity.class,
                tapPersonalItem(main, R.string.personinfo_new_custom)));
        firstStep(reg, "15900000007");
        secondStep(reg);
        reg.findViewById(R.id.layout_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_takingpictures).performClick();
        answerCamera(reg, 1);
        JsonObject stored = submit(reg);
        assertEquals("15900000007", stored.get("mobileNo").getAsString());
        // The camera photo must also reach the server's files under the name the client stores.
        assertTrue(server.getData().getAsJsonObject("files").has(stored.get("shopPhoto").getAsString()));
    }

    @Test
    public void voiceCodeAndAddressPickedByProvinceCityAndRegionThenStreetSearch() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final PersonRegisterInfoActivity reg = openRegister(open(PersonRegisterListActivity.class,
                tapPersonalItem(main, R.string.personinfo_new_custom)));
        type(reg, R.id.et_register_mobile, "15900000003");
        settle();
        // The voice-code row shows a dialog whose message holds the voice line of the app
        // settings. Confirming requests the code.
        reg.findViewById(R.id.layout_voicevalidatecode).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        // The voice line of the app settings (read when 客户注册 was tapped).
        assertTrue(((TextView) call.findViewById(R.id.tv_message_voice)).getText().toString().contains("400-100-1002"));
        call.findViewById(R.id.btn_confirm).performClick();
        waitForToast("验证码已发送");
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tv_voiceing).getVisibility());
        // The type of the last validateCodes entry tells a voice code from an SMS one.
        assertEquals("voice", lastOf("validateCodes").get("type").getAsString());
        ((RegisterEditText) reg.findViewById(R.id.et_register_cuthcode)).setText(sentCode("15900000003"));
        type(reg, R.id.et_register_pwd, "abc123");
        type(reg, R.id.et_again_register_pwd, "abc123");
        reg.findViewById(R.id.img_selected).performClick();
        // The device names a town the server's streets of 锦江区 lack: the app reports it (saveRegion).
        System.setProperty("broker.location.town", "东大街街道");
        try {
            reg.findViewById(R.id.tv_next).performClick();
            later(400);
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // has() is checked first because lastOf would throw on a savedRegions array
                    // that does not exist yet.
                    return server.getData().has("savedRegions")
                            && "东大街街道".equals(lastOf("savedRegions").get("cityRegion").getAsString());
                }
            });
        } finally {
            System.clearProperty("broker.location.town");
        }

        // By hand: province (local list), city and region (server).
        reg.findViewById(R.id.layout_infoalter_area).performClick();
        settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_province).performClick();
        pick(popup, "湖北省");
        pick(popup, "武汉市");
        pick(popup, "洪山区");
        assertEquals("湖北省武汉市洪山区", text(reg, R.id.tv_register_area));

        reg.findViewById(R.id.layout_infoalter_street).performClick();
        // After an area picked by hand, the street row starts SearchStreetActivity, not the map
        // screen used after locating.
        Intent searchIntent = nextStarted(reg);
        SearchStreetActivity search = open(SearchStreetActivity.class, searchIntent);
        ListView streets = (ListView) search.findViewById(R.id.list);
        assertEquals(3, streets.getAdapter().getCount());
        // Typing the filter narrows the three streets to one, which is then taken at position 0.
        type(search, R.id.search_edit, "珞南");
        assertEquals(1, streets.getAdapter().getCount());
        streets.performItemClick(null, 0, 0);
        shadowOf(reg).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("珞南街道", text(reg, R.id.tv_register_street));
    }

    /** Taps the row of the address popup's list with that name, once the list holds it. */
    static void pick(final PopupWindow popup, final String name) throws Exception {
        // at is a one-element array so that the anonymous Callable can set the index. The last
        // matching row is kept.
        final ListView lv = (ListView) popup.getContentView().findViewById(R.id.list_view);
        final int[] at = {-1};
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    // Every level's rows are read as CountyRegionVO by countyName, province and
                    // city included.
                    if (name.equals(((CountyRegionVO) lv.getAdapter().getItem(i)).countyName)) {
                        at[0] = i;
                    }
                }
                return at[0] >= 0;
            }
        });
        lv.performItemClick(null, at[0], at[0]);
        settle();
    }

    /**
     * Returns the last element. It throws if the array is empty, and a NullPointerException if the
     * collection is absent.
     */
    static JsonObject lastOf(String collection) {
        JsonArray all = server.getData().getAsJsonArray(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void firstStepRefusesEmptyOrRegisteredMobileMismatchedPasswordAndWrongCode() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonRegisterInfoActivity reg = openRegister(open(PersonRegisterListActivity.class,
                tapPersonalItem(main, R.string.personinfo_new_custom)));
        reg.findViewById(R.id.tv_next).performClick();
        // Next with an empty mobile is refused first, by the please_et_mobile toast.
        assertEquals(reg.getString(R.string.please_et_mobile), ShadowToast.getTextOfLatestToast());

        // A client's mobile (洪山便利店): the server says it exists, and no code is sent.
        type(reg, R.id.et_register_mobile, "15000000001");
        // Typing a registered number is enough to make a dialog show; the test polls until the
        // latest dialog is showing.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals("该手机号已经注册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content))
                .getText().toString());
        reg.findViewById(R.id.btn_register_validateCode).performClick();
        // The code button is then refused by toast, so no code is sent.
        assertEquals(reg.getString(R.string.mobile_is_registered), ShadowToast.getTextOfLatestToast());

        type(reg, R.id.et_register_mobile, "15900000005");
        settle();
        reg.findViewById(R.id.btn_register_validateCode).performClick();
        waitForToast("验证码已发送");
        // Chooses a code that is sure to differ from the one sent: if the sent code is 000000, it
        // uses 111111.
        String wrong = sentCode("15900000005").equals("000000") ? "111111" : "000000";
        ((RegisterEditText) reg.findViewById(R.id.et_register_cuthcode)).setText(wrong);
        type(reg, R.id.et_register_pwd, "abc123");
        type(reg, R.id.et_again_register_pwd, "abc124");
        reg.findViewById(R.id.img_selected).performClick();
        reg.findViewById(R.id.tv_next).performClick();
        // The password mismatch (abc123 against abc124) is reported before the code is checked.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_again_register_pwd, "abc123");
        reg.findViewById(R.id.tv_next).performClick();
        later(400);
        // With the passwords fixed, the wrong code is refused after the 400 ms wait, and step two
        // stays GONE.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reg.findViewById(R.id.layout_setup_second).getVisibility());
    }

    @Test
    public void todaysRegistrationsFromTheClientsTab() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        main.findViewById(R.id.layout_main_terminal).performClick();
        settle();
        // The clients tab's register entry opens the same list activity.
        main.findViewById(R.id.layout_register).performClick();
        final PersonRegisterListActivity list = open(PersonRegisterListActivity.class, nextStarted(main));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list).getCount() > 0;
            }
        });
        // Today's date in yyyy-MM-dd; every row's createTime must start with it, and the known
        // client must be among the rows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        boolean seen = false;
        for (int i = 0; i < rows(list).getCount(); i++) {
            RegisterBizUser row = (RegisterBizUser) rows(list).getItem(i);
            assertTrue(row.createTime.startsWith(today));
            seen = seen || "洪山便利店".equals(row.companyName);
        }
        assertTrue(seen);
    }

    @Test
    public void aBrokerWithoutRegistrationsSeesTheNoDataView() throws Exception {
        MainActivity main = startAndLogin("13800000002", "123456");
        final PersonRegisterListActivity list = open(PersonRegisterListActivity.class,
                tapPersonalItem(main, R.string.personinfo_new_custom));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // This broker has no registrations, so the test waits for the no-data view instead
                // of rows.
                return list.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, rows(list).getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(list.getString(R.string.no_register), text(list, R.id.tv_nodata));
    }

    @Test
    public void theAgreementOpensTheServersPage() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonRegisterInfoActivity reg = openRegister(open(PersonRegisterListActivity.class,
                tapPersonalItem(main, R.string.personinfo_new_custom)));
        // The agreement link opens WineShopActivity, which loads the server's agreement page under
        // its own title.
        reg.findViewById(R.id.agreement_protocol).performClick();
        WineShopActivity page = open(WineShopActivity.class, nextStarted(reg));
        assertEquals("易久批注册协议", text(page, R.id.tv_title));
        assertEquals(server.getBaseUrl() + "files/register-agreement.html",
                shadowOf((WebView) page.findViewById(R.id.web_wine)).getLastLoadedUrl());
    }
}
