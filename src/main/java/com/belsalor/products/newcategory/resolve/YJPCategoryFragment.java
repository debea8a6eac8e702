/*
 * Shows a two-pane category browser: a left list of top-level categories and a three-column grid
 * of sub-items on the right, both built from one category query. reload posts that query with the
 * current user class, display class and user level, and onDataGetSuccess refills both backing
 * lists in place before picking or clamping the selection. A separate presenter loads the option
 * lists for three filter popups. Choosing an option updates one filter value and queries again.
 * Item clicks log an analytics event and open a search or detail screen, passing the three filter
 * values as extras.
 */
package com.belsalor.products.newcategory.resolve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenderix.broker.R;
import com.belsalor.MainActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryCategorys;
import com.belsalor.common.rqbean.base.RQBase;
import com.belsalor.common.rsbean.MyBizUserClassVO;
import com.belsalor.common.rsbean.ProductCategoryVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSBizUserClassVO;
import com.belsalor.common.rsbean.RSQueryCategorys;
import com.belsalor.common.rsbean.UserLevelVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.BizUserClassAndLevelListPresenter;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.common.widgets.voices.VoiceSearchActivity;
import com.belsalor.products.activity.BaseCategoryFragment;
import com.belsalor.products.activity.ProductDetailActivity;
import com.belsalor.products.activity.SearchActivity;
import com.belsalor.products.activity.SearchProductsActivity;
import com.belsalor.products.newcategory.CategoryLeftModel;
import com.belsalor.products.newcategory.CategoryRightBrandModel;
import com.belsalor.products.newcategory.CategoryRightClassModel;
import com.belsalor.products.newcategory.ClearAreaModel;
import com.belsalor.products.newcategory.MakeMoneyModel;
import com.belsalor.products.newcategory.YJPCategoryAdapter;
import com.belsalor.products.newcategory.YJPFragmentCategoryView;
import com.belsalor.products.newcategory.impl.OnCategoryScrolledListener;
import com.belsalor.products.newcategory.impl.OnLeftCategoryClickListener;
import com.belsalor.products.viewmodel.ProductDetail;
import com.belsalor.products.viewmodel.TerminalShowTypePop;
import com.alvovo.tools.okhttp.request.RequestCall;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Acts as the listener for the search bar, the grid rows, the filter popup and the presenter that
 * loads the filter options.
 */
