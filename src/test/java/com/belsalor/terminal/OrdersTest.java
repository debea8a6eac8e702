package com.belsalor.terminal;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.belsalor.terminal.activity.OrderTrackActivity;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * T3 orders: the day's orders from the clients tab, an order's detail and its tracking.
 */
public class OrdersTest extends ServerTest {

    static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysDeliveredOrderOpensItsDetailAndTrack() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        main.findViewById(R.id.layout_knockdown).performClick();
        final TodayOrderListActivity today = open(TodayOrderListActivity.class, nextStarted(main));
        final ListView list = list(today);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() > 2;
            }
        });
        // one delivered order of the day (DD7002), between the list's header and footer rows
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(today));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.tv_ordernumber).contains("DD7002");
            }
        });
        assertEquals("已完成", text(detail, R.id.tv_state));
        assertEquals("客户已签收", text(detail, R.id.tv_wuliu));
        assertEquals("收货人：陈二", text(detail, R.id.tv_name));

        detail.findViewById(R.id.layout_wuliu).performClick();
        final OrderTrackActivity track = open(OrderTrackActivity.class, nextStarted(detail));
        final ListView traces = (ListView) track.findViewById(R.id.lv_track_msg);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return traces.getAdapter() != null;
            }
        });
        assertEquals("DD7002", text(track, R.id.tv_orderno));
        assertEquals(3, traces.getAdapter().getCount());
    }
}
