/*
 * Tests of the contract screens for the regional and city manager roles, plus list helpers that
 * other test classes import. Pull-to-refresh lists wrap a ListView whose adapter holds a header at
 * position 0 and a footer at the end. The helpers therefore shift every index by one and subtract
 * two from the count. The regional manager goes from per-city totals to the brokers of one city
 * and pages past the end. The city manager sees its brokers directly, then switches audit tabs and
 * opens a contract detail.
 */
package com.belsalor.personinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.clientele.activity.AignContractDetailActivity;
import com.belsalor.common.rsbean.CityContractCustomerListVO;
import com.belsalor.common.rsbean.ManagerContractCustomerInfo;
import com.belsalor.personinfo.activity.AreaContractActivity;
import com.belsalor.personinfo.activity.AreaContractAuditActivity;
import com.belsalor.personinfo.activity.BrokerContractActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.belsalor.personinfo.PersonalTabTest.tapItem;
import static com.belsalor.personinfo.PersonalTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Contract data of the regional manager (cities, then brokers) and the city manager (brokers, audits).
 */
public class ContractsTest extends ServerTest {
    /**
     * Mobile number used as the regional manager's login account. LookupsTest also uses it to find
     * this manager in the server data and change the manager's city.
     */
    static final String REGIONAL_MANAGER = "13900000002";

    /**
     * The activity must hold a PullToRefreshListView with the refreshlistview id. The returned
     * ListView is the inner list that carries the header and footer.
     */
    static ListView list(android.app.Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.refreshlistview)).getRefreshableView();
    }

    /** The adapter row of a pull-to-refresh list (its header is position 0). */
    static Object row(android.app.Activity activity, int index) {
        return list(activity).getAdapter().getItem(index + 1);
    }

    static int rows(android.app.Activity activity) {
        // With one header and one footer the adapter counts 4 for 2 rows, and 2 for an empty list,
        // giving 0.
        return list(activity).getAdapter().getCount() - 2; // header and footer of the pull-to-refresh list
    }

    static View rowView(android.app.Activity activity, int index) {
        ListView l = list(activity);
        // Passing null as the convert view inflates a fresh row, not the one on screen. The tests
        // read its texts and click its children.
        return l.getAdapter().getView(index + 1, null, l);
    }

    @Test
    public void regionalManagerSeesTheCitiesThenTheBrokersOfOne() throws Exception {
        MainActivity main = startAndLogin(REGIONAL_MANAGER, "654321");
        PersonalTabTest.personalTab(main);
        AreaContractActivity area = open(AreaContractActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_sign_contract));
        settle();
        assertEquals(2, rows(area));
        // The cities come in the server's order, 武汉 before 孝感.
        assertEquals("武汉", ((ManagerContractCustomerInfo) row(area, 0)).cityName);
        assertEquals("孝感", ((ManagerContractCustomerInfo) row(area, 1)).cityName);
        View wuhan = rowView(area, 0);
        assertEquals("签约人数 1", text(wuhan, R.id.tv_contract_person));
        assertEquals("签约金额 50000", text(wuhan, R.id.tv_contract_price));

        // Position 1 is the first city after the header.
        list(area).performItemClick(wuhan, 1, 1);
        Intent intent = PersonalTabTest.nextStartedOf(area);
        // The chosen city travels as the city extra, and the broker screen shows it in tv_city.
        assertEquals("武汉", intent.getStringExtra("city"));
        BrokerContractActivity brokers = open(BrokerContractActivity.class, intent);
        settle();
        assertEquals("武汉", text(brokers, R.id.tv_city));
        assertEquals(2, rows(brokers));
        View zhang = rowView(brokers, 0);
        // In the broker list the row's tv_city holds the broker's name, not a city.
        assertEquals("张三", text(zhang, R.id.tv_city));
        assertEquals("签约人数 1", text(zhang, R.id.tv_contract_person));
        assertEquals("签约人数 0", text(rowView(brokers, 1), R.id.tv_contract_person));

        // a pull up past the last page keeps the rows
        brokers.onPullUpToRefresh(null);
        settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(brokers));
    }

    @Test
    public void cityManagerSeesItsBrokersAndAuditsTheCitysContracts() throws Exception {
        MainActivity main = startAndLogin(CITY_MANAGER, "654321");
        PersonalTabTest.personalTab(main);
        BrokerContractActivity brokers = open(BrokerContractActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_sign_contract));
        settle();
        // Opened from the personal tab by a city manager, the broker screen hides its city header.
        assertEquals(View.GONE, brokers.findViewById(R.id.tv_city).getVisibility());
        assertEquals("张三", ((ManagerContractCustomerInfo) row(brokers, 0)).brokerName);
        assertEquals("李四", ((ManagerContractCustomerInfo) row(brokers, 1)).brokerName);

        AreaContractAuditActivity audit = open(AreaContractAuditActivity.class,
                tapItem(main, R.id.affair_girdview, R.string.personinfo_sign_contract_audit));
        settle();
        assertEquals(1, rows(audit));
        View row = rowView(audit, 0);
        assertEquals("鲁巷酒水批发", text(row, R.id.tv_terminal_name));
        assertEquals("待审核", text(row, R.id.tv_audit_state));
        assertEquals("张三", text(row, R.id.tv_broker_name));

        // tv_audit switches to the audited contracts; its selected state marks the active tab.
        audit.findViewById(R.id.tv_audit).performClick();
        settle();
        assertTrue(audit.findViewById(R.id.tv_audit).isSelected());
        assertEquals(1, rows(audit));
        CityContractCustomerListVO passed = (CityContractCustomerListVO) row(audit, 0);
        assertEquals("光谷烟酒行", passed.companyName);
        // No view is passed; the click is handled by position alone, and position 1 is the first
        // contract after the header.
        list(audit).performItemClick(null, 1, 1);
        Intent detail = PersonalTabTest.nextStartedOf(audit);
        assertEquals(AignContractDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extras carry the contract's user id and template number, and isAudit is true because
        // the screen was opened from the audit list.
        assertEquals(5002, detail.getIntExtra("userId", 0));
        assertEquals("HT4001", detail.getStringExtra("templateNo"));
        assertTrue(detail.getBooleanExtra("isAudit", false));
    }
}
