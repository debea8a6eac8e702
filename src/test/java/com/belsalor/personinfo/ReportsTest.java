/*
 * Tests for screens reached from the main screen's discover tab and from settings: a daily report
 * whose figures come from the test server's orders, the sharing of it as plain text, web pages for
 * monthly results, tasks and results statistics, and the check screen's links into system
 * settings. Each test logs in, clicks through, then asserts on shown text, the started intent, or
 * the URL that Robolectric's shadow WebView last loaded. The URL checks fix the brokerId and
 * cityId of the logged-in account, so changes to the server's seeded accounts change these
 * expectations.
 */
package com.belsalor.personinfo;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.personinfo.activity.CheckActivity;
import com.belsalor.personinfo.activity.DailyReportActivity;
import com.belsalor.personinfo.activity.MonthlyReportActivity;
import com.belsalor.personinfo.activity.MyTaskActivity;
import com.belsalor.personinfo.activity.SettingActivity;
import com.belsalor.terminal.activity.TodayOrderListActivity;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.belsalor.personinfo.PersonalTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily report with its share, the month's results, my task / results statistics, the check screen.
 */
public class ReportsTest extends ServerTest {

    /**
     * Opens the discover tab and settles before its entries are clicked.
     */
    static void discoverTab(MainActivity main) throws Exception {
        main.findViewById(R.id.layout_main_discover).performClick();
        settle();
    }

    @Test
    public void dailyReportShowsTodaysFiguresAndSharesThem() throws Exception {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Registers the package named above with the shadow package manager, so the share path
        // finds it installed. SettingsTest shows the share being refused when it is absent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        MainActivity main = startAndLogin("13800000002", "123456");
        discoverTab(main);
        main.findViewById(R.id.layout_daily).performClick();
        DailyReportActivity report = open(DailyReportActivity.class, nextStarted(main));
        settle();
        // 李四 today: order DD7007 (2997, paid, delivered); DD7008 of yesterday not delivered
        assertEquals("1", text(report, R.id.tv_newOrderCountToday));
        assertEquals("1", text(report, R.id.tv_deliveryedOrderCountToday));
        assertEquals("1", text(report, R.id.tv_notDeliveryOrderCountAll));
        assertEquals("2997", text(report, R.id.tv_allOrderAmontToday));
        assertEquals("2997", text(report, R.id.tv_jiupiAmountToday));
        assertEquals("1", text(report, R.id.tv_keepAliveUserCountToday));
        assertEquals("1", text(report, R.id.tv_reliveUserCountToday));
        assertEquals("0", text(report, R.id.tv_newUserCountToday));

        // The not-delivered row opens the order list filtered by the state constant in the int
        // extra orderState. The default of -1 makes a missing extra fail the check.
        report.findViewById(R.id.ll_not_delivery_order).performClick();
        Intent orders = nextStarted(report);
        assertEquals(TodayOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(ApiConstants.OrderState.截至当天未配送订单.state, orders.getIntExtra("orderState", -1));

        // Sharing first shows a dialog that previews the text. The preview must start with the
        // name and an opening bracket and must contain the new-order line between CRLF breaks. The
        // preview is also the assertion message, so a failure prints it.
        report.findViewById(R.id.btn_share_daily_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = ((TextView) dialog.findViewById(R.id.tv_DailyReport)).getText().toString();
        assertTrue(shown, shown.startsWith("李四日报(") && shown.contains("\r\n新增订单：1\r\n"));
        // Confirming starts ACTION_SEND, whose EXTRA_TEXT must equal the preview exactly, CRLF
        // breaks included.
        dialog.findViewById(R.id.tv_affirm).performClick();
        Intent share = nextStarted(report);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(shown, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void monthlyResultsAndMyTaskOpenTheCitysPagesForTheBroker() throws Exception {
        // BROKER's account gives brokerId 1001 and cityId 101 in the page URLs below.
        MainActivity main = startAndLogin(BROKER, "123456");
        discoverTab(main);
        main.findViewById(R.id.layout_month_performance).performClick();
        MonthlyReportActivity month = open(MonthlyReportActivity.class, nextStarted(main));
        settle();
        // getLastLoadedUrl returns the URL last passed to loadUrl on this WebView: the server's
        // base URL plus a files page and both query values.
        assertEquals(server.getBaseUrl() + "files/month-results.html?brokerId=1001&cityId=101",
                shadowOf((WebView) month.findViewById(R.id.webView)).getLastLoadedUrl());

        // The task entry is clicked on main again without reopening the discover tab.
        main.findViewById(R.id.layout_mytask).performClick();
        MyTaskActivity task = open(MyTaskActivity.class, nextStarted(main));
        settle();
        assertEquals(server.getBaseUrl() + "files/my-task.html?brokerId=1001&cityId=101",
                shadowOf((WebView) task.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void cityManagerOpensResultsStatisticsFromThePersonalTab() throws Exception {
        // A city manager logs in with a different password. For this account the results
        // statistics entry sits in the personal tab's affair grid.
        MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        PersonalTabTest.personalTab(main);
        MyTaskActivity task = open(MyTaskActivity.class,
                PersonalTabTest.tapItem(main, R.id.affair_girdview, R.string.personinfo_achievements_statistical));
        settle();
        // It opens the same MyTaskActivity as the broker's task page, but with its own title and
        // page, and brokerId 2001.
        assertEquals("业绩统计", text(task, R.id.tv_title));
        assertEquals(server.getBaseUrl() + "files/results-statistics.html?brokerId=2001&cityId=101",
                shadowOf((WebView) task.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void checkScreenOpensTheSystemSettings() throws Exception {
        // Reaches settings through SettingsTest's helper, which goes through the personal tab.
        SettingActivity settings = SettingsTest.openSettings(startAndLogin(BROKER, "123456"));
        settings.findViewById(R.id.ll_check).performClick();
        CheckActivity check = open(CheckActivity.class, nextStarted(settings));
        // The storage entry opens this app's details page in system settings through a package:
        // URI.
        check.findViewById(R.id.ll_storage_error).performClick();
        Intent app = nextStarted(check);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app.getAction());
        assertEquals("package:" + check.getPackageName(), app.getDataString());
        // The location entry opens the system location settings; only the action is checked.
        check.findViewById(R.id.ll_fix_location).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(check).getAction());
    }
}
