package com.belsalor.terminal;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.MyClientActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * T1 terminals: a client's detail reached from "我的客户", its display class update.
 */
public class TerminalsTest extends ServerTest {

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView();
    }

    /** Main screen, "我的客户", the row of the given terminal, its detail with the info loaded. */
    static ClientDetailActivity openClient(MainActivity main, final String terminalName) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.widget.GridView tiles = (android.widget.GridView) main.findViewById(R.id.grid_view);
        tiles.performItemClick(null, 0, 0);
        MyClientActivity clients = open(MyClientActivity.class, nextStarted(main));
        final ListView rows = list(clients);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getCount() > 2;
            }
        });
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
                TextView name = (TextView) detail.findViewById(R.id.tv_client_type);
                return name != null && name.getText().length() > 0;
            }
        });
        return detail;
    }

    @Test
    public void displayClassUpdateShowsInALaterRead() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        ClientDetailActivity detail = openClient(main, "洪山便利店");
        assertEquals("普通终端", ((TextView) detail.findViewById(R.id.tv_client_type)).getText().toString().trim());
        detail.findViewById(R.id.tv_client_type).performClick();
        View pop = popup();
        ListView classes = (ListView) pop.findViewById(R.id.lv_terminal_type);
        classes.performItemClick(null, 2, 0);
        pop.findViewById(R.id.tv_confirm).performClick();
        classes.performItemClick(null, 0, 0);
        pop.findViewById(R.id.tv_confirm).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "3".equals(String.valueOf(server.find("terminals", "terminalId", "3001").get("bizUserDisplayClass")));
            }
        });
        ClientDetailActivity again = openClient(main, "洪山便利店");
        assertEquals("金牌终端", ((TextView) again.findViewById(R.id.tv_client_type)).getText().toString().trim());
    }
}
