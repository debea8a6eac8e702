package com.belsalor.discovre;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.discovre.activity.ClientStatisticsActvity;
import com.belsalor.discovre.activity.DiscoverFragment;
import com.zenderix.broker.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The data tab (third tab of the main screen) and the client statistics it opens.
 */
public class DiscoverTest extends ServerTest {

    /** Taps the data tab of the main screen; the tab's fragment. */
    static DiscoverFragment discoverTab(MainActivity main) throws Exception {
        main.findViewById(R.id.layout_main_discover).performClick();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DiscoverFragment) {
                return (DiscoverFragment) f;
            }
        }
        throw new AssertionError("no data tab");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dataTabOpensTheClientStatistics() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        DiscoverFragment tab = discoverTab(main);
        // the performance row is for city managers only
        assertEquals(View.GONE, tab.getView().findViewById(R.id.layout_performance_statistics).getVisibility());
        tab.getView().findViewById(R.id.layout_client_statistics).performClick();
        ClientStatisticsActvity statistics = open(ClientStatisticsActvity.class, nextStarted(main));
        settle();
        View root = statistics.getWindow().getDecorView();
        // 张三 has 12 clients, one of them registered this month; 6 of them are shops (便利店, 超市, ...)
        assertEquals("12", text(root, R.id.tv_today_allclient));
        assertEquals("11", text(root, R.id.tv_today_allclient2));
        assertEquals("6", text(root, R.id.tv_convenience_store));
        assertEquals("5", text(root, R.id.tv_convenience_store2));
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_today_allclient).getVisibility());
    }
}
