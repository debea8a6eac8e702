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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1 clients home and the client list, from the main screen's first tab.
 */
public class ClientsTest extends ServerTest {

    @BeforeClass
    public static void stayInWuhan() {
        // the device stands near the broker's clients (洪山区, 武汉)
        System.setProperty("broker.location.lat", "30.5100");
        System.setProperty("broker.location.lng", "114.3600");
    }

    /** Logs the broker in with location granted and taps a tile of the clients tab's grid. */
    static Intent tapTile(String title) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startAndLogin(BROKER, "123456");
        GridView grid = (GridView) header(main).findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((NavigationTabVO) grid.getAdapter().getItem(i)).title.equals(title)) {
                grid.performItemClick(null, i, i);
                return nextStarted(main);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /** Waits until the list shows n rows (its headers not counted). */
    static void waitForRows(final ListView list, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null
                        && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == n;
            }
        });
    }

    /** The header row of the clients tab (the first row of its list). */
    static View header(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClienteleFragment) {
                ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.refreshlistview)).getRefreshableView();
                HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
                for (int i = 0; i < adapter.getHeadersCount(); i++) {
                    View row = adapter.getView(i, null, list);
                    if (row.findViewById(R.id.tv_target_quantity) != null) {
                        return row;
                    }
                }
            }
        }
        throw new AssertionError("no clients tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTodaysFiguresAndTheMonthsTarget() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        final View header = header(main);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "20".equals(text(header, R.id.tv_target_quantity));
            }
        });
        assertEquals("2", text(header, R.id.tv_pay_a_visit_num));
        assertEquals("2", text(header, R.id.tv_knockdown_num));
        assertEquals("1", text(header, R.id.tv_register_num));
        assertEquals("2", text(header, R.id.tv_activate_num));
        assertEquals("1", text(header, R.id.tv_overdue_num));
    }

    @Test
    public void myClientsPageFilterAndOpenADetail() throws Exception {
        MyClientActivity list = open(MyClientActivity.class, tapTile("我的客户"));
        PullToRefreshListView refresh = (PullToRefreshListView) list.findViewById(R.id.refreshlistview);
        ListView rows = refresh.getRefreshableView();
        waitForRows(rows, 10);
        assertEquals("客户数：12", text(list.getWindow().getDecorView(), R.id.tv_client_num));
        list.onPullUpToRefresh(refresh);
        waitForRows(rows, 12);
        // contract clients only: 光谷烟酒行 and 鲁巷酒水批发
        list.findViewById(R.id.layout_contract).performClick();
        waitForRows(rows, 2);
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent detail = nextStarted(list);
        assertEquals(ClientDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
