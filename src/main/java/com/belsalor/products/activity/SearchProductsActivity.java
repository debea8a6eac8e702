/*
 * Shows a searchable, sortable, pageable product list. setShow reads the launching intent, through
 * SearchProductIntent, into a keyword, hint and category id. initProductListRequest copies those
 * into one RQQueryProductList request and builds its callback, and reload posts that request.
 * Every UI handler (search button, Enter key, sort, brand, sale-model filters, pull-to-refresh)
 * changes that shared request and then calls reload. The callback uses the request's currentPage
 * to choose between replacing the list, appending to it, or showing an empty or error view.
 * setShow must run before initProductListRequest, because the request copies id, keyWords and the
 * user values that setShow sets.
 */
package com.belsalor.products.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.dialog.DefaultNoticeDialog;
import com.belsalor.common.rqbean.RQQueryProductBrands;
import com.belsalor.common.rqbean.RQQueryProductList;
import com.belsalor.common.rsbean.NewProductSkuVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryProductList;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.common.widgets.voices.VoiceSearchActivity;
import com.belsalor.products.adapters.SearchProductsAdapter;
import com.belsalor.products.viewmodel.ActivitySearchProducts;
import com.belsalor.products.viewmodel.LayoutSearchProductsSort;
import com.belsalor.products.viewmodel.LayoutSearchProductsSortNew;
import com.belsalor.products.viewmodel.ProductDetail;
import com.belsalor.products.viewmodel.SearchProductIntent;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The activity itself receives every sort, filter, refresh, item and search-view callback, so the
 * single layout.setListener(this) call in onCreate wires them all.
 */
