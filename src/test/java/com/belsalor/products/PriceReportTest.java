/*
 * Tests price complaints. A complaint is opened from a product's detail, filled with a price, a
 * source and a photo from the album or camera, and submitted; the tests then read it back from the
 * list reached through the personal tab's report grid, or from the server's stored JSON.
 * tapReportEntry finds a grid entry by its title resource and returns the intent it starts. rows
 * waits until a pull-to-refresh list has rows, openReport goes from a product detail to the report
 * form, and addPhoto runs the album path with a real PNG file.
 */
package com.belsalor.products;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.google.gson.JsonArray;
import com.belsalor.ServerTest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belsalor.personinfo.model.PersoninfoItem;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.pricereport.PriceComplaintVO;
import com.belsalor.products.pricereport.PriceReportActivity;
import com.belsalor.products.pricereport.PriceReportDetailActivity;
import com.belsalor.products.pricereport.PriceReportListActivity;
import com.belsalor.products.pricereport.SellPriceReportListActivity;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import stubserver.BrokerApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Price complaints: added from a product's detail with a photo, listed and read from the
 * personal tab's 采价上报 entry.
 */
public class PriceReportTest extends ServerTest {

    /** Taps the personal tab's report entry titled titleRes; the screen it starts. */
    static Intent tapReportEntry(MainActivity main, int titleRes) throws Exception {
        // The report entries sit in reported_girdview on the personal tab, which is shown and
        // settled first.
        main.findViewById(R.id.layout_main_personinfo).performClick();
        settle();
        GridView grid = (GridView) main.findViewById(R.id.reported_girdview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Entries are matched by itemResId, so the title resource decides, not the position in
            // the grid.
            if (((PersoninfoItem) grid.getAdapter().getItem(i)).itemResId == titleRes) {
                grid.performItemClick(null, i, i);
                return nextStarted(main);
            }
        }
        throw new AssertionError("no entry " + main.getString(titleRes));
    }

