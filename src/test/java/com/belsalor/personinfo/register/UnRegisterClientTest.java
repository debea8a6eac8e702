/*
 * Drives the screen of clients visited but not installed, against the server the tests log into: a
 * login, the list opened from the personal tab, a client's detail, and linking that client to a
 * terminal chosen on the select screen. The three static helpers are chained in this order: listed
 * polls the list's rows inside waitFor until loading is done, openDetail clicks the matching row
 * and opens the detail it starts, and relate runs the link on that detail. The tests then check
 * the detail and both tabs of the list.
 */
package com.belsalor.personinfo.register;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.common.rsbean.NewUserVisitedVO;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.personinfo.activity.UnRegisterClientActivity;
import com.belsalor.personinfo.activity.UnRegisterClientDetailActivity;
import com.belsalor.signin.activity.TerminalSelectActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.belsalor.personinfo.register.RegisterTest.rows;
import static com.belsalor.personinfo.register.RegisterTest.tapPersonalItem;
import static com.belsalor.personinfo.register.RegisterTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new clients visited but not installed (未装机客户), their detail, and linking one to an installed terminal.
 */
public class UnRegisterClientTest extends ServerTest {

    /** Opens the detail of the listed new client with that shop name. */
    static UnRegisterClientDetailActivity openDetail(UnRegisterClientActivity list, String shop) throws Exception {
        // The adapter from RegisterTest.rows is scanned by companyName and the first matching row
        // is taken, so a duplicate shop name always opens the earlier row.
        Adapter rows = rows(list);
        for (int i = 0; i < rows.getCount(); i++) {
            if (shop.equals(((NewUserVisitedVO) rows.getItem(i)).companyName)) {
                // The click goes to the inner ListView that PullToRefreshListView wraps, and its
                // positions count the header, so adapter row 2 is clicked as position 3.
                ListView lv = ((PullToRefreshListView) list.findViewById(R.id.refreshlistview)).getRefreshableView();
                // The list's first position is the pull-to-refresh header.
                lv.performItemClick(null, i + 1, i + 1);
                // The row click starts the detail screen; the intent it started is opened as
                // UnRegisterClientDetailActivity.
                return open(UnRegisterClientDetailActivity.class, nextStarted(list));
            }
        }
        // Reached when no row has the name, which also happens before the list has loaded, so
        // callers wait with listed first.
        throw new AssertionError("no row " + shop);
    }

    /** 去关联, and the terminal the select screen hands back (its result code 200). */
    static void relate(UnRegisterClientDetailActivity detail, TerminalResultVO picked) throws Exception {
        // Tapping 去关联 has to start TerminalSelectActivity, which the class name of the started
        // intent confirms.
        detail.findViewById(R.id.tv_bottom_relevance).performClick();
        Intent select = nextStarted(detail);
        assertEquals(TerminalSelectActivity.class.getName(), select.getComponent().getClassName());
        // The picked terminal is delivered under "terminalName" before tv_finish is tapped, so the
        // finish tap runs with that terminal already set on the detail.
        shadowOf(detail).receiveResult(select, 200, new Intent().putExtra("terminalName", picked));
        detail.findViewById(R.id.tv_finish).performClick();
    }

    /**
     * Calls rows(list) again on every pass, so it reflects the adapter at that moment; an empty
     * list gives false. This makes it usable as a waitFor condition.
     */
    static boolean listed(UnRegisterClientActivity list, String shop) {
        for (int i = 0; i < rows(list).getCount(); i++) {
            if (shop.equals(((NewUserVisitedVO) rows(list).getItem(i)).companyName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void linkAVisitedNewClientToItsTerminal() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final UnRegisterClientActivity list = open(UnRegisterClientActivity.class,
                tapPersonalItem(main, R.string.personinfo_unregister));
        // Waits for the seeded client 白沙洲酒行 to arrive before any row is read.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listed(list, "白沙洲酒行");
            }
        });
        // A client that is not seeded on this tab must be absent.
        assertTrue(!listed(list, "洪山便利店"));

        final UnRegisterClientDetailActivity detail = openDetail(list, "白沙洲酒行");
        assertEquals("吴先生", text(detail, R.id.tv_top_name));
        assertEquals("湖北省武汉市洪山区白沙洲大道2号", text(detail, R.id.tv_top_address));
        assertEquals("烟酒店", text(detail, R.id.tv_client_type));
        // Terminal 3003, 街道口超市, kept by 陈三, is the one handed back by the select screen.
        relate(detail, new TerminalResultVO(3003, "街道口超市", "陈三", false, "15000000003", 30.5103, 114.3603,
                "湖北省", "武汉市", "洪山区", "街道口3号"));
        // The relate button disappearing is the sign that the link went through.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.findViewById(R.id.tv_bottom_relevance).getVisibility() == View.GONE;
            }
        });
        // The linked name is built as keeper, dash, shop: 陈三 + "-" + 街道口超市.
        assertEquals("陈三-街道口超市", text(detail, R.id.tv_bottom_name));

        // Back on the list: the installed tab holds it now, the other no longer does.
        list.findViewById(R.id.tv_register).performClick();
        // The installed tab reloads, so the check waits until the client appears there.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listed(list, "白沙洲酒行");
            }
        });
        // Only the row for 白沙洲酒行 is checked; its refShopName has to name the terminal picked in
        // relate.
        for (int i = 0; i < rows(list).getCount(); i++) {
            NewUserVisitedVO row = (NewUserVisitedVO) rows(list).getItem(i);
            if (row.companyName.equals("白沙洲酒行")) {
                assertEquals("街道口超市", row.refShopName);
            }
        }
        list.findViewById(R.id.tv_unregister).performClick();
        // Requiring 南湖酒坊 to be present as well shows the tab really reloaded, rather than briefly
        // holding no rows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !listed(list, "白沙洲酒行") && listed(list, "南湖酒坊");
            }
        });
    }

    @Test
    public void linkingToANewShopkeeperWithoutATerminalIsRefused() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final UnRegisterClientActivity list = open(UnRegisterClientActivity.class,
                tapPersonalItem(main, R.string.personinfo_unregister));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return listed(list, "南湖酒坊");
            }
        });
        UnRegisterClientDetailActivity detail = openDetail(list, "南湖酒坊");
        // 新店主 on the select screen hands back terminal 0.
        relate(detail, new TerminalResultVO(0, "", "", true, "", 0, 0, "湖北省", "武汉市", "", ""));
        waitForToast("请选择要关联的客户");
        // The cancel layout staying visible shows the link step did not complete.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_cancel).getVisibility());
    }

    @Test
    public void aBrokerWithoutNewClientsSeesTheNoDataView() throws Exception {
        // This second broker account has no new clients seeded, so the list stays empty.
        MainActivity main = startAndLogin("13800000002", "123456");
        final UnRegisterClientActivity list = open(UnRegisterClientActivity.class,
                tapPersonalItem(main, R.string.personinfo_unregister));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        // When there is no data, the list is hidden and the notice reads the no_terminal string.
        assertEquals(View.GONE, list.findViewById(R.id.refreshlistview).getVisibility());
        assertEquals(list.getString(R.string.no_terminal), text(list, R.id.tv_nodata));
    }
}
