/*
 * Reads the product search screen's launch parameters from an Intent into public fields. The
 * string constants are the extra keys, so whoever builds the Intent must use these same names. The
 * constructor reads each extra once: missing numbers default to 0, a missing flag to false, and a
 * missing string yields null. BIZUSER_CLASS, BIZUSER_DISPLAY_CLASS and USER_LEVEL are defined here
 * but not read by this constructor.
 */
package com.belsalor.products.viewmodel;

import android.content.Intent;

import com.belsalor.products.activity.SearchProductsActivity;

import java.io.Serializable;

/*
 * 搜索商品列表页的intent参数
 */

public class SearchProductIntent implements Serializable {
    public static final String GatherOrder = "gatherorder";
    public static final String BrandId     = "brandId";
    public static final String SonId       = "sonId";
    public static final String CategoryID = "categoryId";
    public static final String CategoryName = "categoryName";
    public static final String CategoryType = "categoryType";
    public static final String SearchKey = "searchKey";
    /**
     * The key's value is keywords, and the constructor stores that extra in sonName.
     */
    public static final String IntentToSearchPoducts = "keywords";
    public static final String BIZUSER_CLASS = "bizUserClass";
    public static final String BIZUSER_DISPLAY_CLASS = "bizUserDisplayClass";
    public static final String PARAMS_TYPE_MORE = "params_type_more";
    public static final String LesMoney = "lesMoney";
    public static final String LABEL_ID = "labelId";
    public static final String OrderAmount = "orderAmount";
    public static final String USER_LEVEL = "userLevel";

    public boolean isGatherOrder = false;
    /**
     * The constructor always overwrites this with getStringExtra, which returns null when the
     * extra is absent, so the empty default never survives construction.
     */
    public String brandId = "";
    public String categoryId;
    public String categoryName;
    public String searchKey;
    public String sonName;
    public String sonId;
    public int categoryType;

    public int mMoreType = 0;
    public double lesMoney;
    public String labelId;
    public double orderAmount;

    private SearchProductsActivity context;
    private Intent intent;

    /**
     * The Intent must be non-null, since every field is read from it straight away.
     */
    public SearchProductIntent(SearchProductsActivity context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.searchKey = intent.getStringExtra(SearchKey);
        this.categoryName = intent.getStringExtra(CategoryName);
        this.sonName = intent.getStringExtra(IntentToSearchPoducts);
        this.categoryId = intent.getStringExtra(CategoryID);
        this.sonId = intent.getStringExtra(SonId);
        this.brandId = intent.getStringExtra(BrandId);
        this.labelId = intent.getStringExtra(LABEL_ID);
        // 0 is used when the extra is absent, as with the more-type, order-amount and lesMoney
        // reads below.
        this.categoryType = intent.getIntExtra(CategoryType, 0);
        this.mMoreType = intent.getIntExtra(PARAMS_TYPE_MORE, 0);
        this.isGatherOrder = intent.getBooleanExtra(GatherOrder, false);
        this.orderAmount = intent.getDoubleExtra(OrderAmount,0);
        this.lesMoney = intent.getDoubleExtra(LesMoney,0);
    }

}
