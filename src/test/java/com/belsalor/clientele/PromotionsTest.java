/*
 * Tests the promotion screens reached from the message screen through MessagesTest's helpers. The
 * promotion list opens an event whose product name and gather blacklist pop-up are checked, and
 * the combination list opens its detail. Both lists are also filtered by member price class. One
 * test changes the sale mode on the JsonObject that server.find returns, both before and after the
 * event loads, to check how the product name is built.
 */
package com.belsalor.clientele;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.ActiveListActivity;
import com.belsalor.clientele.activity.CombineProductDetailActivity;
import com.belsalor.clientele.activity.CombineProductListActivity;
import com.belsalor.clientele.activity.EventDetailActivity;
import com.belsalor.clientele.activity.MessageActivity;
import com.belsalor.common.rsbean.ActivityVO;
import com.belsalor.common.rsbean.CompositeProductVO;
import com.google.gson.JsonObject;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Promotions: the promotion and combination lists of the message screen, an event's detail with its
 * products, and the gather-order blacklist pop-up.
 */
public class PromotionsTest extends ServerTest {

    /**
     * Counts data rows only: a count of 5 with one header and one footer gives 3.
     */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void clickRow(ListView list, int row) {
        // Builds the row view with getView at the header-offset position and clicks it directly.
        // This fires a listener set on the row view itself, unlike performItemClick.
        list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list).performClick();
    }

    /**
     * Each poll measures the recycler at a fixed exact size and lays it out, so that it creates
     * view holders. The poll ends once the holder for that adapter position exists.
     */
    static RecyclerView.ViewHolder holder(final RecyclerView recycler, final int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                recycler.layout(0, 0, 1080, 4000);
                return recycler.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void promotionListOpensAnEventWithItsProductsAndBlacklist() throws Exception {
        MessageActivity message = MessagesTest.openMessages(BROKER);
        ActiveListActivity active = MessagesTest.openRow(message, R.string.sales_promotion, ActiveListActivity.class);
        ListView list = MessagesTest.loaded(active);
        // 凑单, 打折 and 限时惠 only: the 赚钱精选 promotion of the answer is left out
        assertEquals(3, rows(list));
        // newest first: 限时惠, 打折, 凑单
        ActivityVO gather = (ActivityVO) list.getItemAtPosition(list.getHeaderViewsCount() + 2);
        assertEquals("白酒凑单季", gather.name);

        // 泸州老窖 sold in 合作 mode
        JsonObject luzhou = server.find("products", "productSkuId", "1000001");
        // Sale mode 2 is set before the event detail loads, so the loaded product carries it.
        luzhou.addProperty("saleMode", 2);
        clickRow(list, 2);
        EventDetailActivity event = open(EventDetailActivity.class, nextStarted(active));
        final RecyclerView recycler = (RecyclerView) event.findViewById(R.id.swipe_target);
        // Two items are expected. Position 1 is the product, as the holder taken below shows.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return recycler.getAdapter().getItemCount() == 2;
            }
        });
        // Sale mode goes back to 1 before rebinding. The name must still carry exactly one 【合作】,
        // so the prefix comes from the loaded data and is not added twice when the row is bound
        // again.
        luzhou.addProperty("saleMode", 1);
        // bound again, as a later page or the event's header has the list do: still one 【合作】
        recycler.getAdapter().notifyDataSetChanged();
        RecyclerView.ViewHolder product = holder(recycler, 1);
        assertEquals("【合作】泸州老窖特曲 52度 500ml",
                ((TextView) product.itemView.findViewById(R.id.tv_productName)).getText().toString().trim());

        product.itemView.findViewById(R.id.img_gather_blacklist).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Tapping the blacklist icon must show the pop-up, and its horizontal list then loads one
        // entry.
        assertTrue(pop.isShowing());
        final RecyclerView black = (RecyclerView) pop.getContentView().findViewById(R.id.id_recyclerview_horizontal);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return black.getAdapter().getItemCount() == 1;
            }
        });
    }

    @Test
    public void combinationListOpensItsDetail() throws Exception {
        MessageActivity message = MessagesTest.openMessages(BROKER);
        CombineProductListActivity combine = MessagesTest.openRow(message, R.string.zuhe_promotion,
                CombineProductListActivity.class);
        ListView list = MessagesTest.loaded(combine);
        // the broker's city only
        assertEquals(1, rows(list));
        // reducePrice is compared as a double within a tolerance of 0.001.
        assertEquals(68.0, ((CompositeProductVO) list.getItemAtPosition(list.getHeaderViewsCount())).reducePrice, 0.001);
        clickRow(list, 0);
        final CombineProductDetailActivity detail = open(CombineProductDetailActivity.class, nextStarted(combine));
        // The detail counts as loaded once its name view shows the combination's name.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_pro_name)).getText().toString().equals("白酒礼盒组合");
            }
        });
    }

    /** Picks a row of the member-class pop-up that the given sort button opens. */
    static void pickMemberClass(android.app.Activity screen, int button, int row) throws Exception {
        // Settles first so that earlier loads finish before the sort button opens its pop-up. The
        // row is then clicked on the latest pop-up's list.
        settle();
        screen.findViewById(button).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView classes = (ListView) pop.getContentView().findViewById(R.id.listview);
        classes.performItemClick(classes.getChildAt(row), row, row);
    }

    @Test
    public void memberPriceClassFiltersTheListsDownToEmpty() throws Exception {
        MessageActivity message = MessagesTest.openMessages(BROKER);
        ActiveListActivity active = MessagesTest.openRow(message, R.string.sales_promotion, ActiveListActivity.class);
        final ListView list = MessagesTest.loaded(active);
        // 分销会员 (the second price class): only the 打折 promotion is open to it
        pickMemberClass(active, R.id.rl_sort_multi, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 1;
            }
        });
        assertEquals("啤酒打折", ((ActivityVO) list.getItemAtPosition(list.getHeaderViewsCount())).name);
        // Picking row 1 sets userClassId to 2 on the screen.
        assertEquals(2, active.userClassId);

        final CombineProductListActivity combine = MessagesTest.openRow(message, R.string.zuhe_promotion,
                CombineProductListActivity.class);
        MessagesTest.loaded(combine);
        // Filtering the combination list by the same class leaves nothing, and the list view is
        // then hidden.
        pickMemberClass(combine, R.id.rl_sort_multi, 1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return combine.findViewById(R.id.refreshlistview).getVisibility() == View.GONE;
            }
        });
    }
}
