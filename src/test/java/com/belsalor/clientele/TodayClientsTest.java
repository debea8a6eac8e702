/*
 * Drives the broker app's client screens in Robolectric against the shared stub server. It logs in
 * and opens the dealt-clients page from the home header, the target-clients tile with its
 * not-ordered and promotion pages, and the personal tab's client adjustment page. It then polls
 * until a list's row names or a label's text match what the seeded data should give. Some tests
 * change the server's live JSON (extra orders, a terminal's createTime) and undo it in a finally
 * block, so later tests see the seeded data again. The server-down test stops the shared server
 * and restarts it on the same port before it ends.
 */
package com.belsalor.clientele;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.belsalor.MainActivity;
import com.belsalor.common.rsbean.ChangeBrokerRecordVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.personinfo.activity.ClientAdjustActivity;
import com.belsalor.personinfo.activity.CustomerStatisticsActivity;
import com.belsalor.personinfo.activity.MyTerminalActivity;
import com.belsalor.personinfo.activity.NewPersoninfoFragment;
import com.belsalor.personinfo.activity.NotOrderTerminalActivity;
import com.belsalor.personinfo.activity.PromoteTurnoverActivity;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubserver.BrokerApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Today's clients and promotion: today's dealt clients from the clients tab's header, the target
 * clients (目标客户) with their not-ordered lists and the promotion lists, and the client adjustments of
 * the personal tab.
 */
public class TodayClientsTest extends ClienteleTest {