public class YJPCategoryFragment extends BaseCategoryFragment implements ProductSearchView.OnViewClickListener,
        YJPCategoryChildAdapter.OnCategoryChildItemClickListener, TerminalShowTypePop.OnTerminalShowTypeListener, BizUserClassAndLevelListPresenter.OnBizUserClassAndLevelListListener {
    public ListView listViewCategory;
    public RecyclerView recyclerViewCategory;
    public YJPCategoryAdapter adapter;
    public YJPCategoryChildAdapter childAdapter;
    /**
     * Indexes into rightModelList where CategoryClassTitleModel rows sit; rebuilt after every
     * successful load because the row indexes shift whenever the right list changes.
     */
    public List<Integer> listPositions;
    public OnCategoryScrolledListener scrolledListener;
    private View view;
    /**
     * Both lists are handed to the adapters in initViews, so they are only ever cleared and
     * refilled, never reassigned; a new list object would leave the adapters showing the old one.
     */
    private List<CategoryLeftModel> leftModelList = new ArrayList<>();
    /**
     * Raw list holding mixed row models: title rows plus the item rows the grid adapter renders.
     */
    private List rightModelList = new ArrayList();
    public YJPFragmentCategoryView layout;
    /**
     * Set by setUserVisibleHint; onResume reloads only while this is true.
     */
    protected boolean isVisible;
    private Context context;
    public RQBase rq;
    private RQQueryCategorys rqBase;
    private OnLeftCategoryClickListener leftCategoryClickListener;
    /**
     * Starting filter values (1, 0, 1); all three go into every category query and every launched
     * screen.
     */
    private int userClass = 1;
    private int categoryClass = 0;
    private int userLevel = 1;
    private TerminalShowTypePop pop;
    /**
     * Option lists for the three filter popups, filled by onSuccess(RSBizUserClassVO); their
     * isDefault flags mark the current choice.
     */
    private List<BizUserDisplayClassVO> bizUserDisplayClassVOs = new ArrayList<>();
    private List<BizUserClassVO> bizUserClassVOs = new ArrayList<>();
    private List<UserLevelVO> bizuserLevels = new ArrayList<>();
    private BizUserClassAndLevelListPresenter bizUserClassAndLevelListPresenter = new BizUserClassAndLevelListPresenter();
    private RequestCall bizUserClassAndLevelListCall;


    @Override
    public void reload() {
        // The request is rebuilt on each call so it always carries the latest userClass,
        // categoryClass and userLevel.
        rqBase = new RQQueryCategorys(context, userClass, categoryClass, userLevel);
        ApiUtils.post(context, ApiUrls.获取产品类目列表.getUrl(context), rqBase, new ModelCallback() {
            @Override
            protected Class<?> getModleClass() {
                return RSQueryCategorys.class;
            }


            @Override
            public void before(Request request) {
                // The progress dialog is shown when the request starts and hidden in after.
                setProgersssDialogVisible(true);
            }

            @Override
            public void after() {
                setProgersssDialogVisible(false);
            }

            @Override
            public void onNetworknotvalide() {
            }

            @Override
            public void onSuccess(RSBase t) {
                // The no-data view is hidden on any success, but an empty or missing data list
                // leaves both panes with their previous contents.
                setNoDataViewVisible(false);
                RSQueryCategorys rsQueryCategorys = (RSQueryCategorys) t;
                if (rsQueryCategorys != null && rsQueryCategorys.data != null && rsQueryCategorys.data.size() > 0) {
                    onDataGetSuccess(rsQueryCategorys);
                }
            }

            @Override
            public void onSericeErr(RSBase t) {
                // A service-level error only shows the server's desc text as a toast; the lists
                // are not touched.
                ToastUtils.shortToast(context, t.desc);
            }

            @Override
            public void onSericeExp(Exception e) {
            }
        });
    }


    /**
     * Rebuilds both panes from a non-empty response. Everything is skipped if scrolledListener is
     * null; initViews creates it before its first reload call.
     */
    private void onDataGetSuccess(RSQueryCategorys rsQueryCategorys) {
        //左侧类目列表
        if (scrolledListener != null) {
            leftModelList.clear();
            // The left models are built with the scroll listener's currently checked category
            // passed in.
            leftModelList.addAll(CategoryLeftModel.parseToLeftModelList(rsQueryCategorys, scrolledListener.leftCheckedCategory));
            adapter.notifyDataSetChanged();

            //右侧类目列表
            rightModelList.clear();
            rightModelList.addAll(CategoryLeftModel.parseToRightModelList2(rsQueryCategorys));
            // Recomputed right after the right list is refilled, because the scroll listener and
            // the title lookup below depend on these indexes.
            listPositions = getScrolledPositionList(rightModelList);

            //默认选中第一个对应的产品类别
            if (StringUtil.IsNull(scrolledListener.leftCheckedCategory)) {
                int firstCheckedPosition = 0;
                for (int i = 0; i < rsQueryCategorys.data.size(); i++) {
                    ProductCategoryVO vo = rsQueryCategorys.data.get(i);
                    if (vo.categoryType == 0 || vo.categoryType == ApiConstants.ProductCategoryType.普通类目.type) {
                        firstCheckedPosition = i;
                        break;
                    }
                }
                // Goes through the same listener that handles real taps, so a programmatic
                // selection behaves like a user tap.
                leftCategoryClickListener.onLeftCategoryClick(listViewCategory, firstCheckedPosition);
                // The bar shows the title of that category; 赚钱推荐 categories add no title.
                Object firstTitle = null;
                // Every index in listPositions points at a CategoryClassTitleModel, so the cast
                // holds. If no title matches, null is passed to updateSuspensionBar.
                for (int position : listPositions) {
                    if (TextUtils.equals(((CategoryClassTitleModel) rightModelList.get(position)).categoryId, rsQueryCategorys.data.get(firstCheckedPosition).categoryId)) {
                        firstTitle = rightModelList.get(position);
                        break;
                    }
                }
                scrolledListener.updateSuspensionBar(firstTitle);
            } else {
                System.out.println(rightModelList);
                System.out.println(scrolledListener.mCurrentPosition);
                // A category was already checked, so only clamp the scroll position when the new
                // right list is shorter. Example: position 12 with 8 rows becomes 7, and the bar
                // shows row 7.
                if (scrolledListener.mCurrentPosition >= rightModelList.size()) {
                    scrolledListener.mCurrentPosition = rightModelList.size() - 1;
                    scrolledListener.updateSuspensionBar(rightModelList.get(scrolledListener.mCurrentPosition));
                }
            }

            // The grid is refreshed last, after the positions and the selection are settled.
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the index of each title row in order. Example: [Title, Class, Class, Title, Brand]
     * gives [0, 3].
     */
    public List<Integer> getScrolledPositionList(List list) {
        List<Integer> integerList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if (object instanceof CategoryClassTitleModel) {
                integerList.add(i);
            }
        }
        return integerList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is kept in a field because initViews looks up its
        // children from it.
        view = inflater.inflate(R.layout.fragment_category_v4, null);
        context = getActivity();
        rq = new RQBase(context);
        initViews();
        return view;
    }

    private void initViews() {
        // The base class is initialised with the root view before any child view is looked up.
        super.init(view, "");
        layout = new YJPFragmentCategoryView(view, getContext());
        layout.setListener(this);

        listViewCategory = (ListView) view.findViewById(R.id.listViewCategory);
        // This single listener instance is kept so onDataGetSuccess and setParentCategoryShow can
        // select categories through it.
        leftCategoryClickListener = new OnLeftCategoryClickListener(context, this);
        listViewCategory.setOnItemClickListener(leftCategoryClickListener);
        recyclerViewCategory = (RecyclerView) view.findViewById(R.id.recyclerViewCategory);

        // The adapters wrap the field lists directly; onDataGetSuccess mutates those lists and
        // then calls notifyDataSetChanged.
        adapter = new YJPCategoryAdapter(getContext(), leftModelList);
        childAdapter = new YJPCategoryChildAdapter(getContext(), rightModelList);
        listViewCategory.setAdapter(adapter);
        // The right pane lays rows out three per line.
        recyclerViewCategory.setLayoutManager(new GridLayoutManager(getContext(), 3));
        childAdapter.setOnCategoryChildItemClickListener(this);

        recyclerViewCategory.setAdapter(childAdapter);
        // Created before reload is called, so onDataGetSuccess finds scrolledListener set on the
        // first response.
        scrolledListener = new OnCategoryScrolledListener(this);
        recyclerViewCategory.addOnScrollListener(scrolledListener);
        // The category query and the filter-option load are started together; neither waits for
        // the other.
        reload();
        bizUserClassAndLevelListCall = bizUserClassAndLevelListPresenter.LoadBizUserClassAndLevelList(context,this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The search box is cleared on every resume, but the data is reloaded only when the
        // fragment is the visible page.
        layout.productSearchView.et_search.setText("");
        if (isVisible) {
            reload();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // tv_search needs nothing beyond the base handling. Each filter header highlights its tab
        // and opens a new popup built from its own option list. The popup gets a type so
        // onTerminalShowTypeListener can tell which filter changed.
        switch (v.getId()) {
            case R.id.tv_search:
                break;
            case R.id.rl_sort_all_brand:
                layout.item.setShowColor(ApiConstants.TerminalShowType.会员展示类别.type);
                pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserDisplayClassVOs(bizUserDisplayClassVOs), ApiConstants.TerminalShowType.会员展示类别.type, this);
                pop.setPopShow(layout.item.layout_terminal_show, true);
                break;
            case R.id.rl_sort_multi:
                layout.item.setShowColor(ApiConstants.TerminalShowType.会员价格类别.type);
                pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserClassVOs(bizUserClassVOs), ApiConstants.TerminalShowType.会员价格类别.type, this);
                pop.setPopShow(layout.item.layout_terminal_show, false);
                break;
            case R.id.rl_userLevel:
                layout.item.setShowColor(ApiConstants.TerminalShowType.会员等级.type);
                pop = new TerminalShowTypePop(context, MyBizUserClassVO.getBizUserLevelVOs(bizuserLevels), ApiConstants.TerminalShowType.会员等级.type, this);
                pop.setPopShow(layout.item.layout_terminal_show, true);
                break;
        }
    }


    @Override
    public void onViewClick(View view, String searchText) {
        // The search box opens the search screen with the current filters, iv_search does nothing,
        // and the voice icon opens voice search with param_v2 set to true.
        if ((view.getId() == R.id.et_search)) {
            Intent intent = new Intent(context, SearchActivity.class);
            //添加终端展示类别、会员价类别
            intent.putExtra("bizUserDisplayClass", categoryClass);
            intent.putExtra("bizUserClass", userClass);
            intent.putExtra("userLevel", userLevel);
            context.startActivity(intent);
            YJPAgent.onEvent(context, "产品_搜索框", null);
        } else if ((view.getId() == R.id.iv_search)) {
        } else if ((view.getId() == R.id.iv_voice)) {
            Intent intent = new Intent(getContext(), VoiceSearchActivity.class);
            intent.putExtra("param_v2", true);
            startActivity(intent);
        }
    }

    /**
     * Selects the left category that matches the host activity's iconTypeName. Returns early if
     * the views are not built yet or the left list is empty. The cast requires the host activity
     * to be MainActivity.
     */
    @Override
    public void setParentCategoryShow() {

        if (listViewCategory == null || leftCategoryClickListener == null)
            return;

        String name = ((MainActivity) context).iconTypeName;

        if (leftModelList == null || leftModelList.isEmpty())
            return;

        boolean contain = false;

        // First pass: iconTypeName contains a category name. Example: "Cold Drinks" matches a
        // category "Drinks".
        for (int i = 0; i < leftModelList.size(); i++) {
            CategoryLeftModel categoryLeftModel = leftModelList.get(i);
            if (name.contains(categoryLeftModel.name)) {
                leftCategoryClickListener.onLeftCategoryClick(listViewCategory, i);
                contain = true;
                break;
            }
        }
        // The second pass runs only when the first found nothing: a category name contains
        // iconTypeName. Example: "Drink" matches "Soft Drinks". The first hit wins in either pass.
        if (!contain) {
            for (int i = 0; i < leftModelList.size(); i++) {
                CategoryLeftModel categoryLeftModel = leftModelList.get(i);
                if (categoryLeftModel.name.contains(name)) {
                    leftCategoryClickListener.onLeftCategoryClick(listViewCategory, i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClassItemClick(CategoryRightClassModel classModel) {
        // Class items of the 组合产品 type are ignored, with no event and no navigation.
        if (classModel.categoryType == ApiConstants.CategoryType.组合产品.type)
            return;
        // The analytics key is "产品_" plus the category name and the item name joined with no
        // separator.
        String keyword = classModel.categoryName + classModel.name;
        YJPAgent.onEvent(context, "产品_" + keyword, null);
        Intent intent = new Intent(getContext(), SearchProductsActivity.class);
        intent.putExtra("categoryName", classModel.categoryName);
        intent.putExtra("categoryId", classModel.categoryId);
        intent.putExtra("sonId", classModel.sonId);
        intent.putExtra("keywords", classModel.name);
        //添加终端展示类别、会员价类别
        intent.putExtra("bizUserDisplayClass", categoryClass);
        intent.putExtra("bizUserClass", userClass);
        intent.putExtra("userLevel", userLevel);
        startActivity(intent);
    }

    @Override
    public void onMakeMoneyItemClick(MakeMoneyModel makeMoneyModel) {
        // Items whose modelId StringUtil.IsNull flags are ignored. Otherwise modelId is sent as
        // sonId and categoryId as labelId.
        if (!StringUtil.IsNull(makeMoneyModel.modelId)) {
            String keyword = makeMoneyModel.title + makeMoneyModel.name;
            YJPAgent.onEvent(context, "产品_" + keyword, null);
            Intent intent = new Intent(getContext(), SearchProductsActivity.class);
            intent.putExtra("categoryName", makeMoneyModel.title);
            intent.putExtra("keywords", makeMoneyModel.name);
            intent.putExtra("sonId", makeMoneyModel.modelId);
            intent.putExtra("labelId", makeMoneyModel.categoryId);
            //添加终端展示类别、会员价类别
            intent.putExtra("bizUserDisplayClass", categoryClass);
            intent.putExtra("bizUserClass", userClass);
            intent.putExtra("userLevel", userLevel);
            startActivity(intent);
        }
    }

    @Override
    public void onBrandItemClick(CategoryRightBrandModel rightBrandModel) {
        // Brand items always navigate, passing both categoryId and brandId to the product search.
        String keyword = rightBrandModel.categoryName + rightBrandModel.name;
        YJPAgent.onEvent(context, "产品_" + keyword, null);
        Intent intent = new Intent(getContext(), SearchProductsActivity.class);
        intent.putExtra("categoryName", rightBrandModel.categoryName);
        intent.putExtra("categoryId", rightBrandModel.categoryId);
        intent.putExtra("brandId", rightBrandModel.brandId);
        intent.putExtra("keywords", rightBrandModel.name);
        //添加终端展示类别、会员价类别
        intent.putExtra("bizUserDisplayClass", categoryClass);
        intent.putExtra("bizUserClass", userClass);
        intent.putExtra("userLevel", userLevel);
        startActivity(intent);
    }

    @Override
    public void onCleaAreaItemClick(ClearAreaModel clearAreaModel) {
        // The analytics event needs both the SKU and its product name, but navigation needs only
        // the SKU.
        if (clearAreaModel.productSkuVO != null && clearAreaModel.productSkuVO.productName != null) {
            String keyword = clearAreaModel.categoryName + clearAreaModel.productSkuVO.productName;
            YJPAgent.onEvent(context, "产品_" + keyword, null);
        }
        if (clearAreaModel.productSkuVO == null)
            return;
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        //添加终端展示类别、会员价类别
        intent.putExtra("bizUserDisplayClass", categoryClass);
        intent.putExtra("bizUserClass", userClass);
        intent.putExtra("userLevel", userLevel);

        // ProductDetail takes the SKU id and then the filters in the order userClass,
        // categoryClass, userLevel, unlike the extras above.
        intent.putExtra("params_model", new ProductDetail(clearAreaModel.productSkuVO.productSkuId, userClass, categoryClass, userLevel));
        startActivity(intent);
    }

    @Override
    public void onAddToShopCarClick(ClearAreaModel clearAreaModel) {
    }

    @Override
    public void onViewAllClick(CategoryClassTitleModel titleModel) {
        // "View all" searches the whole category with the keyword "全部".
        String keyword = titleModel.categoryName + "全部";
        YJPAgent.onEvent(context, "产品_" + keyword, null);
        Intent intent = new Intent(getContext(), SearchProductsActivity.class);
        intent.putExtra("categoryName", titleModel.categoryName);
        // For clearArea titles the id goes out as labelId; for all other titles it goes out as
        // categoryId.
        if (titleModel.clearArea) {
            intent.putExtra("labelId", titleModel.categoryId);
        } else {
            intent.putExtra("categoryId", titleModel.categoryId);
        }
        //添加终端展示类别、会员价类别
        intent.putExtra("bizUserDisplayClass", categoryClass);
        intent.putExtra("bizUserClass", userClass);
        intent.putExtra("userLevel", userLevel);
        intent.putExtra("keywords", "全部");
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads every time the page becomes visible; onResume also reloads while visible, so
        // both paths can query.
        if (getUserVisibleHint()) {
            isVisible = true;
            reload();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onTerminalShowTypeListener(MyBizUserClassVO bizUserClassVO, int classType, int posotion) {
        layout.item.setShowSortStr(bizUserClassVO, classType);
        if (classType == ApiConstants.TerminalShowType.会员展示类别.type) {
            categoryClass = bizUserClassVO.id;
            for (int i = 0; i < bizUserDisplayClassVOs.size(); i++) {
                if (i == posotion) {
                    bizUserDisplayClassVOs.get(i).isDefault = true;
                } else {
                    bizUserDisplayClassVOs.get(i).isDefault = false;
                }
            }
        } else if (classType == ApiConstants.TerminalShowType.会员价格类别.type) {
            userClass = bizUserClassVO.id;
            for (int i = 0; i < bizUserClassVOs.size(); i++) {
                if (i == posotion) {
                    bizUserClassVOs.get(i).isDefault = true;
                } else {
                    bizUserClassVOs.get(i).isDefault = false;
                }
            }
        } else {
            userLevel = bizUserClassVO.id;
            for (int i = 0; i < bizuserLevels.size(); i++) {
                if (i == posotion) {
                    bizuserLevels.get(i).isDefault = true;
                } else {
                    bizuserLevels.get(i).isDefault = false;
                }
            }
        }
        reload();
    }

    @Override
    public void onDismiss() {
        // Closing the popup resets the filter headers to their default look.
        layout.item.setShowDefault();
    }

    /**
     * Each option list present in the response replaces the stored one, and entries equal to the
     * current filter value are flagged default. A list missing from the response keeps its
     * previous contents.
     */
    @Override
    public void onSuccess(RSBizUserClassVO data) {
        if (data.BizUserClass != null) {
            bizUserClassVOs.clear();
            bizUserClassVOs.addAll(data.BizUserClass);
            for (int i = 0; i < bizUserClassVOs.size(); i++) {
                if (bizUserClassVOs.get(i).id == userClass) {
                    bizUserClassVOs.get(i).isDefault = true;
                }
            }
        }
        if (data.BizUserDisplayClass != null) {
            bizUserDisplayClassVOs.clear();
            bizUserDisplayClassVOs.addAll(data.BizUserDisplayClass);
            for (int i = 0; i < bizUserDisplayClassVOs.size(); i++) {
                // Display classes are matched on code, while the other two lists are matched on
                // id.
                if (bizUserDisplayClassVOs.get(i).code == categoryClass) {
                    bizUserDisplayClassVOs.get(i).isDefault = true;
                }
            }
        }
        if (data.BizuserLevel != null) {
            bizuserLevels.clear();
            bizuserLevels.addAll(data.BizuserLevel);
            for (int i = 0; i < bizuserLevels.size(); i++) {
                if (bizuserLevels.get(i).id == userLevel) {
                    bizuserLevels.get(i).isDefault = true;
                }
            }
        }
    }
}
