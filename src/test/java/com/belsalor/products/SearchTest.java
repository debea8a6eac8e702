/*
 * Tests the search flow that starts from the category tab. openSearch logs in as the broker and
 * returns the search screen once its hot-word grid has an adapter; results opens the results
 * screen and waits for rows; ProductDetailTest and SellPriceReportTest reuse both. The tests cover
 * hot words and history, sorting and filtering through the drop-down pickers, refusal of an empty
 * key, an empty result for an unknown word, and voice search. Each screen opens from the intent
 * the previous one started, so every tap must come before the open that follows it.
 */
package com.belsalor.products;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.ProductTagItemVO;
import com.belsalor.common.widgets.voices.VoiceSearchActivity;
import com.belsalor.products.activity.SearchActivity;
import com.belsalor.products.activity.SearchProductsActivity;
import com.belsalor.products.newcategory.resolve.YJPCategoryFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenderix.broker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search from the category tab (hot words, history), the results with their sort and filter
 * pickers, and voice search.
 */
public class SearchTest extends ServerTest {

    static SearchActivity openSearch() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        YJPCategoryFragment tab = CategoryTest.openCategoryTab(main);
        tab.layout.productSearchView.et_search.performClick();
        final SearchActivity search = open(SearchActivity.class, nextStarted(main));
        // Waits only for the grid's adapter to exist, which shows the hot words have arrived. The
        // test itself checks how many there are.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((GridView) search.findViewById(R.id.gridview)).getAdapter() != null;
            }
        });
        return search;
    }

    static SearchProductsActivity results(android.app.Activity from) throws Exception {
        final SearchProductsActivity products = open(SearchProductsActivity.class, nextStarted(from));
        // Waits until at least one row is present, so it cannot finish on a search that finds
        // nothing. The empty-result test opens the screen itself and calls settle instead.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return products.layout.searchProductsAdapter.getCount() > 0;
            }
        });
        return products;
    }

    static String name(SearchProductsActivity products, int position) {
        // The cast assumes every item in the results adapter is a NewProductSkuVO.
        return ((NewProductSkuVO) products.layout.searchProductsAdapter.getItem(position)).productName;
    }

    /** Taps a tab of the results' sort bar and picks a row of the list it drops down. */
    static void pick(SearchProductsActivity products, int tab, int row) throws Exception {
        products.findViewById(tab).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_search_sort);
        // The row index is passed as both position and id. settle then lets the sorted or filtered
        // results load before the caller reads them.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        settle();
    }

    @Test
    public void searchShowsHotWordsFindsATypedWordAndKeepsItInHistory() throws Exception {
        SearchActivity search = openSearch();
        // The seeded hot-word grid is expected to hold three words.
        assertEquals(3, ((GridView) search.findViewById(R.id.gridview)).getAdapter().getCount());

        search.view.productSearchView.setText("52度");
        search.findViewById(R.id.tv_search).performClick();
        SearchProductsActivity products = results(search);
        assertEquals(2, products.layout.searchProductsAdapter.getCount());
        assertEquals("泸州老窖特曲 52度 500ml", name(products, 0));

        // The search screen stays alive under the results, so the same history ListView is read
        // after each search. The newest word is at position 0.
        ListView history = (ListView) search.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("52度", history.getAdapter().getItem(0));
        // a hot word searches too
        ((GridView) search.findViewById(R.id.gridview)).getAdapter().getView(1, null, null)
                .findViewById(R.id.tv_hot_search_txt).performClick();
        SearchProductsActivity snow = results(search);
        assertEquals("雪花勇闯天涯 500ml", name(snow, 0));
        assertEquals("雪花", history.getAdapter().getItem(0));

        search.findViewById(R.id.tv_clear_history).performClick();
        // Clearing asks for confirmation. Only after the dialog's sure button is tapped does the
        // history hide and its label change.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals("历史记录为空", ((TextView) search.findViewById(R.id.tv_clear_history)).getText().toString());
    }

    @Test
    public void resultsSortAndFilterBySaleModelAndBrand() throws Exception {
        // 泸州老窖 with an offer tag, 五粮液 without any
        JsonObject luzhou = server.find("products", "productSkuId", "1000001");
        // Adds one offer tag to the server's stored record for 泸州老窖 before the search, so the
        // first results carry it. The tag is removed right after the results load, so later
        // queries such as the re-sort return the seeded record.
        luzhou.add("productSkuTags", new Gson().toJsonTree(Collections.singletonList(
                new ProductTagItemVO("满减", 1, "", "", true))));
        SearchActivity search = openSearch();
        search.view.productSearchView.setText("52度");
        search.findViewById(R.id.tv_search).performClick();
        final SearchProductsActivity products = results(search);
        luzhou.remove("productSkuTags");
        ListView list = products.layout.lv_data;
        View first = products.layout.searchProductsAdapter.getView(0, null, list);
        // The tagged first row is expected to show one tag view.
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.ll_product_tag)).getChildCount());

        pick(products, R.id.rl_sort_multi, 3); // 价格从高到低
        assertEquals("五粮液 52度 500ml", name(products, 0));
        // the first row's view, reused for 五粮液, keeps no tag of 泸州老窖
        products.layout.searchProductsAdapter.getView(0, first, list);
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.ll_product_tag)).getChildCount());
        pick(products, R.id.rl_sort_salemodel, 1); // 统采商品
        assertEquals(1, products.layout.searchProductsAdapter.getCount());
        assertEquals("泸州老窖特曲 52度 500ml", name(products, 0));
        // The sale model is set back to all first, so the brand check that follows runs over all
        // products rather than only the 统采 ones.
        pick(products, R.id.rl_sort_salemodel, 0); // 全部商品
        pick(products, R.id.rl_sort_all_brand, 2); // 全部品牌, 泸州老窖, 五粮液
        assertEquals(1, products.layout.searchProductsAdapter.getCount());
        assertEquals("五粮液 52度 500ml", name(products, 0));
    }

    @Test
    public void emptyKeyIsRefusedAndAWordWithoutProductsShowsNoResults() throws Exception {
        SearchActivity search = openSearch();
        // With the field still empty, the tap only shows a toast and starts no results screen.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        search.view.productSearchView.setText("茅台");
        search.findViewById(R.id.tv_search).performClick();
        // results is not used here because it waits for at least one row. settle lets the empty
        // response arrive before the no-data layout is checked.
        SearchProductsActivity products = open(SearchProductsActivity.class, nextStarted(search));
        settle();
        assertEquals(0, products.layout.searchProductsAdapter.getCount());
        assertEquals(View.VISIBLE, products.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void voiceSearchHearsAWordAndSearchesIt() throws Exception {
        SearchActivity search = openSearch();
        search.findViewById(R.id.iv_voice).performClick();
        // The audio permission is granted before the voice screen is built from its intent, so the
        // screen finds it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The system property supplies the phrase the test expects the voice screen to hear. The
        // finally block clears it so it cannot carry into other tests.
        System.setProperty("broker.speech.text", "可乐");
        try {
            final VoiceSearchActivity voice = open(VoiceSearchActivity.class, nextStarted(search));
            final ListView heard = (ListView) voice.findViewById(R.id.listview);
            settle();
            voice.findViewById(R.id.img_btn).performClick(); // 点击停止: what was heard is recognized
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Waits for exactly one heard phrase. Tapping that phrase then starts a
                    // results search from the voice screen.
                    return heard.getAdapter() != null && heard.getAdapter().getCount() == 1;
                }
            });
            assertEquals("可乐", heard.getAdapter().getItem(0));
            heard.performItemClick(heard.getAdapter().getView(0, null, heard), 0, 0);
            SearchProductsActivity products = results(voice);
            assertEquals("可口可乐 330ml", name(products, 0));
        } finally {
            System.clearProperty("broker.speech.text");
        }
    }
}
