/*
 * Covers retail price reports from both ends. openReport reaches the report form through
 * ProductDetailTest.openDetail and the detail's report button. The main test fills the form, picks
 * a terminal and submits; it then logs in again and reads the reports from the product list,
 * through that product's terminals, down to one terminal's reports. The other tests check that the
 * form opens from each seeded product and that submit checks price, unit and source in that order.
 * Each screen opens from the intent its predecessor started, so the taps run in the shown order.
 */
package com.belsalor.products;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.common.rsbean.ReportCompanyList;
import com.belsalor.common.rsbean.RetailReportListVO;
import com.belsalor.common.rsbean.TerminalResultVO;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.pricereport.SellPriceReportActivity;
import com.belsalor.products.pricereport.SellPriceReportDetailActivity;
import com.belsalor.products.pricereport.SellPriceReportListActivity;
import com.belsalor.products.pricereport.SellPriceReportTerminalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Retail price reports: added from a product's detail for a picked terminal, then read from the
 * personal tab's 售价上报 entry down to one terminal's reports.
 */
public class SellPriceReportTest extends ServerTest {

    static SellPriceReportActivity openReport(String product) throws Exception {
        // Opens whichever product comes first in the search for the given word, as openDetail
        // does.
        ProductDetailActivity detail = ProductDetailTest.openDetail(product);
        detail.findViewById(R.id.tv_sellprice_report).performClick();
        return open(SellPriceReportActivity.class, nextStarted(detail));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aRetailPriceIsReportedAndReadByProductTerminalAndReport() throws Exception {
        SellPriceReportActivity report = openReport("剑南春");
        ((EditText) report.findViewById(R.id.et_sell_price)).setText("228");
        ((EditText) report.findViewById(R.id.et_unit)).setText("瓶");
        report.findViewById(R.id.img_check_terminal).performClick();
        // The terminal picker is never built. Only its intent's class name is checked, and its
        // result is fed back by hand.
        Intent pick = nextStarted(report);
        assertEquals("com.belsalor.signin.activity.TerminalSelectActivity", pick.getComponent().getClassName());
        TerminalResultVO picked = new TerminalResultVO(3002, "光谷烟酒行", "林二", false, "15000000002", 30.5, 114.4,
                "湖北省", "武汉市", "洪山区", "光谷广场2号");
        // receiveResult delivers RESULT_OK with the picked terminal under "terminalName", as the
        // picker would. The form then shows that terminal's name as the source.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("terminalName", picked));
        assertEquals("光谷烟酒行", text(report, R.id.et_source));
        report.findViewById(R.id.tv_submit).performClick();
        settle();
        // A successful submit finishes the form.
        assertTrue(report.isFinishing());

        // A fresh login opens the personal tab's 售价上报 entry to read back the reports.
        MainActivity main = startAndLogin(BROKER, "123456");
        SellPriceReportListActivity products = open(SellPriceReportListActivity.class,
                PriceReportTest.tapReportEntry(main, R.string.sellprice_report));
        ListAdapter rows = PriceReportTest.rows(products, R.id.refreshlistview);
        RetailReportListVO product = (RetailReportListVO) rows.getItem(0);
        assertEquals("剑南春 46度 500ml", product.product.productName);
        assertEquals(3, product.reportCount);
        assertEquals("已上报的商品数：1", text(products, R.id.tv_totalCount));

        tapRow(products, 0);
        SellPriceReportTerminalActivity terminals = open(SellPriceReportTerminalActivity.class, nextStarted(products));
        ListAdapter byPrice = PriceReportTest.rows(terminals, R.id.refreshlistview);
        // In the first order, 洪山便利店 comes first and the 228 price just reported comes second.
        // Tapping the sort header swaps them, and the swap is read from the same adapter after
        // settle.
        assertEquals(2, byPrice.getCount());
        assertEquals("洪山便利店", ((ReportCompanyList) byPrice.getItem(0)).companyName);
        assertEquals(228.0, ((ReportCompanyList) byPrice.getItem(1)).reportPrice.doubleValue(), 0.001);
        terminals.findViewById(R.id.layout_paixu).performClick();
        settle();
        assertEquals("光谷烟酒行", ((ReportCompanyList) byPrice.getItem(0)).companyName);

        // After the re-sort, row 1 is 洪山便利店, and its detail lists two reports.
        tapRow(terminals, 1);
        SellPriceReportDetailActivity detail = open(SellPriceReportDetailActivity.class, nextStarted(terminals));
        ListAdapter reports = PriceReportTest.rows(detail, R.id.refreshlistview);
        assertEquals(2, reports.getCount());
        assertEquals("陈一-洪山便利店", text(detail, R.id.tv_terminal_name));
        assertEquals("剑南春 46度 500ml", text(detail, R.id.tv_product_name));
    }

    @Test
    public void theReportOpensFromEverySeededProduct() throws Exception {
        // For each word, the first search hit must open the same 售价上报 form.
        for (String product : new String[] {"泸州老窖", "五粮液", "雪花", "可口可乐"}) {
            assertEquals("售价上报", text(openReport(product), R.id.tv_title));
        }
    }

    @Test
    public void aReportNeedsPriceUnitAndSource() throws Exception {
        SellPriceReportActivity report = openReport("剑南春");
        // Each submit stops at the first missing field and shows a toast for it. Filling one field
        // at a time therefore walks the checks in order: price, then unit, then source.
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入商家零售价", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_sell_price)).setText("228");
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入零售单位", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_unit)).setText("瓶");
        report.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择零售价来源", ShadowToast.getTextOfLatestToast());
    }
}
