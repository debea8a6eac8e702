/*
 * Robolectric tests of orders against the `server` data inherited from `ServerTest`. The first
 * follows the main screen's knockdown entry to today's orders, one order's detail and its tracking
 * list. The second opens a client through `TerminalsTest.openClient`, filters its order record
 * tab, and opens a return order. The third uses an account without orders, then opens a detail for
 * an order number the server refuses. Each screen is opened from the intent its predecessor
 * started, and `waitFor` holds each check until the asynchronous answer is shown.
 */
package com.belsalor.terminal;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.fragment.OrderRecordFragment;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.belsalor.terminal.activity.OrderTrackActivity;
import com.belsalor.terminal.activity.ReturnOrderDetailActivity;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;

import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Orders: the day's orders from the clients tab, an order's detail and its tracking, a client's return order.
 */
public class OrdersTest extends ServerTest {

    /**
     * The pull-to-refresh wrapper holds the real `ListView`, whose adapter counts a header row, so
     * the first order sits at position 1.
     */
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
                // Waits until at least one order row has arrived between the header and footer.
                return list.getAdapter().getCount() > 2;
            }
        });
        // one delivered order of the day (DD7002), between the list's header and footer rows
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, nextStarted(today));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The detail fills its views from a later answer; waiting on the order number
                // ensures the other fields are loaded too.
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
                // The adapter is null until the track answer arrives.
                return traces.getAdapter() != null;
            }
        });
        assertEquals("DD7002", text(track, R.id.tv_orderno));
        assertEquals(3, traces.getAdapter().getCount());
    }

    @Test
    public void clientsReturnOrderTabOpensItsDetail() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        ClientDetailActivity client = TerminalsTest.openClient(main, "街道口超市");
        client.findViewById(R.id.tv_order_record).performClick();
        settle();
        View tab = null;
        // Picks the order record fragment's view among those attached; if none is found, `tab`
        // stays null and the next line throws.
        for (Fragment f : client.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderRecordFragment) {
                tab = f.getView();
            }
        }
        tab.findViewById(R.id.layout_order_state).performClick();
        ((ListView) TerminalsTest.popup().findViewById(R.id.listview)).performItemClick(null, 5, 5);
        final ListView rows = ((PullToRefreshListView) tab.findViewById(R.id.refreshlistview)).getRefreshableView();
        final TextView count = (TextView) tab.findViewById(R.id.tv_lately_order_num);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count.getText().toString().equals("近6个月退货单数：1");
            }
        });
        // Position 1 is the only return order, just below the header.
        rows.performItemClick(null, 1, 0);
        final ReturnOrderDetailActivity detail = open(ReturnOrderDetailActivity.class, nextStarted(client));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.tv_ordernumber).contains("TH9501");
            }
        });
        assertEquals("申请退货", text(detail, R.id.tv_order_state));
        assertEquals("陈三", text(detail, R.id.tv_name));
        assertEquals("退货总金额：¥268", text(detail, R.id.tv_return_amount));
    }

    @Test
    public void brokerWithoutOrdersSeesNoneAndUnknownOrderFails() throws Exception {
        // This account has no orders, so the list is hidden and the empty view is shown instead.
        MainActivity main = startAndLogin("13800000003", "123456");
        main.findViewById(R.id.layout_knockdown).performClick();
        final TodayOrderListActivity today = open(TodayOrderListActivity.class, nextStarted(main));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return today.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无订单", text(today, R.id.tv_nodata));
        assertEquals(View.GONE, today.findViewById(R.id.refreshlistview).getVisibility());

        // another broker's order number: the server answers 订单不存在 and the detail shows its error view
        Intent other = new Intent(today, OrderDetailActivity.class).putExtra("orderNo", "DD7001").putExtra("terminalId", 3001);
        final OrderDetailActivity detail = open(OrderDetailActivity.class, other);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return detail.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        // The detail shows a generic error text rather than the server's own message.
        assertEquals("服务器错误", text(detail, R.id.tv_nodata));
    }
}
