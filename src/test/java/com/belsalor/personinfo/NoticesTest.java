/*
 * Tests of the notice screens reached from the message centre, and of the reported-message form.
 * Opening the first company notice must record broker id 1001 in that notice's readBy array on the
 * server, and the @After method removes the mark again. Order notices open the order detail with
 * its number and terminal id, and a broker without orders sees the empty state. A report is
 * refused when empty and is otherwise stored trimmed, with its type and broker id.
 * NoticeActivity's two lists live in fragments, found by class in the support fragment manager.
 */
package com.belsalor.personinfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.MessageActivity;
import com.belsalor.common.rsbean.JiupiNoticeVO;
import com.belsalor.common.rsbean.OrderNoticeVO;
import com.belsalor.personinfo.activity.JiupiNoticeDetailActivity;
import com.belsalor.personinfo.activity.NoticeActivity;
import com.belsalor.personinfo.activity.ReportedMessageActivity;
import com.belsalor.personinfo.fragment.JiupiNoticeFragment;
import com.belsalor.personinfo.fragment.OrderNoticeFragment;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.terminal.activity.OrderDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.belsalor.personinfo.PersonalTabTest.tapItem;
import static com.belsalor.personinfo.PersonalTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Notices (order and company notices, the read mark) and the reported message.
 */
public class NoticesTest extends ServerTest {

    @After
    public void forgetTheReadMark() {
        // The first notice is the one the test opens and marks read; 1001 is the broker id, the
        // same id the report test finds stored as brokerId.
        JsonArray readBy = server.getData().getAsJsonArray("notices").get(0).getAsJsonObject().getAsJsonArray("readBy");
        // Removing an equal JsonPrimitive drops the mark if present and does nothing otherwise, so
        // the method is harmless after tests that never read a notice.
        readBy.remove(new com.google.gson.JsonPrimitive("1001"));
    }

