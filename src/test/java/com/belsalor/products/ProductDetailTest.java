/*
 * Drives a product's detail screen through the UI, step by step. openDetail goes from the category
 * tab's search to the first result and returns ProductDetailActivity only once its name shows the
 * searched word; both tests build on it. The first test checks the name, the spec, the image pager
 * and its full-screen display, then the attachments list and one attachment's page. The second
 * checks the empty-attachment notice and the no-data view for an SKU the server does not know.
 * Each screen is built from the intent the one before it started, so the taps must run in the
 * shown order.
 */
package com.belsalor.products;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.ServerTest;
import com.belsalor.common.widgets.MultiImageShowView;
import com.belsalor.products.activity.AttachmentDetailActivity;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.activity.ProductImageDisplayActivity;
import com.belsalor.products.activity.SearchActivity;
import com.belsalor.products.activity.SearchProductsActivity;
import com.belsalor.products.viewmodel.ProductDetail;
import com.zenderix.broker.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * A product's detail from the search results, its images and its attachments.
 */
public class ProductDetailTest extends ServerTest {

    /** Searches a word from the category tab and opens the first result's detail, loaded. */
    static ProductDetailActivity openDetail(final String word) throws Exception {
        SearchActivity search = SearchTest.openSearch();
        search.view.productSearchView.setText(word);
        search.findViewById(R.id.tv_search).performClick();
        SearchProductsActivity products = SearchTest.results(search);
        // The adapter builds the row view, and a click on that view runs the row's own handler,
        // which starts the detail. Only position 0 is used, so callers must pass a word whose
        // first hit is the product they expect.
        products.layout.searchProductsAdapter.getView(0, null, products.layout.lv_data).performClick();
        final ProductDetailActivity detail = open(ProductDetailActivity.class, nextStarted(products));
        // The detail loads its data after it opens. Waiting until the name contains the word keeps
        // callers from reading a blank screen.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_pro_name)).getText().toString().contains(word);
            }
        });
        return detail;
    }

    @Test
    public void detailShowsTheProductItsImagesAndAttachments() throws Exception {
        final ProductDetailActivity detail = openDetail("泸州");
        assertEquals("泸州老窖特曲 52度 500ml", ((TextView) detail.findViewById(R.id.tv_pro_name)).getText().toString());
        assertEquals("规格 500ml*6", ((TextView) detail.findViewById(R.id.tv_sepc)).getText().toString());

        ViewPager images = ((MultiImageShowView) detail.findViewById(R.id.layout_multiple)).getViewPager();
        assertEquals(2, images.getAdapter().getCount());
        // Tapping the first page's image opens the full-screen viewer. That viewer is expected to
        // hold the same two images as the pager.
        images.getChildAt(0).findViewById(R.id.iv_image).performClick();
        ProductImageDisplayActivity display = open(ProductImageDisplayActivity.class, nextStarted(detail));
        assertEquals(2, ((ViewPager) display.findViewById(R.id.view_pager)).getAdapter().getCount());

        detail.findViewById(R.id.tv_fujian).performClick();
        final ListView attachments = (ListView) detail.findViewById(R.id.list_fujian);
        // The attachments load only after the tab is tapped. This wait keeps the count from being
        // read on a missing or empty adapter.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return attachments.getAdapter() != null && attachments.getAdapter().getCount() > 0;
            }
        });
        assertEquals(1, attachments.getAdapter().getCount());
        assertEquals("产品附件（1）", ((TextView) detail.findViewById(R.id.tv_fujian_num)).getText().toString());
        // performItemClick with position 0 fires the list's item listener. That listener starts
        // the attachment page that is opened next.
        attachments.performItemClick(attachments.getAdapter().getView(0, null, attachments), 0, 0);
        AttachmentDetailActivity attachment = open(AttachmentDetailActivity.class, nextStarted(detail));
        assertEquals("泸州老窖特曲检测报告", ((TextView) attachment.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, attachment.findViewById(R.id.img_bigimg).getVisibility());
    }

    @Test
    public void aProductWithoutAttachmentsShowsTheEmptyNoticeAndAnUnknownProductShowsTheErrorView() throws Exception {
        ProductDetailActivity detail = openDetail("五粮液");
        detail.findViewById(R.id.tv_fujian).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals("暂时没有商品的相关附件", ((TextView) detail.findViewById(R.id.tv_nodata)).getText().toString());

        // Opens a detail directly for an SKU the server does not know. settle lets its request
        // finish, after which the no-data layout is expected instead of content.
        android.content.Intent gone = new android.content.Intent(detail, ProductDetailActivity.class)
                .putExtra(ProductDetailActivity.PARAMS_MODEL, new ProductDetail("sku-none", 1, 0, 1));
        ProductDetailActivity none = open(ProductDetailActivity.class, gone);
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.layout_nodata).getVisibility());
    }
}
