/*
 * Drives a client's detail screen into the four product lists reached from its data tab, under
 * Robolectric and against the test server. dataTabOf goes from the 我的客户 tile to the named client's
 * detail and selects the data tab. tap presses one entry of that tab and opens the activity it
 * started, so each list screen is built from the intent the detail actually sent. list and row
 * read the pull-to-refresh list under each screen, and row skips header views so that index 0 is
 * the first data row.
 */
package com.belsalor.clientele;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.BrowseProductsActivity;
import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.MyClientActivity;
import com.belsalor.clientele.activity.PossibleLikeActivity;
import com.belsalor.clientele.activity.ProductCollectListActivity;
import com.belsalor.clientele.activity.RegularConsumptionProductActivity;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.ProductVisitHistoryItemDTO;
import com.belsalor.common.rsbean.TerminalInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * A client's favourite, always-bought, browsed and possibly liked products, from the data tab of its detail.
 */
public class ClientProductListsTest extends ServerTest {

    @BeforeClass
    public static void stayInWuhan() {
        // ClientProductListsTest extends ServerTest, not ClienteleTest, so the location properties
        // are set only through this explicit call, and it runs before the first login.
        ClientsTest.stayInWuhan();
    }

    /** My clients, the client of that name, its detail's data tab. */
    static ClientDetailActivity dataTabOf(String client) throws Exception {
        MyClientActivity clients = open(MyClientActivity.class, ClientsTest.tapTile("我的客户"));
        ListView rows = ((PullToRefreshListView) clients.findViewById(R.id.refreshlistview)).getRefreshableView();
        // The list loads 10 rows before any pull up, and the loop below searches only those, so
        // the client must be among them.
        ClientsTest.waitForRows(rows, 10);
        // Positions run from just after the headers to just before the footers, so every cast
        // meets a TerminalInfo row.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            if (client.equals(((TerminalInfo) rows.getItemAtPosition(i)).terminalName)) {
                rows.performItemClick(null, i, i);
            }
        }
        // nextStarted takes the intent that the row tap started, and open builds the detail screen
        // from that intent.
        ClientDetailActivity detail = open(ClientDetailActivity.class, nextStarted(clients));
        detail.findViewById(R.id.tv_data_pivot).performClick();
        settle();
        return detail;
    }

    static ListView list(android.app.Activity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    static Object row(ListView list, int index) {
        // With one header view, index 0 reads position 1.
        return list.getItemAtPosition(list.getHeaderViewsCount() + index);
    }

    static <T extends android.app.Activity> T tap(ClientDetailActivity detail, int id, Class<T> screen) throws Exception {
        detail.findViewById(id).performClick();
        // Each call consumes the detail's next started intent, so several taps in one test follow
        // one another from the same detail.
        return open(screen, nextStarted(detail));
    }

    @Test
    public void aClientsProductListsFromItsDataTab() throws Exception {
        ClientDetailActivity detail = dataTabOf("光谷烟酒行");

        // favourites, latest first
        ProductCollectListActivity favorites = tap(detail, R.id.tv_collect, ProductCollectListActivity.class);
        // 0 is getIntExtra's default, so the check fails if the detail passed no userId.
        assertEquals(3002, favorites.getIntent().getIntExtra("userId", 0));
        final ListView favoriteRows = list(favorites);
        ClientsTest.waitForRows(favoriteRows, 2);
        assertEquals("可口可乐 330ml", ((NewProductSkuVO) row(favoriteRows, 0)).productName);
        assertEquals("泸州老窖特曲 52度 500ml", ((NewProductSkuVO) row(favoriteRows, 1)).productName);

        // always bought: 10 雪花 over 1 五粮液 of its orders
        RegularConsumptionProductActivity bought = tap(detail, R.id.tv_purchase, RegularConsumptionProductActivity.class);
        ListView boughtRows = list(bought);
        ClientsTest.waitForRows(boughtRows, 2);
        assertEquals("雪花勇闯天涯 500ml", ((NewProductSkuVO) row(boughtRows, 0)).productName);
        assertEquals("五粮液 52度 500ml", ((NewProductSkuVO) row(boughtRows, 1)).productName);

        // browsed, latest first, with the count
        final BrowseProductsActivity browsed = tap(detail, R.id.tv_browse, BrowseProductsActivity.class);
        ListView browsedRows = list(browsed);
        ClientsTest.waitForRows(browsedRows, 3);
        assertEquals("浏览过的商品数量：3", ((TextView) browsed.findViewById(R.id.tv_product_num)).getText().toString());
        ProductVisitHistoryItemDTO latest = (ProductVisitHistoryItemDTO) row(browsedRows, 0);
        assertEquals("泸州老窖特曲 52度 500ml", latest.productSku.productName);
        // getView with no view to recycle renders the first data row afresh, so the spec label its
        // adapter writes can be read.
        View first = browsedRows.getAdapter().getView(browsedRows.getHeaderViewsCount(), null, browsedRows);
        assertEquals("规格 500ml*6", ((TextView) first.findViewById(R.id.tv_specName)).getText().toString());
        // a pull up past the last page keeps the rows
        browsed.onPullUpToRefresh(null);
        waitForToast("没有更多数据了");
        // Rows are counted without headers and footers, and the count is still 3, as it was before
        // the pull.
        assertEquals(3, browsedRows.getAdapter().getCount() - browsedRows.getHeaderViewsCount() - browsedRows.getFooterViewsCount());

        PossibleLikeActivity liked = tap(detail, R.id.tv_possible_like, PossibleLikeActivity.class);
        assertEquals("可能喜欢的统采产品", ((TextView) liked.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aClientWithoutFavouritesOrBrowsingShowsTheEmptyView() throws Exception {
        ClientDetailActivity detail = dataTabOf("街道口超市");
        final ProductCollectListActivity favorites = tap(detail, R.id.tv_collect, ProductCollectListActivity.class);
        // The empty view shows only after the empty reply has been handled, so it is polled before
        // the list's own visibility is checked.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return favorites.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, favorites.findViewById(R.id.refreshlistview).getVisibility());

        final BrowseProductsActivity browsed = tap(detail, R.id.tv_browse, BrowseProductsActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return browsed.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE;
            }
        });
        // The count line stays on screen and reads 0.
        assertEquals("浏览过的商品数量：0", ((TextView) browsed.findViewById(R.id.tv_product_num)).getText().toString());
    }
}
