/*
 * Checks the products tab of the main screen. After login, tapping the tab and settling gives the
 * category fragment, whose left ListView and right RecyclerView are read through its fields.
 * openCategoryTab finds that fragment among the fragment manager's fragments; rightItem forces a
 * measure and layout of the grid so the view holder for a position exists. The test checks the
 * categories, finds the first brand entry on the right, and follows it to that brand's products on
 * the search screen.
 */
package com.belsalor.products;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belsalor.MainActivity;
import com.belsalor.ServerTest;
import com.belsalor.products.activity.SearchProductsActivity;
import com.belsalor.products.newcategory.CategoryLeftModel;
import com.belsalor.products.newcategory.CategoryRightBrandModel;
import com.belsalor.products.newcategory.resolve.YJPCategoryFragment;
import com.zenderix.broker.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The category tab of the main screen, its category and brand lists.
 */
public class CategoryTest extends ServerTest {

    /** Taps the products tab of the main screen and returns its fragment with the lists loaded. */
    static YJPCategoryFragment openCategoryTab(MainActivity main) throws Exception {
        main.findViewById(R.id.layout_main_products).performClick();
        settle();
        // The first YJPCategoryFragment found is returned; if none is attached after the tap, the
        // test fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YJPCategoryFragment) {
                return (YJPCategoryFragment) f;
            }
        }
        throw new AssertionError("no category tab");
    }

    /** The row view of the right grid showing the given position. */
    static View rightItem(YJPCategoryFragment tab, int position) {
        RecyclerView grid = tab.recyclerViewCategory;
        // findViewHolderForAdapterPosition only sees bound children, and a test grid has none
        // until it is measured and laid out; 1080 by 5000 pixels is a fixed size used to bind rows
        // down the grid. A position left unbound still gives null, and .itemView then throws.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void categoryTabShowsCategoriesAndBrandsAndOpensABrandsProducts() throws Exception {
        MainActivity main = startAndLogin(BROKER, "123456");
        YJPCategoryFragment tab = openCategoryTab(main);
        ListView left = tab.listViewCategory;
        assertEquals(3, left.getAdapter().getCount());
        assertEquals("白酒", ((CategoryLeftModel) left.getAdapter().getItem(0)).name);
        assertEquals("饮料", ((CategoryLeftModel) left.getAdapter().getItem(2)).name);

        // -1 marks "no brand yet", and the brand < 0 condition stops the loop at the first
        // CategoryRightBrandModel; with no brand at all, rightItem(-1) fails.
        int brand = -1;
        for (int i = 0; i < tab.childAdapter.getItemCount() && brand < 0; i++) {
            if (tab.childAdapter.list.get(i) instanceof CategoryRightBrandModel) {
                brand = i;
            }
        }
        View brandItem = rightItem(tab, brand);
        assertEquals("泸州老窖", ((TextView) brandItem.findViewById(R.id.tvBrandName)).getText().toString());
        brandItem.performClick();
        // The brand item's click starts the search screen from main, so the intent is taken from
        // main.
        final SearchProductsActivity products = open(SearchProductsActivity.class, nextStarted(main));
        // The search loads asynchronously; once it has rows, there must be exactly one 泸州老窖
        // product.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return products.layout.searchProductsAdapter.getCount() > 0;
            }
        });
        assertEquals(1, products.layout.searchProductsAdapter.getCount());
        assertEquals("泸州老窖特曲 52度 500ml", ((TextView) products.layout.searchProductsAdapter
                .getView(0, null, products.layout.lv_data).findViewById(R.id.tv_productName)).getText().toString());
    }
}