    /** From the clients tab's message centre, the notice row titled by the string resource. */
    static NoticeActivity openNotices(MainActivity main, int rowTitle) throws Exception {
        main.findViewById(R.id.img_message).performClick();
        MessageActivity messages = open(MessageActivity.class, nextStarted(main));
        ListView rows = (ListView) messages.findViewById(R.id.listview);
        // The loop does not stop at a match: every row whose itemResId equals rowTitle is clicked,
        // and each item must be a PersoninfoItem or the cast fails.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((PersoninfoItem) rows.getAdapter().getItem(i)).itemResId == rowTitle) {
                rows.performItemClick(null, i, i);
            }
        }
        NoticeActivity notices = open(NoticeActivity.class, nextStarted(messages));
        settle();
        return notices;
    }

    static <T extends Fragment> T fragment(NoticeActivity notices, Class<T> type) {
        for (Fragment f : notices.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // A missing fragment fails the test with the fragment's class name instead of returning
        // null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static ListView list(Fragment f) {
        // Same unwrapping as ContractsTest.list, but inside the fragment's view, which must
        // already exist.
        return ((PullToRefreshListView) f.getView().findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    @Test
    public void companyNoticeIsMarkedReadAndOrderNoticesOpenTheOrder() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        NoticeActivity notices = openNotices(main, R.string.jiupi_notice);
        assertEquals("易久批通知", text(notices, R.id.tv_title));
        JiupiNoticeFragment company = fragment(notices, JiupiNoticeFragment.class);
        ListView rows = list(company);
        assertEquals(4, rows.getAdapter().getCount()); // 2 notices of 武汉 and the list's header and footer
        // Adapter position 1 is the first notice after the header.
        View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("端午节配送安排通知", text(first, R.id.tv_notice_title));
        assertEquals("未读", text(first, R.id.tv_read_state));
        // Only the first of the two 武汉 notices starts unread.
        assertEquals("已读", text(rows.getAdapter().getView(2, null, rows), R.id.tv_read_state));

        rows.performItemClick(first, 1, 1);
        JiupiNoticeDetailActivity detail = open(JiupiNoticeDetailActivity.class, nextStarted(notices));
        assertEquals("端午节配送安排通知", text(detail, R.id.tv_notice_title));
        assertEquals("端午节期间配送时间调整为9:00-17:00。", text(detail, R.id.tv_content));
        // the read mark reached the server: a new list shows the notice read
        final JsonObject notice = server.getData().getAsJsonArray("notices").get(0).getAsJsonObject();
        // The read mark reaches the server after the detail opens, so the test waits until 1001
        // appears in readBy.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return notice.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive("1001"));
            }
        });
        // The whole path through the message centre is taken again to get a freshly loaded list;
        // item 1 is that first notice.
        JiupiNoticeFragment again = fragment(openNotices(main, R.string.jiupi_notice), JiupiNoticeFragment.class);
        assertTrue(((JiupiNoticeVO) list(again).getAdapter().getItem(1)).isRead);

        NoticeActivity orderNotices = openNotices(main, R.string.order_notice);
        assertEquals("订单通知", text(orderNotices, R.id.tv_title));
        ListView orders = list(fragment(orderNotices, OrderNoticeFragment.class));
        View newest = orders.getAdapter().getView(1, null, orders);
        assertEquals("订单号：DD7001", text(newest, R.id.tv_order_no));
        assertEquals("洪山便利店 陈一-15000000001", text(newest, R.id.tv_user_info));
        // The products line joins name, spec and quantity with unit in the form x2瓶.
        assertEquals("泸州老窖特曲 52度 500ml  x2瓶", text(newest, R.id.tv_products));
        orders.performItemClick(newest, 1, 1);
        Intent order = nextStarted(orderNotices);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("DD7001", order.getStringExtra("orderNo"));
        // The order notice supplies both the order number and the terminal id as extras.
        assertEquals(5001, order.getIntExtra("terminalId", 0));
    }

    @Test
    public void aBrokerWithoutOrdersSeesNoOrderNotices() throws Exception {
        // A broker account with no orders, logged in with the usual broker password.
        NoticeActivity notices = openNotices(startAndLogin("13800000003", "123456"), R.string.order_notice);
        OrderNoticeFragment orders = fragment(notices, OrderNoticeFragment.class);
        assertEquals(View.GONE, orders.getView().findViewById(R.id.refreshlistview).getVisibility());
        assertEquals("暂无消息", ((android.widget.TextView) orders.getView().findViewById(R.id.tv_nodata)).getText().toString());
    }

    @Test
    public void reportedMessageIsKeptWithItsTypeAndAnEmptyOneIsRefused() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonalTabTest.personalTab(main);
        ReportedMessageActivity report = open(ReportedMessageActivity.class,
                tapItem(main, R.id.reported_girdview, R.string.personinfo_report_message));
        report.findViewById(R.id.btn_reported).performClick();
        // The empty report gives one toast holding both messages run together, and the test waits
        // for it.
        waitForToast("上报内容不能为空上报信息失败");

        report.findViewById(R.id.img_down).performClick();
        PopupWindow types = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView typeList = (ListView) types.getContentView().findViewById(R.id.lv_terminal);
        // Position 1 of the type list selects 价格信息, which is stored below as reportType 1.
        typeList.performItemClick(null, 1, 1);
        assertEquals("价格信息", text(report, R.id.tv_reported_type));
        ((EditText) report.findViewById(R.id.et_reported_content)).setText("  光谷片区雪花啤酒降价到45元一箱 ");
        report.findViewById(R.id.btn_reported).performClick();
        settle();
        // After a successful report the form finishes itself.
        assertTrue(report.isFinishing());
        JsonArray kept = server.getData().getAsJsonArray("reportedMessages");
        // The new report is appended, so it is the last element of reportedMessages.
        JsonObject last = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("光谷片区雪花啤酒降价到45元一箱", last.get("reportMessage").getAsString());
        assertEquals(1, last.get("reportType").getAsInt());
        assertEquals("1001", last.get("brokerId").getAsString());
    }
}
