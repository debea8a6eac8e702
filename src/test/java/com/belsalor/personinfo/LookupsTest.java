/*
 * Tests of the lookup screens reached from the personal tab, run against the test server's data.
 * They cover special products by tab, finding a client's verification code by phone number and
 * copying it, and today's visit records of a broker. They also cover the underlings' records of a
 * city manager and of a regional manager narrowed by a city picker, and a calendar of daily visit
 * counts. Popups are found as the application's latest popup window through Robolectric's shadow.
 * One test changes a manager's city in the server data and always sets it back in a finally block.
 */
package com.belsalor.personinfo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.common.rsbean.BrokerVisitRecordVO;
import com.belsalor.common.rsbean.SpecialProduct;
import com.belsalor.personinfo.activity.SpecialProductActivity;
import com.belsalor.personinfo.activity.TerminalCallOnRecordActivity;
import com.belsalor.personinfo.activity.UnderlingCallOnRecordActivity;
import com.belsalor.personinfo.activity.VerificationCodeActivity;
import com.belsalor.terminal.activity.TerminalBaiFangDetailActivity;
import com.google.gson.JsonObject;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.belsalor.personinfo.ContractsTest.list;
import static com.belsalor.personinfo.ContractsTest.row;
import static com.belsalor.personinfo.ContractsTest.rowView;
import static com.belsalor.personinfo.ContractsTest.rows;
import static com.belsalor.personinfo.PersonalTabTest.tapItem;
import static com.belsalor.personinfo.PersonalTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Special products, a client's verification code, the broker's and the underlings' visit records.
 */
public class LookupsTest extends ServerTest {