    /** The rows of a screen's pull-to-refresh list, once loaded. */
    static ListAdapter rows(final Activity activity, int listId) throws Exception {
        // The inner list's adapter is a HeaderViewListAdapter, and the wrapped adapter it returns
        // has only data rows, so its positions do not count headers.
        final ListView list = ((PullToRefreshListView) activity.findViewById(listId)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until at least one data row is present, so this is no use on an empty
                // list; the empty-notice test settles instead.
                return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0;
            }
        });
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    static PriceReportActivity openReport() throws Exception {
        // The report form is reached from the detail of the product found by searching 泸州.
        ProductDetailActivity detail = ProductDetailTest.openDetail("泸州");
        detail.findViewById(R.id.tv_price_report).performClick();
        return open(PriceReportActivity.class, nextStarted(detail));
    }

    /** Picks a photo from the album for the report: the add tile, 相册, and the gallery's answer. */
    static void addPhoto(PriceReportActivity report) throws Exception {
        // Camera permission is granted before the photo tile is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView photos = (GridView) report.findViewById(R.id.grid_view);
        // Position 0 of the photo grid is the add tile, built through getView and clicked.
        photos.getAdapter().getView(0, null, photos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_photoalbum).performClick();
        Intent pick = nextStarted(report);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 20 by 20 PNG is written to the cache directory, so the returned file URI points
        // to a readable image.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // RESULT_OK with the file URI as data stands in for the gallery's answer to the pick.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Two grid cells: the added photo plus the add tile.
        assertEquals(2, photos.getAdapter().getCount());
    }

    @Test
    public void aComplaintWithAPhotoIsAddedAndShowsInTheList() throws Exception {
        PriceReportActivity report = openReport();
        ((EditText) report.findViewById(R.id.etPrice)).setText("258");
        ((EditText) report.findViewById(R.id.etPriceFrom)).setText("中百超市");
        addPhoto(report);
        report.findViewById(R.id.btn_submit).performClick();
        // A successful submit shows this two-line toast and finishes the form.
        waitForToast("您的举报已提交成功\n我们会尽快予以回复");
        assertTrue(report.isFinishing());

        MainActivity main = startAndLogin(BROKER, "123456");
        PriceReportListActivity listScreen = open(PriceReportListActivity.class, tapReportEntry(main, R.string.price_report));
        ListAdapter rows = rows(listScreen, R.id.pull_refresh);
        // The new complaint is expected first in the list.
        PriceComplaintVO added = (PriceComplaintVO) rows.getItem(0);
        assertEquals("泸州老窖特曲 52度 500ml", added.productName);
        assertEquals("中百超市", added.source);
        assertEquals(1, added.imgList.size());
        View row = rows.getView(0, null, null);
        // A complaint that has no feedback yet shows 暂无反馈.
        assertEquals("暂无反馈", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void aComplaintWithAPhotoTakenByTheCameraIsAdded() throws Exception {
        PriceReportActivity report = openReport();
        ((EditText) report.findViewById(R.id.etPrice)).setText("258");
        ((EditText) report.findViewById(R.id.etPriceFrom)).setText("中百超市");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView photos = (GridView) report.findViewById(R.id.grid_view);
        photos.getAdapter().getView(0, null, photos).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_takingpictures).performClick();
        answerCamera(report, 1);
        report.findViewById(R.id.btn_submit).performClick();
        waitForToast("您的举报已提交成功\n我们会尽快予以回复");
        // The last entry of priceComplaints in the server data is the complaint just submitted.
        JsonArray all = server.getData().getAsJsonArray("priceComplaints");
        JsonArray images = all.get(all.size() - 1).getAsJsonObject().getAsJsonArray("imgList");
        assertEquals(1, images.size());
        // The image's id has to be a key of the server's files object, which shows the upload was
        // stored.
        assertTrue(server.getData().getAsJsonObject("files").has(images.get(0).getAsString()));
    }

    @Test
    public void aComplaintOpensWithItsFeedbackAndIsMarkedRead() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        PriceReportListActivity listScreen = open(PriceReportListActivity.class, tapReportEntry(main, R.string.price_report));
        ListAdapter rows = rows(listScreen, R.id.pull_refresh);
        // The last row is the seeded complaint that already has feedback; clicking it starts its
        // detail.
        rows.getView(rows.getCount() - 1, null, null).performClick();
        PriceReportDetailActivity detail = open(PriceReportDetailActivity.class, nextStarted(listScreen));
        assertEquals("雪花勇闯天涯 500ml", ((TextView) detail.findViewById(R.id.tvName)).getText().toString());
        assertEquals("已核实，价格已调整", ((TextView) detail.findViewById(R.id.tvFeedBackContent)).getText().toString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Opening the detail marks it read on the server; the wait polls the isRead flag
                // of the record with id pc1.
                return BrokerApiServer.bool(server.find("priceComplaints", "id", "pc1"), "isRead");
            }
        });
    }

    @Test
    public void aComplaintNeedsPriceSourceAndAPhoto() throws Exception {
        PriceReportActivity report = openReport();
        // Checks run in this order, price, then source, then photo, and each submit shows the
        // toast of the first missing field.
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("举报价格不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etPrice)).setText("258");
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("举报来源不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.etPriceFrom)).setText("中百超市");
        report.findViewById(R.id.btn_submit).performClick();
        assertEquals("请至少上传一张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBrokerWithoutComplaintsOrRetailReportsSeesTheEmptyNotices() throws Exception {
        MainActivity main = startAndLogin("13800000002", "123456");
        PriceReportListActivity complaints = open(PriceReportListActivity.class, tapReportEntry(main, R.string.price_report));
        // settle is used because rows() would wait for a row that never arrives.
        settle();
        assertEquals(View.VISIBLE, complaints.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(complaints.getString(R.string.no_price_report),
                ((TextView) complaints.findViewById(R.id.tv_nodata)).getText().toString());
        SellPriceReportListActivity reports = open(SellPriceReportListActivity.class, tapReportEntry(main, R.string.sellprice_report));
        settle();
        assertEquals(View.VISIBLE, reports.findViewById(R.id.layout_nodata).getVisibility());
        // The retail price report list shows its own empty notice, no_sellprict.
        assertEquals(reports.getString(R.string.no_sellprict), ((TextView) reports.findViewById(R.id.tv_nodata)).getText().toString());
    }
}
