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
 * Helpers of the client screens' tests: the device stands near the broker's clients, the tiles of the
 * clients tab, list rows.
 */
public abstract class ClienteleTest extends ServerTest {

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

    /** Opens a client's detail from 我的客户, as a user taps its row. */
    static ClientDetailActivity openDetail(String terminalName) throws Exception {
        MyClientActivity list = open(MyClientActivity.class, tapTile("我的客户"));
        waitForRows(rows(list), 10);
        return openDetail(list, terminalName);
    }

    /** The rows of a screen's pull-to-refresh list. */
    static ListView rows(Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    /** Taps the client's row of the loaded list. */
    static ClientDetailActivity openDetail(MyClientActivity list, String terminalName) throws Exception {
        ListView rows = rows(list);
        for (int i = 0; i < list.terminalInfos.size(); i++) {
            if (list.terminalInfos.get(i).terminalName.equals(terminalName)) {
                rows.performItemClick(null, i + rows.getHeaderViewsCount(), i);
                ClientDetailActivity detail = open(ClientDetailActivity.class, nextStarted(list));
                settle();
                return detail;
            }
        }
        throw new AssertionError("no client " + terminalName);
    }
}
