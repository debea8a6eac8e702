/*
 * Tests match orders and payments reached from the personal tab: placing an order through the
 * client, address, supplier and product pickers, the due and paid payment tabs, a broker shipping,
 * confirming and cancelling orders, and a city manager's audit. Each picker is started by a tap on
 * the form, opened from the intent it started, filled in, and its result handed back with
 * returnResult, so the form holds each pick before the next one is made. rowView, text, tapOrder,
 * root and answerDialog are static helpers: rows are found by order number, row views are built
 * through the adapter, and dialog answers go to the latest dialog shown. settle() follows taps
 * that load data, before rows are read.
 */
package com.belsalor.placeorder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.SignContractFinishActivity;
import com.belsalor.common.rsbean.BizuserOrderListVO;
import com.belsalor.common.rsbean.OrderReceiveList;
import com.belsalor.personinfo.activity.NewPersoninfoFragment;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.placeorder.activity.BringTogetherOrdersActivity;
import com.belsalor.placeorder.activity.ForPaymentListActivity;
import com.belsalor.placeorder.activity.NewPlaceOrderActivity;
import com.belsalor.placeorder.activity.SelectClientActivity;
import com.belsalor.placeorder.activity.SelectProductActivity;
import com.belsalor.placeorder.activity.SelectShippingAddressActivity;
import com.belsalor.placeorder.activity.SupplierOrderAdjudtActivity;
import com.belsalor.placeorder.activity.SupplierOrderDetailActivity;
import com.belsalor.placeorder.activity.WritetSupplierActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvovo.tools.utils.StringUtil;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Match orders (placing one, the list, the detail with its actions, the city manager's audit) and
 * payments due, from the personal tab of the main screen.
 */
public class PlaceOrderTest extends ServerTest {

    /** The view of the row, as the list draws it. */
    static View rowView(Activity activity, int row) {
        // getView is called with a null convertView, so the adapter builds a fresh row view even
        // when the list has not been laid out.
        return listRows(activity).getView(row, null, listView(activity));
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the view is absent.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void brokerPlacesAMatchOrder() throws Exception {
        // Location permissions are granted before any order screen opens, so the later screens
        // find them already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BringTogetherOrdersActivity orders = open(BringTogetherOrdersActivity.class,
                fromPersonalTab(BROKER, "123456", R.id.daily_work_girdview, R.string.personinfo_bring_together_order));
        settle();
        // The row count is kept so the new order can later be checked as exactly one extra row.
        int before = listRows(orders).getCount();
        orders.findViewById(R.id.tv_place_order).performClick();
        NewPlaceOrderActivity form = open(NewPlaceOrderActivity.class, nextStarted(orders));

        // the client: searched by name, then one of its delivery addresses
        form.findViewById(R.id.layout_select_client).performClick();
        // The intent is kept because returnResult needs it to route the clients screen's answer
        // back to the form.
        Intent toClients = nextStarted(form);
        SelectClientActivity clients = open(SelectClientActivity.class, toClients);
        settle();
        ((EditText) clients.findViewById(R.id.productSearchView).findViewById(R.id.et_search)).setText("光谷");
        clients.findViewById(R.id.tv_search).performClick();
        settle();
        // The search for 光谷 narrows the clients down to a single row.
        assertEquals(1, listRows(clients).getCount());
        tapRow(clients, 0);
        Intent toAddresses = nextStarted(clients);
        SelectShippingAddressActivity addresses = open(SelectShippingAddressActivity.class, toAddresses);
        settle();
        // The client has two delivery addresses; row 1, the second, is the one the order detail
        // later shows as 珞喻路88号仓库.
        assertEquals(2, listRows(addresses).getCount());
        tapRow(addresses, 1);
        addresses.findViewById(R.id.tv_confirm).performClick();
        // Results are handed back from the inner screen outward, addresses to clients and then
        // clients to the form, the way the screens were stacked.
        returnResult(clients, toAddresses, addresses);
        returnResult(form, toClients, clients);

        // the supplier
        form.findViewById(R.id.layout_write_supplier).performClick();
        Intent toSupplier = nextStarted(form);
        WritetSupplierActivity supplier = open(WritetSupplierActivity.class, toSupplier);
        ((EditText) supplier.findViewById(R.id.et_supplier_name)).setText("光谷酒业");
        ((EditText) supplier.findViewById(R.id.et_supplier_linkman)).setText("周经理");
        ((EditText) supplier.findViewById(R.id.et_supplier_phone)).setText("13611112222");
        supplier.findViewById(R.id.tv_confirm).performClick();
        // The hand-entered supplier goes back to the form the same way.
        returnResult(form, toSupplier, supplier);

        // the products: 泸州老窖 ticked (one case), then 雪花 found by a new search and ticked too
        form.findViewById(R.id.layout_add_product).performClick();
        Intent toProducts = nextStarted(form);
        SelectProductActivity products = open(SelectProductActivity.class, toProducts);
        settle();
        // Before any search, the product screen lists three products; row 0 is 泸州老窖.
        assertEquals(3, listRows(products).getCount());
        rowView(products, 0).findViewById(R.id.img_select).performClick();
        ((EditText) products.findViewById(R.id.productSearchView).findViewById(R.id.et_search)).setText("雪花");
        products.findViewById(R.id.tv_search).performClick();
        settle();
        // The 雪花 search leaves one row, and the earlier tick survives the search, since the form
        // receives both products.
        assertEquals(1, listRows(products).getCount());
        rowView(products, 0).findViewById(R.id.img_select).performClick();
        products.findViewById(R.id.tv_confirm).performClick();
        returnResult(form, toProducts, products);
        // both picks are on the order
        ListView items = (ListView) form.findViewById(R.id.myListView);
        assertEquals(2, items.getAdapter().getCount());
        // a margin that is no number is refused
        items.getAdapter().getView(0, null, items).findViewById(R.id.tv_gross_margin).performClick();
        Dialog margin = ShadowDialog.getLatestDialog();
        ((EditText) margin.findViewById(R.id.et_gross_margin)).setText("abc");
        margin.findViewById(R.id.ok_action).performClick();
        // Text that is not a number is refused with the same toast as a margin that is not above
        // zero.
        assertEquals("毛利必须大于0", ShadowToast.getTextOfLatestToast());

        // Submitting opens a confirm dialog; tv_sure sends the order, starts
        // SignContractFinishActivity and finishes the form.
        form.findViewById(R.id.layout_submit_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        open(SignContractFinishActivity.class, nextStarted(form));
        assertTrue(form.isFinishing());

        // the list shows the new order first, waiting for audit
        orders.findViewById(R.id.tv_all).performClick();
        settle();
        // Exactly one more row than was counted before the order was placed.
        assertEquals(before + 1, listRows(orders).getCount());
        // The new order is expected at index 0, ahead of the seeded ones.
        BizuserOrderListVO placed = (BizuserOrderListVO) listRows(orders).getItem(0);
        assertEquals("光谷烟酒行", placed.userCompanyName);
        assertEquals("待审核", text(rowView(orders, 0), R.id.tv_order_state));
        tapRow(orders, 0);
        SupplierOrderDetailActivity detail = open(SupplierOrderDetailActivity.class, nextStarted(orders));
        settle();
        // Detail fields are read through the window's decor view, which holds the whole screen.
        assertEquals("收货地址：珞喻路88号仓库", text(detail.getWindow().getDecorView(), R.id.tv_address));
    }

    @Test
    public void paymentsDueAndPaidThisMonth() throws Exception {
        ForPaymentListActivity payments = open(ForPaymentListActivity.class,
                fromPersonalTab(BROKER, "123456", R.id.daily_work_girdview, R.string.personinfo_returned_money));
        settle();
        // The default tab holds the payments that are due.
        Adapter due = listRows(payments);
        boolean found = false;
        for (int i = 0; i < due.getCount(); i++) {
            // |= keeps found true once any row carries JP8005, whatever rows follow it.
            found |= "JP8005".equals(((OrderReceiveList) due.getItem(i)).jiupiOrderNo);
        }
        assertTrue(found);
        // Position 1 of the header-wrapping adapter is the count header; its text is 待缴款订单, the
        // count and 笔, so three due rows read "待缴款订单 3笔".
        View header = ((HeaderViewListAdapter) listView(payments).getAdapter()).getView(1, null, listView(payments));
        assertEquals("待缴款订单 " + due.getCount() + "笔", text(header, R.id.tv_for_payment_count));

        // The paid tab holds a single order from 鲁巷酒水批发.
        payments.findViewById(R.id.tv_payment).performClick();
        settle();
        assertEquals(1, listRows(payments).getCount());
        assertEquals("鲁巷酒水批发", text(rowView(payments, 0), R.id.tv_shopName));
        tapRow(payments, 0);
        Intent toDetail = nextStarted(payments);
        // Payment details are started with CLASS_TYPE 2, audit details with 1; getIntExtra gives 0
        // when the extra is missing.
        assertEquals(2, toDetail.getIntExtra(SupplierOrderDetailActivity.CLASS_TYPE, 0));
        SupplierOrderDetailActivity detail = open(SupplierOrderDetailActivity.class, toDetail);
        settle();
        assertEquals("已缴款", text(detail.getWindow().getDecorView(), R.id.tv_state));
    }

    /** Taps the row of the order with this order number. */
    static void tapOrder(Activity activity, String orderNo) {
        // Rows are matched by orderNo and the first match is tapped; an order missing from the
        // current tab throws, so a call to this also asserts the order is there.
        Adapter rows = listRows(activity);
        for (int i = 0; i < rows.getCount(); i++) {
            if (orderNo.equals(((BizuserOrderListVO) rows.getItem(i)).orderNo)) {
                tapRow(activity, i);
                return;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    static View root(Activity activity) {
        // The decor view lets text(View, int) read any field of an activity's screen.
        return activity.getWindow().getDecorView();
    }

    /** The dialog's edit field gets the text, then its sure button is tapped. */
    static void answerDialog(int editId, String text) {
        // Only the most recently shown dialog is answered, so this must follow right after the tap
        // that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(editId)).setText(text);
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    @Test
    public void brokerShipsConfirmsAndCancelsOrders() throws Exception {
        BringTogetherOrdersActivity orders = open(BringTogetherOrdersActivity.class,
                fromPersonalTab(BROKER, "123456", R.id.daily_work_girdview, R.string.personinfo_bring_together_order));
        settle();
        // MO8002 is listed on the wait-for-sending tab.
        orders.findViewById(R.id.tv_wait_for_sending).performClick();
        settle();
        tapOrder(orders, "MO8002");
        SupplierOrderDetailActivity detail = open(SupplierOrderDetailActivity.class, nextStarted(orders));
        settle();
        assertEquals("待发货", text(root(detail), R.id.tv_state));
        // The detail of MO8002 shows its platform number JP8002.
        assertEquals("订单号：JP8002", text(root(detail), R.id.tv_ordernumber));

        // the expected delivery day: a year out of range is refused, today is taken
        detail.findViewById(R.id.tv_scheduled_time).performClick();
        Dialog schedule = ShadowDialog.getLatestDialog();
        ((EditText) schedule.findViewById(R.id.et_year)).setText("2000");
        // The year is still 2000 when the day is entered and sure is tapped, so the date is
        // refused; only StringUtil.getYear() or the year after are accepted.
        answerDialog(R.id.et_day, "1");
        assertEquals("年份只能填写" + StringUtil.getYear() + "或者" + (StringUtil.getYear() + 1), ShadowToast.getTextOfLatestToast());
        ((EditText) schedule.findViewById(R.id.et_year)).setText("" + StringUtil.getYear());
        // The current year and today's day of the month are accepted, and the shown delivery time
        // becomes StringUtil.getData().
        answerDialog(R.id.et_day, "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        settle();
        assertEquals("已发货", text(root(detail), R.id.tv_state));
        assertEquals("预计送达时间：" + StringUtil.getData(), text(root(detail), R.id.tv_defeated_time));

        // shipped: the broker confirms it complete, it then waits for payment
        detail.findViewById(R.id.tv_confirm_completed).performClick();
        // Confirming completion asks for a confirmation; tv_sure gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("确认已完成", text(root(detail), R.id.tv_state));

        // an order waiting for audit is cancelled with a reason (an empty one is refused)
        orders.findViewById(R.id.tv_all).performClick();
        settle();
        // MO8001 is waiting for audit, and the All tab lists it.
        tapOrder(orders, "MO8001");
        SupplierOrderDetailActivity pending = open(SupplierOrderDetailActivity.class, nextStarted(orders));
        settle();
        pending.findViewById(R.id.tv_cancel_order).performClick();
        // An empty cancel reason is refused with a toast, and the next answer goes to the latest
        // dialog again.
        answerDialog(R.id.et_cancel, "");
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        answerDialog(R.id.et_cancel, "客户不要了");
        settle();
        assertEquals("已取消", text(root(pending), R.id.tv_state));
        // The reason is shown after the 取消原因： prefix.
        assertEquals("取消原因：客户不要了", text(root(pending), R.id.tv_adjust_reason));
    }

    @Test
    public void cityManagerAuditsAnOrder() throws Exception {
        // The city manager reaches the audit screen from the affair grid, not the daily-work grid.
        SupplierOrderAdjudtActivity audit = open(SupplierOrderAdjudtActivity.class,
                fromPersonalTab(CITY_MANAGER, "654321", R.id.affair_girdview, R.string.personinfo_supplier_order_adjust));
        settle();
        tapOrder(audit, "MO8006");
        Intent toDetail = nextStarted(audit);
        // Audit details are started with CLASS_TYPE 1.
        assertEquals(1, toDetail.getIntExtra(SupplierOrderDetailActivity.CLASS_TYPE, 0));
        SupplierOrderDetailActivity detail = open(SupplierOrderDetailActivity.class, toDetail);
        settle();
        // While under audit, the detail shows the MO number as 审核单号; after approval it shows the
        // platform number as 订单号.
        assertEquals("审核单号：MO8006", text(root(detail), R.id.tv_ordernumber));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_agreement).getVisibility());

        // refusing needs a reason; agreeing passes the order to 待发货 with a platform number
        detail.findViewById(R.id.tv_turn_down).performClick();
        // Refusing with an empty reason gives a toast and no change, after which the order is
        // approved instead.
        answerDialog(R.id.et_cancel, "");
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.tv_agreement).performClick();
        // Agreeing reuses the et_cancel field for the audit text, which then appears after 审核内容：.
        answerDialog(R.id.et_cancel, "同意发货");
        settle();
        assertEquals("待发货", text(root(detail), R.id.tv_state));
        assertEquals("订单号：JP8006", text(root(detail), R.id.tv_ordernumber));
        assertEquals("审核内容：同意发货", text(root(detail), R.id.tv_reason));

        // the order has left the pending tab for the audited one
        audit.findViewById(R.id.tv_adjudt).performClick();
        settle();
        // tapOrder throws unless MO8006 is on the audited tab, so the call itself is the check.
        tapOrder(audit, "MO8006");
        audit.findViewById(R.id.tv_wait_adjudt).performClick();
        settle();
        // (an empty tab hides the list)
        for (int i = 0; audit.findViewById(R.id.refreshlistview).getVisibility() == View.VISIBLE
                && i < listRows(audit).getCount(); i++) {
            // The loop condition reads the list's visibility on every pass, so a hidden, empty tab
            // runs no checks; any row still shown must be 待审核.
            assertEquals("待审核", text(rowView(audit, i), R.id.tv_order_state));
        }
    }
}