public class SearchProductsActivity extends BaseActivity implements LayoutSearchProductsSort.OnFilterSelectedListener,
        LayoutSearchProductsSort.OnSortClickListener, LayoutSearchProductsSortNew.onSortChangeListener,
        LayoutSearchProductsSortNew.onBrandChangeListener, LayoutSearchProductsSortNew.onSaleModelChangeListener,
        PullToRefreshBase.OnRefreshListener2, SearchProductsAdapter.OnProductItemClickListener,
        ProductSearchView.OnViewClickListener, AbsListView.OnScrollListener {

    /**
     * Set to null in onDestroy, which is why the request callback checks it before touching views.
     */
    public ActivitySearchProducts layout;
    private RequestCall requestCallProductList;
    private ModelCallback callbackProductList;
    /**
     * The shared request state that every handler changes. initProductListRequest replaces it
     * wholesale, dropping any sort, brand or sale-model choice made earlier.
     */
    private RQQueryProductList rqQueryProductList;
    public String keyWords = "";
    public String hintWords = "";
    /**
     * The category id used for both the brand query and the product list. It keeps its empty
     * default when the intent gives no category or son id.
     */
    public String id = "";
    public int pageSize = 30;
    public int currentPage = 1;
    public int userClassId;
    public int categoryClass;
    public int userLevel;
    public int isSaleMode;
    DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }
    };
    private SearchProductIntent searchProductIntent;
    private Context mContext;
    public DefaultNoticeDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchproducts);

        mContext = this;
        // Created once so that DialogShow can reconfigure and reuse the same dialog.
        dialog = new DefaultNoticeDialog(mContext);
        super.init("");
        // The layout must exist before setShow, which writes the hint and text into its search
        // box.
        layout = new ActivitySearchProducts(this, false);
        layout.setListener(this);
        searchProductIntent = new SearchProductIntent(this, getIntent());
        setShow();

        // Runs after setShow so the request picks up the id, keyword and user values that setShow
        // derived.
        initProductListRequest();
        reload();
    }

    /**
     * Chooses keyword, hint and id by priority: an explicit searchKey first, then a category whose
     * sonName is the literal "全部", then a category with a brand, then a sonId, and finally a bare
     * sonName. For example, with no searchKey, categoryName "A" and sonName "全部", the keyword is
     * empty and the hint is built from "A".
     */
    public void setShow() {

        // An explicit search key is both the query keyword and the visible text, so the hint is
        // cleared.
        if (searchProductIntent.searchKey != null) {
            keyWords = searchProductIntent.searchKey;
            hintWords = searchProductIntent.searchKey;

            layout.head.productSearchView.et_search.setHint("");
            layout.head.productSearchView.et_search.setText(hintWords);
        } else {
            // The keyword is cleared and the box is left empty, so the category id alone scopes
            // the list and the hint names only the category.
            if (searchProductIntent.categoryName != null && "全部".equals(searchProductIntent.sonName)) {
                keyWords = "";
                if (!StringUtil.IsNull(searchProductIntent.categoryName)) {
                    hintWords = ("在" + searchProductIntent.categoryName + "中搜索");
                    layout.head.productSearchView.et_search.setHint(hintWords);
                }
                layout.head.productSearchView.et_search.setText("");
                // The son id is preferred only when a label id is also present; otherwise the
                // parent category id is used.
                if (searchProductIntent.labelId != null && searchProductIntent.sonId != null) {
                    id = searchProductIntent.sonId;
                } else if (searchProductIntent.categoryId != null) {
                    id = searchProductIntent.categoryId;
                }
            } else if (searchProductIntent.categoryName != null && !TextUtils.isEmpty(searchProductIntent.brandId)) {
                if (StringUtil.IsNull(searchProductIntent.categoryName) && StringUtil.IsNull(searchProductIntent.sonName)) {
                    layout.head.productSearchView.et_search.setHint("");
                    layout.head.productSearchView.et_search.setText("");
                } else {
                    hintWords = "在" + searchProductIntent.categoryName + " - " + searchProductIntent.sonName + "中搜索";
                    layout.head.productSearchView.et_search.setHint(hintWords);
                    layout.head.productSearchView.et_search.setText("");
                }
                if (searchProductIntent.categoryId != null) {
                    id = searchProductIntent.categoryId;
                }
            } else {
                // A son id scopes the list by category, with an empty keyword and a hint built
                // from the two names.
                if (searchProductIntent.sonId != null) {
                    id = searchProductIntent.sonId;

                    keyWords = "";
                    if (StringUtil.IsNull(searchProductIntent.categoryName) && StringUtil.IsNull(searchProductIntent.sonName)) {
                        layout.head.productSearchView.et_search.setHint("");
                        layout.head.productSearchView.et_search.setText("");
                    } else {
                        hintWords = "在" + searchProductIntent.categoryName + " - " + searchProductIntent.sonName + "中搜索";
                        layout.head.productSearchView.et_search.setHint(hintWords);
                        layout.head.productSearchView.et_search.setText("");
                    }
                } else if (searchProductIntent.sonName != null) {
                    keyWords = searchProductIntent.sonName;
                    hintWords = searchProductIntent.sonName;

                    layout.head.productSearchView.et_search.setHint("");
                    layout.head.productSearchView.et_search.setText(hintWords);
                }
            }
        }
        // The user class, display class and level extras are read only inside this block,
        // defaulting to 0, so without sort_new they keep their default of 0. The brand query gets
        // the same id and label as the product list, so the brands offered match the listed scope.
        if (layout.sort_new != null) {
            List<String> categoryIds = new ArrayList<>();
            if (!StringUtil.IsNull(id)) {
                categoryIds.add(id);
            }
            userClassId = this.getIntent().getIntExtra("bizUserClass", 0);
            categoryClass = this.getIntent().getIntExtra("bizUserDisplayClass", 0);
            userLevel = this.getIntent().getIntExtra("userLevel", 0);

            RQQueryProductBrands rqQueryProductBrands = new RQQueryProductBrands(mContext,
                    userClassId, categoryClass, userLevel, id, StringUtil.nullToEmpty(searchProductIntent.labelId),
                    "");
            layout.sort_new.setParams(rqQueryProductBrands);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh request and callback, which resets the sort widget, sort order, brand and
     * sale-model filters. reload raises any page number below 1 to 1.
     */
    private void initProductListRequest() {
        if (layout.sort_new != null) {
            layout.sort_new.resetSortList();
        }
        // Gather-order mode uses a larger page size of 60 instead of 30.
        if (searchProductIntent.isGatherOrder) {
            pageSize = 60;
        }

        rqQueryProductList = new RQQueryProductList(mContext);
        rqQueryProductList.userClassId = userClassId;
        rqQueryProductList.userDisplayClass = categoryClass;
        rqQueryProductList.userLevel = userLevel;
        // For the category type a non-null id is always added, even an empty one. Other types add
        // it only when it is non-empty.
        if (searchProductIntent.categoryType == ApiConstants.CategoryType.类目.type) {
            if (id != null) {
                rqQueryProductList.categoryId = new ArrayList<String>();
                rqQueryProductList.categoryId.add(id);
            }
        } else {
            if (!id.isEmpty()) {
                rqQueryProductList.categoryId = new ArrayList<String>();
                rqQueryProductList.categoryId.add(id);
            }
        }
        // A blank brand id leaves brandIds null, meaning no brand filter. onBrandChange recreates
        // the list when it needs one.
        if (StringUtil.IsNull(searchProductIntent.brandId)) {
            rqQueryProductList.brandIds = null;
        } else {
            rqQueryProductList.brandIds.add(StringUtil.nullToEmpty(searchProductIntent.brandId));
        }
        rqQueryProductList.searchKey = StringUtil.nullToEmpty(keyWords);
        // Starts from the default sort; the sort handlers later overwrite sort and isAscending.
        rqQueryProductList.sort = ApiConstants.ProductSort.序号default.sort;
        rqQueryProductList.labelId = StringUtil.nullToEmpty(searchProductIntent.labelId);

        callbackProductList = new ModelCallback() {

            @Override
            protected Class<?> getModleClass() {
                return RSQueryProductList.class;
            }

            @Override
            public void before(Request request) {
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {

                // The progress dialog is hidden before the layout check, so it is dismissed even
                // after onDestroy has nulled the layout.
                setProgersssDialogVisible(false);
                if (layout == null || layout.refreshView == null) {
                    return;
                }
                // Refresh completion is delayed by 200 ms, and the layout is checked again inside
                // the Runnable because the activity may be destroyed during the delay.
                layout.refreshView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (layout != null && layout.refreshView != null) {
                            layout.refreshView.onRefreshComplete();
                        }
                    }
                }, 200);
            }

            @Override
            public void onNetworknotvalide() {
                // Type 1 selects the no-network empty view.
                setNoDataViewShow(1, null, 0);
            }

            @Override
            public void onSuccess(RSBase t) {
                RSQueryProductList rsQueryProductList = (RSQueryProductList) t;
                // Page 1 replaces the list, or shows the search_none view when it is empty. Later
                // pages append. An empty later page steps the page back so the next pull-up asks
                // for the same page again: page 3 returning nothing drops to 2, and the next
                // pull-up requests 3 once more.
                if (rqQueryProductList.currentPage == 1) {
                    if (rsQueryProductList.data != null && rsQueryProductList.data.size() > 0) {
                        setNoDataViewVisible(false);
                        layout.layout_body.setVisibility(View.VISIBLE);
                        layout.setShow(rsQueryProductList.data);
                    } else {
                        setNoDataViewShow(2, R.string.search_none, 0);
                    }
                } else {
                    if (rsQueryProductList.data != null && rsQueryProductList.data.size() > 0) {
                        layout.setShowMore(rsQueryProductList.data);
                    } else {
                        // 没有更多数据时回退页码
                        rqQueryProductList.currentPage--;
                        ToastUtils.shortToast(mContext, "没有更多数据了");
                    }
                }

            }

            @Override
            public void onSericeErr(RSBase t) {
                // A failed first page shows the service-error view (type 3). A failed later page
                // only rolls back the page counter, keeping the rows already shown.
                if (rqQueryProductList.currentPage == 1) {
                    setNoDataViewShow(3, R.string.servicerr, 0);
                } else {
                    // 加载更多失败时回退页码
                    rqQueryProductList.currentPage--;
                }
            }

            @Override
            public void onSericeExp(Exception e) {
                // The exception message is always toasted. The view and page handling then follows
                // the same split as onSericeErr, using type 4.
                ToastUtils.shortToast(mContext, e.getMessage());
                if (rqQueryProductList.currentPage == 1) {
                    setNoDataViewShow(4, R.string.serviceexp, 0);
                } else {
                    // 加载更多失败时回退页码
                    rqQueryProductList.currentPage--;
                }
            }
        };
    }

    @Override
    public void reload() {
        // Guards against a counter pushed below 1 by a rollback; for example 0 becomes 1.
        if (rqQueryProductList.currentPage < 1) {
            rqQueryProductList.currentPage = 1;
        }
        // The request is sent only when mMoreType is 0; for any other value reload does nothing.
        // The returned call is kept so onDestroy can cancel it.
        if(searchProductIntent.mMoreType == 0) {
            requestCallProductList = ApiUtils.post(mContext, ApiUrls.获取产品列表.getUrl(mContext), rqQueryProductList, callbackProductList);
        }
    }

    /**
     * Restarts paging with the current filters still in place, unlike initProductListRequest,
     * which rebuilds them.
     */
    public void resetPage() {
        rqQueryProductList.currentPage = 1;
        reload();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The search button takes the trimmed box text as the keyword and rebuilds the
            // request. A new search therefore clears the earlier sort and filter choices.
            case R.id.tv_search:
                keyWords = layout.head.productSearchView.et_search.getText().toString().trim();
                if (!keyWords.isEmpty()) {
                }
                initProductListRequest();
                reload();
                YJPAgent.onEvent(mContext, "产品列表_搜索", null);
                break;
            default:
                break;
        }
    }

    // 点击回车事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // Every non-UP Enter event hides the keyboard and runs the same search as the button. The
        // event is consumed by returning true; all other keys go to the default dispatch.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() != KeyEvent.ACTION_UP)) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            Boolean b = inputManager.isActive();
            View focus = getCurrentFocus();
            if (b && focus != null) {
                inputManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            keyWords = layout.head.productSearchView.et_search.getText().toString().trim();
            if (!keyWords.isEmpty()) {
            }
            initProductListRequest();
            reload();
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    @Override
    public void onFilterSelected(int filter) {
        // Replaces any earlier sale models with the single chosen one and restarts at page 1. The
        // untrimmed box text becomes the keyword without rebuilding the request, so sort and brand
        // are kept.
        rqQueryProductList.saleModels.clear();
        rqQueryProductList.saleModels.add(filter);
        rqQueryProductList.currentPage = 1;
        rqQueryProductList.searchKey = layout.head.productSearchView.et_search.getText().toString();
        reload();
    }

    @Override
    public void onSortClick(View sort, boolean isAsc, int sortType) {
        rqQueryProductList.sort = sortType;
        rqQueryProductList.isAscending = isAsc;
        rqQueryProductList.currentPage = 1;
        rqQueryProductList.searchKey = layout.head.productSearchView.et_search.getText().toString();
        reload();
    }

    @Override
    public void onProductItemClick(NewProductSkuVO ProductSkuVO, View view) {
        // Opens the detail screen for the tapped SKU, passing the same user class, display class
        // and level used for the list.
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("params_model", new ProductDetail(ProductSkuVO.productSkuId, userClassId, categoryClass, userLevel));
        startActivityForResult(intent, 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always reloads from page 1, keeping the current filters.
        rqQueryProductList.currentPage = 1;
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up advances the page before loading. The callback rolls it back if that page fails
        // or comes back empty.
        rqQueryProductList.currentPage++;
        reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight. Nulling layout makes a late callback skip its view
        // updates.
        if (requestCallProductList != null) {
            requestCallProductList.cancel();
            requestCallProductList = null;
        }
        layout = null;
    }

    @Override
    public void onViewClick(View view, String filter) {
        switch (view.getId()) {
            // Gather-order searches forward the order amount and remaining money with a gather
            // flag. Other searches send only a plain flag.
            case R.id.iv_voice:
                Intent intent = new Intent(mContext, VoiceSearchActivity.class);
                if(searchProductIntent.isGatherOrder) {
                    intent.putExtra("orderAmount", searchProductIntent.orderAmount);
                    intent.putExtra("lesMoney", searchProductIntent.lesMoney);
                    intent.putExtra("param_gather_v2", true);
                }else {
                    intent.putExtra("param_v2", true);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Only type 3 shows anything: a one-button notice that closes itself when confirmed. Other
     * types are ignored.
     */
    public void DialogShow(int type) {
        if (type == 3) {
            dialog.setTitle("提示");
            dialog.setContent(R.string.complaintcentet);
            dialog.hideCancelBtn();
            dialog.ConfirmBtnText("我知道了");
            dialog.ConfirmBtnTextColor(R.color.textblue_v2);
            dialog.setSureClick("我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dissMiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onSortChange(View sort, boolean isAsc, int sortType) {
        rqQueryProductList.sort = sortType;
        rqQueryProductList.isAscending = isAsc;
        rqQueryProductList.currentPage = 1;
        rqQueryProductList.searchKey = layout.head.productSearchView.et_search.getText().toString();
        reload();
    }

    @Override
    public void onBrandChange(View brandId, String brand) {
        // brandIds may be null after initProductListRequest, so it is created before clearing. A
        // blank brand leaves the list empty, which removes the brand filter, while brandId is
        // still set to the raw value.
        if (rqQueryProductList.brandIds == null) {
            rqQueryProductList.brandIds = new ArrayList();
        }
        rqQueryProductList.brandIds.clear();
        if(!StringUtil.IsNull(brand)){
            rqQueryProductList.brandIds.add(brand);
        }
        rqQueryProductList.brandId = brand;
        rqQueryProductList.currentPage = 1;
        rqQueryProductList.searchKey = layout.head.productSearchView.et_search.getText().toString();
        reload();
    }

    @Override
    public void onSaleModelChange(View saleModeId, int sort) {
        // Choice 1 maps to sale models 1 and 3, and choice 2 to 0 and 4. Any other value leaves
        // the list empty, so no sale-model filter is sent. Unlike the other handlers, this one
        // keeps the previous searchKey instead of rereading the box.
        rqQueryProductList.saleModels.clear();
        if (sort == 1) {
            rqQueryProductList.saleModels.add(1);
            rqQueryProductList.saleModels.add(3);
        } else if (sort == 2) {
            rqQueryProductList.saleModels.add(0);
            rqQueryProductList.saleModels.add(4);
        }
        rqQueryProductList.currentPage = 1;
        reload();
    }
}
