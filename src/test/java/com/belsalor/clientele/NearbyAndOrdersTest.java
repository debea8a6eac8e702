package com.belsalor.clientele;

import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.belsalor.clientele.activity.ClientDetailActivity;
import com.belsalor.clientele.activity.ClientOrdersActvity;
import com.belsalor.clientele.activity.ClientShopCarActivity;
import com.belsalor.clientele.activity.NearbyClientAtivity;
import com.belsalor.clientele.activity.RecommendActivity;
import com.belsalor.clientele.activity.RecommendClientActivity;
import com.belsalor.clientele.activity.ShopCarProductActivity;
import com.belsalor.common.rsbean.RecommendClientVO;
import com.belsalor.common.rsbean.ShoppingCarVO;
import com.belsalor.terminal.activity.ReturnOrderDetailActivity;
import com.zenderix.broker.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Recommended and nearby clients, client orders and carts, from the clients tab's tiles.
 */
public class NearbyAndOrdersTest extends ClienteleTest {

    static void waitForPages(final ViewPager pager, final int n) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == n;
            }
        });
    }

    @Test
    public void recommendedToVisitAndNearbyOnTheMap() throws Exception {
        RecommendActivity recommend = open(RecommendActivity.class, tapTile("推荐客户"));
        recommend.findViewById(R.id.ll_recommend_visit).performClick();
        RecommendClientActivity visit = open(RecommendClientActivity.class, nextStarted(recommend));
        // not visited for a week: all but 洪山便利店, 街道口超市 and 卓刀泉饭店; a row opens its own client
        waitForRows(rows(visit), 9);
        for (int row : new int[]{0, 8}) {
            tapRow(visit, row);
            assertEquals(((RecommendClientVO) listRows(visit).getItem(row)).terminalId,
                    nextStarted(visit).getIntExtra(ClientDetailActivity.TERMINAL_ID, 0));
        }

        recommend.findViewById(R.id.ll_nearby_client).performClick();
        NearbyClientAtivity nearby = open(NearbyClientAtivity.class, nextStarted(recommend));
        ViewPager cards = (ViewPager) nearby.findViewById(R.id.viewPager);
        // my clients within 5 km that still order: 洪山便利店, 光谷烟酒行, 街道口超市, 鲁巷酒水批发 (cards padded at both ends)
        waitForPages(cards, 4 + 2);
        nearby.findViewById(R.id.layout_qita).performClick();
        // another broker's client within 5 km: 武昌百货 alone, unpadded
        waitForPages(cards, 1);
    }

    @Test
    public void clientOrdersByDayAndCarts() throws Exception {
        ClientOrdersActvity orders = open(ClientOrdersActvity.class, tapTile("客户订单"));
        // today's orders of the broker's clients: DD7001 and DD7002
        waitForRows(rows(orders), 2);
        // 退货 of the last 30 days: 街道口超市's TH9501 (yesterday), its row opens the return's detail
        orders.findViewById(R.id.layout_order_time).performClick();
        TodayClientsTest.pick(2);
        settle();
        orders.findViewById(R.id.layout_order_type).performClick();
        TodayClientsTest.pick(5);
        waitForRows(rows(orders), 1);
        assertEquals("TH9501", orders.orders.get(0).orderNO);
        assertEquals("应退金额：", text(rows(orders).getAdapter().getView(rows(orders).getHeaderViewsCount(), null, rows(orders)), R.id.tv_price_type));
        rows(orders).performItemClick(null, rows(orders).getHeaderViewsCount(), 0);
        final ReturnOrderDetailActivity back = open(ReturnOrderDetailActivity.class, nextStarted(orders));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(back.getWindow().getDecorView(), R.id.tv_ordernumber).contains("TH9501");
            }
        });

        ClientShopCarActivity cars = open(ClientShopCarActivity.class, tapTile("客户购物车"));
        // carts that hold products: 光谷烟酒行 and 鲁巷酒水批发 (武昌百货 is another broker's)
        ListView carRows = rows(cars);
        waitForRows(carRows, 2);
        int guanggu = carRows.getHeaderViewsCount();
        while (!((ShoppingCarVO) carRows.getAdapter().getItem(guanggu)).companyName.equals("光谷烟酒行")) {
            guanggu++;
        }
        carRows.performItemClick(null, guanggu, guanggu);
        ShopCarProductActivity cart = open(ShopCarProductActivity.class, nextStarted(cars));
        waitForRows(rows(cart), 2);
        assertEquals("光谷烟酒行", text(cart.getWindow().getDecorView(), R.id.tv_terminal_name));
    }
}
