/*
 * Exercises the clients tab of the main screen and the 我的客户 list it opens. Each test logs the
 * broker in against the test server and drives real views under Robolectric. From ClienteleTest it
 * inherits the location setup, the tile tap that returns the started intent, the header lookup and
 * the row wait, which counts rows without headers and footers. The list tests go through paging,
 * the filter drawer, the contract toggle and the search screen, and they check the client count
 * line and the empty states.
 */
package com.belsalor.clientele;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ClienteleFragment;
import com.belsalor.clientele.activity.MyClientActivity;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.common.rsbean.NavigationTabVO;
import com.belsalor.clientele.activity.MessageActivity;
import com.belsalor.terminal.activity.SearchTerminalActivity;
import com.belsalor.common.widgets.ProductSearchView;
import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Clients home and the client list, from the main screen's first tab.
 */
public class ClientsTest extends ClienteleTest {

    @Test
    public void homeShowsTodaysFiguresAndTheMonthsTarget() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final View header = header(main);
        // The figures arrive after login, so the test polls on the target; the other figures are
        // read right after it with no wait of their own.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "20".equals(text(header, R.id.tv_target_quantity));
            }
        });
        assertEquals("2", text(header, R.id.tv_pay_a_visit_num));
        assertEquals("2", text(header, R.id.tv_knockdown_num));
        assertEquals("1", text(header, R.id.tv_register_num));
        assertEquals("0", text(header, R.id.tv_activate_num));
        assertEquals("1", text(header, R.id.tv_overdue_num));
        // Only the class of the started intent is checked; the message screen itself is not built.
        main.findViewById(R.id.img_message).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void myClientsPageFilterAndOpenADetail() throws Exception {
        MyClientActivity list = open(MyClientActivity.class, tapTile("我的客户"));
        PullToRefreshListView refresh = (PullToRefreshListView) list.findViewById(R.id.refreshlistview);
        ListView rows = refresh.getRefreshableView();
        waitForRows(rows, 10);
        // The count line reads the total of 12 while the first page shows only 10; the pull up
        // below loads the other 2.
        assertEquals("客户数：12", text(list.getWindow().getDecorView(), R.id.tv_client_num));
        // The pull-to-refresh widget itself is passed as the callback's argument.
        list.onPullUpToRefresh(refresh);
        waitForRows(rows, 12);
        // the drawer's 今日活跃用户: 洪山便利店 and 光谷烟酒行 logged in today
        list.findViewById(R.id.layout_screen).performClick();
        ListView groups = (ListView) list.findViewById(R.id.lv_screensearch);
        // Group 1 is the drawer's second row, rendered through getView to reach its grid; grid
        // item 0 is the choice named above.
        GridView active = (GridView) groups.getAdapter().getView(1, null, groups).findViewById(R.id.gv_categorybrands);
        active.performItemClick(null, 0, 0);
        list.findViewById(R.id.tv_confirm).performClick();
        // The filter applies on confirm, leaving the 2 clients named above.
        waitForRows(rows, 2);
        // and a contract client: 光谷烟酒行
        list.findViewById(R.id.layout_contract).performClick();
        // The contract toggle narrows the filtered list further, down to 1 row.
        waitForRows(rows, 1);
        // The position counts the headers, and id 0 is the adapter index of that first data row.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = nextStarted(list);
        assertEquals(ClientDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void clientTypeFilterListsThatKindOnly() throws Exception {
        MyClientActivity list = open(MyClientActivity.class, tapTile("我的客户"));
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(rows, 10);
        list.findViewById(R.id.layout_clienttype).performClick();
        TodayClientsTest.pick(1);
        TodayClientsTest.waitForNames(rows, "光谷烟酒行", "鲁巷酒水批发", "南湖烟酒店");
    }

    @Test
    public void pendingClientsAndSearch() throws Exception {
        // The 待激活客户 tile opens the same MyClientActivity, which shows only 2 clients there.
        MyClientActivity pending = open(MyClientActivity.class, tapTile("待激活客户"));
        ListView rows = ((PullToRefreshListView) pending.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitForRows(rows, 2);
        assertEquals("客户数：2", text(pending.getWindow().getDecorView(), R.id.tv_client_num));

        pending.findViewById(R.id.img_search).performClick();
        SearchTerminalActivity search = open(SearchTerminalActivity.class, nextStarted(pending));
        // The box sits inside the ProductSearchView widget and is reached through its et_search
        // field.
        EditText box = ((ProductSearchView) search.findViewById(R.id.productSearchView)).et_search;
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box); // Robolectric keeps the focus it reports apart
        // Typing fills the suggestion list, and one suggestion must show before the search runs.
        box.setText("青山");
        ListView matches = (ListView) search.findViewById(R.id.lv_relevance);
        waitForRows(matches, 1);
        // tv_screen runs the search, and its results go to a second list, separate from the
        // suggestions.
        search.findViewById(R.id.tv_screen).performClick();
        waitForRows((ListView) search.findViewById(R.id.lv_termianl), 1);
        assertEquals("青山便利店", search.terminalList.get(0).terminalName);
        // An empty box is refused with a toast instead of being searched.
        box.setText("");
        search.findViewById(R.id.tv_screen).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFilterAndUnknownSearchShowTheEmptyView() throws Exception {
        final MyClientActivity list = open(MyClientActivity.class, tapTile("我的客户"));
        PullToRefreshListView refresh = (PullToRefreshListView) list.findViewById(R.id.refreshlistview);
        waitForRows(refresh.getRefreshableView(), 10);
        // the drawer's 3个月非活: every client logged in within three months
        list.findViewById(R.id.layout_screen).performClick();
        ListView groups = (ListView) list.findViewById(R.id.lv_screensearch);
        ((GridView) groups.getAdapter().getView(1, null, groups).findViewById(R.id.gv_categorybrands)).performItemClick(null, 5, 5);
        list.findViewById(R.id.tv_confirm).performClick();
        // The count line turns to 0 once the filtered reply is shown.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "客户数：0".equals(text(list.getWindow().getDecorView(), R.id.tv_client_num));
            }
        });
        // With no rows, the pull-to-refresh list is hidden instead of being left empty.
        assertEquals(View.GONE, refresh.getVisibility());

        list.findViewById(R.id.img_search).performClick();
        final SearchTerminalActivity search = open(SearchTerminalActivity.class, nextStarted(list));
        EditText box = ((ProductSearchView) search.findViewById(R.id.productSearchView)).et_search;
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        // No terminal carries this name.
        box.setText("无此店");
        search.findViewById(R.id.tv_screen).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Polls for the empty view, then checks that the screen's result list is empty.
                return search.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(0, search.terminalList.size());
    }
}