    @Test
    public void specialProductsShowByTab() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonalTabTest.personalTab(main);
        SpecialProductActivity special = open(SpecialProductActivity.class,
                tapItem(main, R.id.daily_work_girdview, R.string.personinfo_special_product));
        settle();
        // The first tab lists one product; tapping tv_boun_product switches to the other tab,
        // which lists two.
        assertEquals(1, rows(special));
        assertEquals("可口可乐 330ml", ((SpecialProduct) row(special, 0)).productSkuName);
        special.findViewById(R.id.tv_boun_product).performClick();
        settle();
        assertEquals(2, rows(special));
        // The row's spec text carries the 规格 prefix before the value from the data.
        assertEquals("规格500ml*6", text(rowView(special, 0), R.id.tv_spec));
    }

    @Test
    public void verificationCodeOfAClientIsFoundAndCopied() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonalTabTest.personalTab(main);
        VerificationCodeActivity lookup = open(VerificationCodeActivity.class,
                tapItem(main, R.id.daily_work_girdview, R.string.personinfo_verification_code));
        lookup.findViewById(R.id.tv_confirm).performClick();
        // An empty phone field is refused at once, so the toast is read without waiting.
        assertEquals("请输入客户终端手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) lookup.findViewById(R.id.et_phone)).setText("15000000001");
        lookup.findViewById(R.id.tv_confirm).performClick();
        // 15000000001 is a known client with no code, and this toast follows the server's reply,
        // so it is waited for.
        waitForToast("暂无验证码信息");

        ((EditText) lookup.findViewById(R.id.et_phone)).setText("15000000009");
        lookup.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("482913", text(lookup, R.id.tv_code)); // the newest of the codes sent
        lookup.findViewById(R.id.tv_copy).performClick();
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        // The copied text is read back from the system clipboard service and must equal the code
        // shown.
        assertEquals("482913", ((ClipboardManager) lookup.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void brokerVisitRecordsOfTodayByTab() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PersonalTabTest.personalTab(main);
        TerminalCallOnRecordActivity visits = open(TerminalCallOnRecordActivity.class,
                tapItem(main, R.id.daily_work_girdview, R.string.personinfo_visit_record));
        settle();
        // Both of today's visits show on the first tab; the new-clients tab narrows them to the
        // one visit to 洪山便利店.
        assertEquals(2, rows(visits));
        assertEquals("街道口超市", ((BrokerVisitRecordVO) row(visits, 0)).terminalName);
        visits.findViewById(R.id.layut_new_visiting_clients).performClick();
        settle();
        assertEquals(1, rows(visits));
        assertEquals("洪山便利店", text(rowView(visits, 0), R.id.terminal_name));
        // Position 1 is the first row after the header; the click starts the visit detail screen,
        // checked only by its class name.
        list(visits).performItemClick(rowView(visits, 0), 1, 1);
        Intent detail = nextStarted(visits);
        assertEquals(TerminalBaiFangDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void cityManagerSeesTheUnderlingsVisitsAndOpensOnes() throws Exception {
        MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        PersonalTabTest.personalTab(main);
        UnderlingCallOnRecordActivity underlings = open(UnderlingCallOnRecordActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_underling_visit_record));
        settle();
        assertEquals("下属拜访记录", text(underlings, R.id.tv_title));
        assertEquals(2, rows(underlings));
        View zhang = rowView(underlings, 0);
        assertEquals("张三", text(zhang, R.id.tv_broker_name));
        // 张三 visited 2 terminals in all, and 1 of them is new.
        assertEquals("共计2家", text(zhang, R.id.tv_total_count));
        assertEquals("1家", text(zhang, R.id.tv_new_count));
        assertEquals("共计1家", text(rowView(underlings, 1), R.id.tv_total_count));

        // The repeat count opens only repeated visits: 2 in all minus 1 new leaves the single row
        // asserted below.
        zhang.findViewById(R.id.layout_repetition_count).performClick();
        TerminalCallOnRecordActivity his = open(TerminalCallOnRecordActivity.class, nextStarted(underlings));
        settle();
        // Opened for one underling, the record screen puts that broker's name in its title.
        assertEquals("张三的终端拜访记录", text(his, R.id.tv_title));
        assertEquals(1, rows(his));
        assertEquals("街道口超市", ((BrokerVisitRecordVO) row(his, 0)).terminalName);
    }

    @Test
    public void aRegionalManagerNarrowsTheVisitsToTheCityThePickerShows() throws Exception {
        // a regional manager based in 孝感
        JsonObject manager = server.find("brokers", "mobile", ContractsTest.REGIONAL_MANAGER);
        // server.find returns the manager's object inside the server data, so this change is what
        // the next login sees. The finally block sets cityId back to 101 even when an assertion
        // fails.
        manager.addProperty("cityId", "102");
        try {
            MainActivity main = startAndLogin(ContractsTest.REGIONAL_MANAGER, "654321");
            PersonalTabTest.personalTab(main);
            UnderlingCallOnRecordActivity underlings = open(UnderlingCallOnRecordActivity.class,
                    tapItem(main, R.id.affair_girdview, R.string.personinfo_daqujingjiren));
            settle();
            // Before any city is picked the list holds all three underlings: 张三, 李四 and 赵六.
            assertEquals(3, rows(underlings));
            // the picker opens on 武汉, the area's first city, and is confirmed as it is: 张三 and
            // 李四, not 孝感's 赵六
            underlings.findViewById(R.id.tv_allcity).performClick();
            // tv_confirm is pressed without touching the picker, so the city it opened on is
            // applied.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.tv_confirm).performClick();
            settle();
            // Three rows drop to two once 赵六 of 孝感 is filtered out.
            assertEquals(2, rows(underlings));
        } finally {
            manager.addProperty("cityId", "101");
        }
    }

    @Test
    public void theCalendarShowsTheUnderlingsVisitsOfEachDay() throws Exception {
        MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        PersonalTabTest.personalTab(main);
        UnderlingCallOnRecordActivity underlings = open(UnderlingCallOnRecordActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_underling_visit_record));
        underlings.findViewById(R.id.img_calendar_watch).performClick();
        // The calendar is a popup, so its grid is reached through the latest popup window rather
        // than the activity.
        final GridView days = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gridview);
        // today: 张三's 洪山便利店 and 街道口超市, 李四's 武昌百货
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < days.getAdapter().getCount(); i++) {
                    // A fresh cell is built with a null convert view on each pass, so every retry
                    // reads the adapter's current data.
                    View day = days.getAdapter().getView(i, null, days);
                    if ("今天".equals(text(day, R.id.tv_date))) {
                        return "3家".equals(text(day, R.id.tv_count));
                    }
                }
                return false;
            }
        });
    }
}