    /** The names of the rows a list shows, once they are the given ones. */
    static void waitForNames(final ListView list, final String... names) throws Exception {
        // The whole ordered list is compared, so an extra row, a missing row or a different order
        // all keep the condition false.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return names(list).equals(Arrays.asList(names));
            }
        });
    }

    /**
     * Returns an empty list while the list has no adapter, because the loop condition checks the
     * adapter on every pass.
     */
    static List<String> names(ListView list) {
        List<String> out = new ArrayList<String>();
        // Indices start after the header views and stop before the footer views, so only data rows
        // are read; for example, 1 header, 3 data rows and 1 footer give a count of 5 and i runs 1
        // to 3.
        for (int i = list.getHeaderViewsCount(); list.getAdapter() != null
                && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            // Rows that are not TerminalInfo are read as ChangeBrokerRecordVO, the row type of the
            // client adjustment list, so one helper serves both kinds of list.
            out.add(row instanceof TerminalInfo ? ((TerminalInfo) row).terminalName : ((ChangeBrokerRecordVO) row).companyName);
        }
        return out;
    }

    static void waitForText(final Activity screen, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The view is looked up afresh on each poll, so a label that is filled in or
                // attached later is still seen.
                return text.equals(text(screen.getWindow().getDecorView(), id));
            }
        });
    }

    /**
     * Shifts the current time by whole calendar days and formats it in the server's timestamp
     * pattern; time(-10) is ten days ago at the same clock time. The fixed locale keeps the output
     * the same whatever the machine's default locale is.
     */
    static String time(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(cal.getTime());
    }

    /** Adds a completed order of 卓刀泉饭店 (3006, which never ordered) days from today to the live data. */
    static JsonObject addOrder(int days) {
        JsonObject o = new JsonObject();
        // The number is built from 100 + days, so addOrder(-100) gives DD790 and addOrder(0) gives
        // DD79100, and two orders added in one test stay distinct.
        o.addProperty("orderNO", "DD79" + (100 + days));
        o.addProperty("terminalId", 3006);
        o.addProperty("brokerId", "1001");
        o.addProperty("state", 7);
        o.addProperty("createTime", time(days));
        o.addProperty("orderAmount", 120.0);
        o.addProperty("paid", true);
        o.add("orderItems", new JsonArray());
        // The order goes into the live array the server answers from, so the caller must remove
        // the returned object afterwards; tests do this in finally.
        server.getData().getAsJsonArray("orders").add(o);
        return o;
    }

    static JsonObject terminal(int terminalId) {
        // Returns the live object, so changes to it show up in the server's next answers; an
        // unknown id fails the test with an AssertionError.
        for (JsonElement t : server.getData().getAsJsonArray("terminals")) {
            if (t.getAsJsonObject().get("terminalId").getAsInt() == terminalId) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError("no terminal " + terminalId);
    }

    /** The 激活客户 list from the home, once the home's 激活 figure is the given one. */
    static CustomerStatisticsActivity openTodaysDealt(final String activated) throws Exception {
        // Location permissions are granted before login so the main screen starts with them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startAndLogin(BROKER, "123456");
        final View header = header(main);
        // Waiting for the header's figure makes sure the home data has loaded before the tap, and
        // it also checks that figure.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activated.equals(text(header, R.id.tv_activate_num));
            }
        });
        header.findViewById(R.id.layout_activate).performClick();
        // nextStarted takes the intent the click asked the main screen to start, and open brings
        // up that activity.
        return open(CustomerStatisticsActivity.class, nextStarted(main));
    }

    static ListView dealtRows(CustomerStatisticsActivity stats) {
        // The pull-to-refresh widget wraps a plain ListView; names() reads that inner list and
        // skips its header and footer views.
        return ((PullToRefreshListView) stats.findViewById(R.id.pr_cs_listview)).getRefreshableView();
    }

    static PromoteTurnoverActivity openPromotion(int entryId) throws Exception {
        // Opening the target-clients tile lands on MyTerminalActivity, whose entries each start
        // one promotion page.
        MyTerminalActivity target = open(MyTerminalActivity.class, tapTile("目标客户"));
        target.findViewById(entryId).performClick();
        return open(PromoteTurnoverActivity.class, nextStarted(target));
    }

    static ClientAdjustActivity openClientAdjust() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startAndLogin(BROKER, "123456");
        main.findViewById(R.id.layout_main_personinfo).performClick();
        settle();
        // Each fragment is checked for the personal tab, and its grid item is found by string
        // resource rather than by position, so a change in tile order does not break the lookup.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewPersoninfoFragment) {
                GridView grid = (GridView) f.getView().findViewById(R.id.affair_girdview);
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == R.string.personinfo_client_adjust) {
                        grid.performItemClick(null, i, i);
                        return open(ClientAdjustActivity.class, nextStarted(main));
                    }
                }
            }
        }
        // Reached when the personal fragment is missing or its grid has no client-adjust item.
        throw new AssertionError("no 客户调整 on the personal tab");
    }

    /** Picks a row of the pop-up list that a filter of ClientAdjustActivity opened. */
    static void pick(int row) {
        // Takes the application's latest pop-up window, so it must be called right after the
        // filter tap that opened it.
        ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        pop.performItemClick(null, row, row);
    }

    @Test
    public void todaysDealtClientsOpenFromTheHeaderByKind() throws Exception {
        // With the seeded orders the header's activated figure is "0".
        CustomerStatisticsActivity stats = openTodaysDealt("0");
        assertEquals("当天成交客户", text(stats.getWindow().getDecorView(), R.id.tv_title));
        // 激活客户, the tab the header opens: no dead client came back today
        waitForText(stats, R.id.tv_nodata, "暂无终端");
        // An empty tab hides the list and shows the no-data text in its place.
        assertEquals(View.GONE, stats.findViewById(R.id.pr_cs_listview).getVisibility());
        // 新增客户: 洪山便利店's first order is today's; 复购客户: 光谷烟酒行 ordered yesterday too
        stats.findViewById(R.id.tv_tab1).performClick();
        waitForNames(dealtRows(stats), "洪山便利店");
        stats.findViewById(R.id.tv_tab3).performClick();
        waitForNames(dealtRows(stats), "光谷烟酒行");
        // 累计成交 keeps its own list, which the server fills like 新增客户's
        stats.findViewById(R.id.tv_tab4).performClick();
        waitForNames(dealtRows(stats), "洪山便利店");
    }

    @Test
    public void aClientOrderingAgainAfterSixtyDaysIsActivatedNotRepurchased() throws Exception {
        // This terminal has no other orders, so an order 100 days ago and one today give a gap
        // longer than sixty days. The header's activated figure therefore becomes "1".
        JsonObject old = addOrder(-100);
        JsonObject now = addOrder(0);
        // The finally block removes both added orders, so later tests see the seeded orders.
        try {
            CustomerStatisticsActivity stats = openTodaysDealt("1");
            waitForNames(dealtRows(stats), "卓刀泉饭店");
            stats.findViewById(R.id.tv_tab3).performClick();
            waitForNames(dealtRows(stats), "光谷烟酒行");
        } finally {
            server.getData().getAsJsonArray("orders").remove(old);
            server.getData().getAsJsonArray("orders").remove(now);
        }
    }

    @Test
    public void targetClientsCountTheNotOrderedAndListThem() throws Exception {
        MyTerminalActivity target = open(MyTerminalActivity.class, tapTile("目标客户"));
        // 8 of the broker's 12 clients never ordered (关山小卖部's one order was cancelled)
        waitForText(target, R.id.tv_never_count, "8");
        assertEquals("8", text(target.getWindow().getDecorView(), R.id.tv_two_month_count));
        target.findViewById(R.id.ll_never_terminal).performClick();
        NotOrderTerminalActivity never = open(NotOrderTerminalActivity.class, nextStarted(target));
        assertEquals("从未下订单终端", text(never.getWindow().getDecorView(), R.id.tv_title));
        waitForRows(rows(never), 8);
        assertEquals("客户数：8", text(never.getWindow().getDecorView(), R.id.tv_client_num));
        // The terminal whose only order was cancelled is expected first in the never-ordered list.
        assertEquals("关山小卖部", names(rows(never)).get(0));
    }

    @Test
    public void turnoverTabsListFallingAndRisingClients() throws Exception {
        PromoteTurnoverActivity turnover = openPromotion(R.id.ll_turnover);
        // The falling tab is shown first; the rising tab is only labelled here until it is tapped.
        assertEquals("上升户", text(turnover.getWindow().getDecorView(), R.id.tv_rise));
        // 下降户 first: nobody sold less in the last 30 days than in the 30 before
        waitForText(turnover, R.id.tv_nodata, "暂无终端");
        assertEquals("客户数：0", text(turnover.getWindow().getDecorView(), R.id.tv_client_num));
        turnover.findViewById(R.id.tv_rise).performClick();
        // Four names are expected, in the order the server returns them.
        waitForNames(rows(turnover), "洪山便利店", "光谷烟酒行", "街道口超市", "鲁巷酒水批发");
        assertEquals("客户数：4", text(turnover.getWindow().getDecorView(), R.id.tv_client_num));
        // the shop-type filter belongs to the classified clients alone
        assertEquals(View.GONE, turnover.findViewById(R.id.tv_screen).getVisibility());
    }

    @Test
    public void repurchaseAndNewClientTabsFollowTheirRules() throws Exception {
        // 未复购户: one order only; 危险户 (频次减少): none
        PromoteTurnoverActivity again = openPromotion(R.id.ll_repeat_purchase);
        waitForNames(rows(again), "洪山便利店", "街道口超市", "鲁巷酒水批发");
        again.findViewById(R.id.tv_no_rise).performClick();
        waitForText(again, R.id.tv_client_num, "客户数：0");

        // 新开户: registered in the month up to yesterday; 激活死户: no order for two months
        JsonObject opened = terminal(3008);
        String created = opened.get("createTime").getAsString();
        // Ten days ago falls inside the new-terminal window, so this terminal is listed as newly
        // opened.
        opened.addProperty("createTime", time(-10));
        // An order 100 days ago with none since puts the terminal on the reactivated-dead-client
        // tab.
        JsonObject old = addOrder(-100);
        try {
            PromoteTurnoverActivity added = openPromotion(R.id.ll_new_terminal);
            assertEquals("新开户", text(added.getWindow().getDecorView(), R.id.tv_promote_terminal));
            waitForNames(rows(added), "虎泉夜宵店");
            added.findViewById(R.id.tv_no_rise).performClick();
            waitForNames(rows(added), "卓刀泉饭店");
        } finally {
            opened.addProperty("createTime", created);
            server.getData().getAsJsonArray("orders").remove(old);
        }
    }

    @Test
    public void classifiedClientsCountTheShownTabAndOpenTheFilter() throws Exception {
        PromoteTurnoverActivity classified = openPromotion(R.id.ll_terminal_classify);
        final View first = classified.findViewById(R.id.tv_promote_terminal);
        // The label carries the shop class and its count, so the wait ends only once the server's
        // counts have filled it.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(first.getRootView(), R.id.tv_promote_terminal).equals("烟酒店(3)");
            }
        });
        // 便利店 (class 1): six of the broker's clients
        classified.findViewById(R.id.tv_no_rise).performClick();
        waitForNames(rows(classified), "洪山便利店", "街道口超市", "关山小卖部", "珞狮路副食店", "杨家湾便利店", "徐东商店");
        // The tab label's count matches the six rows listed.
        assertEquals("便利店(6)", text(classified.getWindow().getDecorView(), R.id.tv_no_rise));
        classified.findViewById(R.id.tv_screen).performClick();
        // The shop-type filter opens a pop-up, and its list adapter holds four types.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        assertEquals(4, types.getAdapter().getCount());
    }

    @Test
    public void clientAdjustListsClientsMovedToAndFromTheBroker() throws Exception {
        ClientAdjustActivity adjust = openClientAdjust();
        ListView list = rows(adjust);
        // this month, to me: 关山小卖部 from 李四
        waitForNames(list, "关山小卖部");
        assertEquals("客户数1", text(adjust.getWindow().getDecorView(), R.id.tv_client_num));
        // to others: 武昌百货, now 李四's
        adjust.findViewById(R.id.tv_give_other).performClick();
        waitForNames(list, "武昌百货");
        // getView is called at the header offset so the first data row is rendered and its fields
        // can be read.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("分配到经纪人：李四", text(row, R.id.tv_adjust_broker));
        // The broker line is visible on the to-others tab.
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_adjust_broker).getVisibility());
    }

    @Test
    public void clientAdjustFiltersByAllotTimeAndClientType() throws Exception {
        ClientAdjustActivity adjust = openClientAdjust();
        ListView list = rows(adjust);
        waitForNames(list, "关山小卖部");
        // 三个月内分配: 杨家湾便利店 came 40 days ago, the earliest first
        adjust.findViewById(R.id.layout_allot_time).performClick();
        // The second row of the allot-time pop-up is the three-month option.
        pick(1);
        waitForNames(list, "杨家湾便利店", "关山小卖部");
        // 烟酒店 (class 0): none of them
        adjust.findViewById(R.id.layout_clienttype).performClick();
        // The second row of the client-type pop-up is class 0.
        pick(1);
        waitForText(adjust, R.id.tv_client_num, "客户数0");
        // With no matching clients the list view is hidden.
        assertEquals(View.GONE, adjust.findViewById(R.id.refreshlistview).getVisibility());
    }

    @Test
    public void targetClientsWhenTheServerIsDown() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        // The port is kept so the restarted server can be reached at the same base URL.
        int port = server.getPort();
        server.stop();
        try {
            GridView grid = (GridView) header(main).findViewById(R.id.grid_view);
            // Position 2 of the header grid is the target-clients tile, which opens
            // MyTerminalActivity.
            grid.performItemClick(null, 2, 2);
            MyTerminalActivity target = open(MyTerminalActivity.class, nextStarted(main));
            waitForToast("网络异常");
            // with no summary the not-ordered list opens with no count
            target.findViewById(R.id.ll_never_terminal).performClick();
            // The default of -1 tells an absent extra apart from a count of 0, so the test checks
            // that 0 was really sent.
            assertEquals(0, nextStarted(target).getIntExtra(NotOrderTerminalActivity.TERMINAL_COUNT, -1));
        } finally {
            // The restarted server replaces the shared one, so later tests still have a running
            // server.
            server = BrokerApiServer.start(port);
        }
    }
}
