/*
 * Robolectric tests of a client's detail screen, reached from the main screen's "我的客户" tile,
 * against the `server` data inherited from `ServerTest`. `openClient` finds the client's row by
 * name, opens its detail and waits until the detail answer replaces the layout's placeholder type;
 * `OrdersTest` reuses it and `popup`. The tests change the display class and read it back, open
 * coupons, send a text message, open the route screen, and check an empty message and an unknown
 * terminal. Server effects are checked by reading `server` data directly: the stored display class
 * and the last entry of `sentMessages`.
 */
package com.belsalor.terminal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.MyClientActivity;
import com.belsalor.terminal.activity.CouponsDetailActivity;
import com.belsalor.terminal.activity.PathPlanningActivity;
import com.belsalor.terminal.activity.SendMessagesActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Terminals: a client's detail reached from "我的客户": display class update, coupons, messages, route.
 */
public class TerminalsTest extends ServerTest {

    /**
     * Same unwrapping as in `OrdersTest`: the adapter counts a header row before the first client.
     */
    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    /**
     * Only the most recent popup is returned, so it must be called right after the tap that shows
     * the wanted one.
     */
    static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    /** Main screen, "我的客户", the row of the given terminal, its detail with the info loaded. */
    static ClientDetailActivity openClient(MainActivity main, final String terminalName) throws Exception {
        // Granted here because callers outside this class, such as `OrdersTest`, set up no
        // permissions before opening a client.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.widget.GridView tiles = (android.widget.GridView) main.findViewById(R.id.grid_view);
        // Tile 0 of the main grid opens the client list.
        tiles.performItemClick(null, 0, 0);
        MyClientActivity clients = open(MyClientActivity.class, nextStarted(main));
        final ListView rows = list(clients);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getCount() > 2;
            }
        });
        // Matches on each item's `toString`, which must contain `terminalName='<name>'`; the last
        // match wins, and with no match the click goes to position -1.
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item != null && String.valueOf(item).contains("terminalName='" + terminalName + "'")) {
                position = i;
            }
        }
        rows.performItemClick(null, position, 0);
        final ClientDetailActivity detail = open(ClientDetailActivity.class, nextStarted(clients));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // the layout's own text is 客户类型 until the detail answer arrives
                TextView type = (TextView) detail.findViewById(R.id.tv_client_type);
                // Accepts the type only once it is non-empty and no longer the layout's
                // placeholder.
                return type != null && type.getText().length() > 0 && !"客户类型".equals(type.getText().toString().trim());
            }
        });
        return detail;
    }

    @Test
    public void displayClassUpdateShowsInALaterRead() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        ClientDetailActivity detail = openClient(main, "洪山便利店");
        assertEquals("便利店", ((TextView) detail.findViewById(R.id.tv_client_type)).getText().toString().trim());
        detail.findViewById(R.id.tv_client_type).performClick();
        View pop = popup();
        ListView classes = (ListView) pop.findViewById(R.id.lv_terminal_type);
        // Selects class row 2 and confirms, then row 0 and confirms; the wait below expects the
        // stored class to end at 2.
        classes.performItemClick(null, 2, 0);
        pop.findViewById(R.id.tv_confirm).performClick();
        classes.performItemClick(null, 0, 0);
        pop.findViewById(R.id.tv_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // `String.valueOf` of a Gson element gives its JSON form, so this matches a
                // numeric 2 but not the string "2", which would print with quotes.
                return "2".equals(String.valueOf(server.find("terminals", "terminalId", "3001").get("bizUserDisplayClass")));
            }
        });
        ClientDetailActivity again = openClient(main, "洪山便利店");
        assertEquals("餐饮店", ((TextView) again.findViewById(R.id.tv_client_type)).getText().toString().trim());
    }

    @Test
    public void clientDetailOpensCouponsMessageAndRoute() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final ClientDetailActivity detail = openClient(main, "鲁巷酒水批发");

        // the coupon row takes its tap once the info tab's own detail answer is shown
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The coupon row only responds once the info tab's answer fills its count, which
                // starts with "共".
                return text(detail, R.id.tv_coupon_num).startsWith("共");
            }
        });
        detail.findViewById(R.id.layout_coupon).performClick();
        final CouponsDetailActivity coupons = open(CouponsDetailActivity.class, nextStarted(detail));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the first digit before comparing the whole text, since the count
                // arrives asynchronously.
                return text(coupons, R.id.tv_voucher_count).startsWith("1");
            }
        });
        assertEquals("1张", text(coupons, R.id.tv_voucher_count));
        assertEquals("共1张", text(coupons, R.id.tv_gift_count));

        detail.findViewById(R.id.tv_mobile).performClick();
        // Tapping the mobile number shows a popup with the two message options; this one sends a
        // text message.
        popup().findViewById(R.id.tv_sendmessages).performClick();
        SendMessagesActivity send = open(SendMessagesActivity.class, nextStarted(detail));
        assertEquals("发送短信给客户", text(send, R.id.tv_title));
        ((EditText) send.findViewById(R.id.et_complain)).setText("明天到新品");
        send.findViewById(R.id.tv_confirm).performClick();
        waitForFinish(send);
        // The newest entry of `sentMessages` is this message, stored with the terminal id of the
        // opened client.
        JsonArray all = server.getData().getAsJsonArray("sentMessages");
        JsonObject sent = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("明天到新品", sent.get("content").getAsString());
        assertEquals(3005, sent.get("terminalId").getAsInt());

        detail.findViewById(R.id.tv_address).performClick();
        // Tapping the address opens route planning, titled with the terminal name.
        PathPlanningActivity route = open(PathPlanningActivity.class, nextStarted(detail));
        assertEquals("鲁巷酒水批发", text(route, R.id.tv_title));
    }

    @Test
    public void emptyMessageIsRefusedAndUnknownTerminalFails() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        ClientDetailActivity detail = openClient(main, "洪山便利店");
        detail.findViewById(R.id.tv_mobile).performClick();
        popup().findViewById(R.id.tv_sendmessages_app).performClick();
        SendMessagesActivity send = open(SendMessagesActivity.class, nextStarted(detail));
        assertEquals("发送APP消息给客户", text(send, R.id.tv_title));
        // An empty message is refused with a toast before any request, and the screen stays open.
        send.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入要发送给客户的消息!", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        // another broker's terminal: the coupons screen shows the server's refusal
        Intent other = new Intent(detail, CouponsDetailActivity.class).putExtra("terminalId", 9999);
        open(CouponsDetailActivity.class, other);
        waitForToast("终端不存在");
    }

    /**
     * Throws if the id is missing or not a `TextView`.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the activity finishes, which the send screen does once its message is accepted.
     */
    static void waitForFinish(final Activity a) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }
}
