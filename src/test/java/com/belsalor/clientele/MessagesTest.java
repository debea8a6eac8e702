/*
 * Tests the message screen and the notice lists that its rows open: new arrivals, price
 * adjustments, shortages, and arrival notices with the clients who asked. It also covers an empty
 * list and a pull-up past the last page. openMessages logs in, grants location and opens
 * MessageActivity from the main screen's message icon. openRow picks a row by its title resource
 * and opens the activity it starts. loaded polls until a pull-to-refresh list has data rows.
 * PromotionsTest reuses all three helpers.
 */
package com.belsalor.clientele;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.MessageActivity;
import com.belsalor.clientele.activity.NewArrivalActivity;
import com.belsalor.clientele.activity.NotificationOfArrivalActivity;
import com.belsalor.clientele.activity.OfArrivalClientInfoActivity;
import com.belsalor.clientele.activity.PriceAdjustmentNoticeActivity;
import com.belsalor.clientele.activity.ShortsReportActivity;
import com.belsalor.common.rsbean.AdjustPriceVO;
import com.belsalor.common.rsbean.ArrivalNoticeVO;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.NewProductVO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: MessageActivity from the clients tab and the lists it opens.
 */
public class MessagesTest extends ServerTest {

    /** The list of a screen's pull-to-refresh view once it has rows (header rows not counted). */
    static ListView loaded(Activity a) throws Exception {
        // The refreshable view is a plain ListView whose adapter counts header and footer views
        // along with data.
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.refreshlistview)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the screen sets it. Data is present only when the
                // count is above headers plus footers: with one header and no footer, a count of 3
                // means 2 data rows.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount()
                        + list.getFooterViewsCount();
            }
        });
        return list;
    }

    /**
     * Matches the row on itemResId, not on position, so row order does not matter. Items other
     * than PersoninfoItem are skipped, and an AssertionError naming the resource id is thrown when
     * no row matches.
     */
    public static <T extends Activity> T openRow(MessageActivity message, int titleRes, Class<T> type) throws Exception {
        ListView list = (ListView) message.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PersoninfoItem && ((PersoninfoItem) item).itemResId == titleRes) {
                list.performItemClick(list.getChildAt(i), i, i);
                return open(type, nextStarted(message));
            }
        }
        throw new AssertionError("no row " + titleRes);
    }

    static MessageActivity openMessages(String mobile) throws Exception {
        // Logs in with the mobile given and a fixed password.
        MainActivity main = startAndLogin(mobile, "123456");
        // Location permissions are granted through the application shadow, so permission checks in
        // the screens opened afterwards pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.img_message).performClick();
        return open(MessageActivity.class, nextStarted(main));
    }

    @Test
    public void messagesOpenTheNoticeLists() throws Exception {
        MessageActivity message = openMessages(BROKER);

        NewArrivalActivity arrival = openRow(message, R.string.new_arrival, NewArrivalActivity.class);
        ListView list = loaded(arrival);
        // The first data item sits at index getHeaderViewsCount(), not at 0.
        assertEquals("雪花勇闯天涯 500ml", ((NewProductVO) list.getItemAtPosition(list.getHeaderViewsCount())).productName);
        // Data rows are the count minus headers and footers, here 2.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        PriceAdjustmentNoticeActivity adjust = openRow(message, R.string.price_adjustment_notice,
                PriceAdjustmentNoticeActivity.class);
        list = loaded(adjust);
        AdjustPriceVO first = (AdjustPriceVO) list.getItemAtPosition(list.getHeaderViewsCount());
        assertEquals("泸州老窖特曲 52度 500ml", first.productName);
        // isIncreasing is 0 for this first adjusted product.
        assertEquals(0, first.isIncreasing);

        ShortsReportActivity shorts = openRow(message, R.string.shorts_report, ShortsReportActivity.class);
        list = loaded(shorts);
        assertEquals("可口可乐 330ml", ((NewProductSkuVO) list.getItemAtPosition(list.getHeaderViewsCount())).productName);
        // The shortage count label must read 1, matching the single shortage row shown.
        assertEquals("缺货商品数量：1", ((TextView) shorts.findViewById(R.id.tv_product_num)).getText().toString());
    }

    @Test
    public void arrivalNoticeShowsTheClientsWhoAsked() throws Exception {
        MessageActivity message = openMessages(BROKER);
        NotificationOfArrivalActivity notices = openRow(message, R.string.notification_of_arrival,
                NotificationOfArrivalActivity.class);
        ListView list = loaded(notices);
        // the broker's clients only: the other notice is asked by another broker's client
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        int row = list.getHeaderViewsCount();
        // clientNum of 3 matches the three client rows that the next screen lists.
        assertEquals(3, ((ArrivalNoticeVO) list.getItemAtPosition(row)).clientNum);
        list.performItemClick(list.getChildAt(row), row, row);
        OfArrivalClientInfoActivity clients = open(OfArrivalClientInfoActivity.class, nextStarted(notices));
        list = loaded(clients);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first client is read before the tap so that its terminalId can be compared with the
        // extra in the started intent. A missing extra would read as 0 and fail.
        TerminalInfo nearest = (TerminalInfo) list.getItemAtPosition(list.getHeaderViewsCount());
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Intent detail = nextStarted(clients);
        assertEquals(ClientDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(nearest.terminalId, detail.getIntExtra("terminalId", 0));
    }

    @Test
    public void emptyListAndPageAfterTheLast() throws Exception {
        // the broker of 孝感: no client of his asked for an arrival notice
        MessageActivity message = openMessages("13800000003");
        final NotificationOfArrivalActivity notices = openRow(message, R.string.notification_of_arrival,
                NotificationOfArrivalActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // With no data, the list view is set to GONE rather than shown empty, so the test
                // polls its visibility.
                return notices.findViewById(R.id.refreshlistview).getVisibility() == View.GONE;
            }
        });
        assertEquals("到货商品数量：0", ((TextView) notices.findViewById(R.id.tv_product_num)).getText().toString());

        NewArrivalActivity arrival = openRow(message, R.string.new_arrival, NewArrivalActivity.class);
        ListView list = loaded(arrival);
        // Pull-up with a null view asks for the next page. No such page exists, so the
        // no-more-data toast shows, currentPage stays 1 and the two rows are kept.
        arrival.onPullUpToRefresh(null);
        waitForToast(arrival.getString(R.string.nomoredata));
        assertEquals(1, arrival.currentPage);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
