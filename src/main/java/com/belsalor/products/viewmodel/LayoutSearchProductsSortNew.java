/*
 * Drives a three-tab filter bar on the product search screen (brand, sort order, sale model) that
 * opens one shared drop-down popup holding a ListView. The constructor finds the tab views in the
 * hosting Activity, builds one adapter per tab and inflates the popup. setParams posts a brand
 * query, and its callback refills the brand list with a leading 全部品牌 entry. setListener wires the
 * tabs: a tab click stores the active tab in isBrandSelected, highlights it and swaps its adapter
 * into the list, and a list click reads that field to choose which list and listener to use.
 */
package com.belsalor.products.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQQueryProductBrands;
import com.belsalor.common.rsbean.BrandVO;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSQueryProductBrands;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.HackyDrawerLayout;
import com.belsalor.products.adapters.SortByBrandAdapter;
import com.belsalor.products.adapters.SortTypeAdapter;
import com.alvovo.tools.utils.ToastUtils;
import com.yjpframwork.dataanalysis.YJPAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LayoutSearchProductsSortNew {

    /**
     * Must be an Activity, because the constructor casts it to look up the tab views.
     */
    private Context context;

    private View popupView;
    private PopupWindow popupWindow;
    private View pw_background;

    private ListView lv_search_sort;
    private RelativeLayout layout_head;
    private LinearLayout layout_sort;

    private boolean isGatherOrder;
    private LinearLayout layout_sort_new;
    private RelativeLayout rl_sort_all_brand,rl_sort_multi;//全部品牌 综合排序
    private TextView tv_sort_all_brand,tv_sort_multi;
    private ImageView img_sort_all_brand,img_sort_multi;

    private RelativeLayout rl_sort_salemodel;
    private TextView tv_sort_salemodel;
    private ImageView img_sort_salemodel;

    private SortTypeAdapter sortTypeAdapter;//排序adapter
    private SortByBrandAdapter sortByBrandAdapter; //筛选品牌adapter
    private SortTypeAdapter saleModelAdapter;

    /**
     * Shared by reference with sortByBrandAdapter and refilled in place by the brand callback, so
     * the adapter and the item-click handler index the same entries.
     */
    private List<BrandVO> brandVOList = new ArrayList<BrandVO>();
    /**
     * Field initializers run before the constructor body, so both option lists already exist when
     * the adapters are built there.
     */
    private List<ProductSortType> sortTypeList = getSortTypeList();
    private List<ProductSortType> saleModelList = getSaleModelList();
    /**
     * Index 0 selects the first entry of each list: 全部品牌 for brands, 综合排序 for sorting.
     */
    private int defaultBrandSelectedIndex = 0;
    private int defaultSortSelectedIndex = 0;

    public HackyDrawerLayout mDrawerLayout;
    public View right_drawer;

    //1:品牌；2：排序；3：统采
    private int isBrandSelected;

    /**
     * Every tab view is looked up in the Activity's current layout, so that layout must already be
     * set. layout_head and layout_sort are kept only so getHeight can subtract their heights.
     */
    public LayoutSearchProductsSortNew(Context context, boolean isGatherOrder, RelativeLayout layout_head, LinearLayout layout_sort){
        this.context = context;
        this.isGatherOrder = isGatherOrder;
        this.layout_head = layout_head;
        this.layout_sort = layout_sort;
        layout_sort_new = (LinearLayout) ((Activity)context).findViewById(R.id.layout_sort_new);
        rl_sort_all_brand = (RelativeLayout) ((Activity)context).findViewById(R.id.rl_sort_all_brand);
        rl_sort_multi = (RelativeLayout) ((Activity)context).findViewById(R.id.rl_sort_multi);
        tv_sort_all_brand = (TextView) ((Activity)context).findViewById(R.id.tv_sort_all_brand);
        tv_sort_multi = (TextView) ((Activity)context).findViewById(R.id.tv_sort_multi);
        img_sort_all_brand = (ImageView) ((Activity)context).findViewById(R.id.img_sort_all_brand);
        img_sort_multi = (ImageView) ((Activity)context).findViewById(R.id.img_sort_multi);
        rl_sort_salemodel = (RelativeLayout) ((Activity)context).findViewById(R.id.rl_sort_salemodel);
        tv_sort_salemodel = (TextView) ((Activity)context).findViewById(R.id.tv_sort_salemodel);
        img_sort_salemodel = (ImageView) ((Activity)context).findViewById(R.id.img_sort_salemodel);

        // The sort and sale-model adapters get the static option lists. The brand adapter starts
        // on an empty list that fills once the brand query returns.
        sortTypeAdapter = new SortTypeAdapter(context, sortTypeList, defaultSortSelectedIndex);
        sortByBrandAdapter = new SortByBrandAdapter(context, brandVOList, defaultBrandSelectedIndex);
        saleModelAdapter = new SortTypeAdapter(context, saleModelList, 0);

        // Only the popup's content view is prepared here; the PopupWindow itself is created lazily
        // on the first setPopShow.
        initPopWindow();
    }

    private void initPopWindow() {
        popupView = View.inflate(context, R.layout.layout_searchproducts_popupwindow, null);
        lv_search_sort = (ListView) popupView.findViewById(R.id.lv_search_sort);
        pw_background = popupView.findViewById(R.id.pw_background);
        // An alpha of 99 out of 255 gives a dim overlay of roughly 39% opacity behind the list.
        pw_background.setBackgroundColor(Color.argb(99, 0, 0, 0));
        // This view is only visible inside the popup, and the popup exists only after setPopShow
        // has created it, so popupWindow is set whenever this fires.
        pw_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 修改popup的高度
     */
    private void changePopWindowHeight(boolean isWrapContent) {
        // Multiplying before dividing keeps integer precision: a 1920 px tall screen gives
        // 3*1920/5 = 1152 px for the list.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = 3*dm.heightPixels/5;  //高度为屏幕的3/5
        ViewGroup.LayoutParams params = lv_search_sort.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The short sort and sale-model lists wrap their content. The brand list, which can be
        // long, gets the fixed 3/5-screen height and scrolls.
        if(isWrapContent){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }else{
            params.height = height;
        }
        lv_search_sort.setLayoutParams(params);
    }

    private RQQueryProductBrands rq;
    /**
     * Each call replaces the request and immediately posts a new brand query, so the request must
     * be complete before it is passed in.
     */
    public void setParams(RQQueryProductBrands rq) {
        this.rq = rq;
        getBrandList();
    }

    /** 获取品牌列表  **/
    private void getBrandList() {
        // The post returns at once; the result arrives later in modelCallback, which rebuilds
        // brandVOList.
        ApiUtils.post(context, ApiUrls.获取产品品牌列表.getUrl(context), rq, modelCallback);
    }

    private List<ProductSortType> getSortTypeList(){
        return ProductSortType.getSortTypeList();
    }

    private List<ProductSortType> getSaleModelList(){
        return ProductSortType.getSaleModelList();
    }

    /**
     * On success, brandVOList is cleared and refilled so that position 0 is always 全部品牌 with an
     * empty brandId, and server brands follow. For example, three returned brands give four rows,
     * and position 1 is the first server brand.
     */
    private ModelCallback modelCallback = new ModelCallback() {
        @Override
        protected Class<?> getModleClass() {
            return RSQueryProductBrands.class;
        }
        @Override
        public void before(Request request) {

        }
        @Override
        public void after() {

        }
        @Override
        public void onNetworknotvalide() {
            // With no network, the brand list keeps whatever it held before.
            ToastUtils.shortToast(context, "网络不可用");
        }
        @Override
        public void onSuccess(RSBase t) {
            RSQueryProductBrands rsQueryProductBrands = (RSQueryProductBrands) t;
            if (rsQueryProductBrands.data != null && rsQueryProductBrands.data.size() != 0) {
                brandVOList.clear();
                brandVOList.addAll(rsQueryProductBrands.data);
                brandVOList.add(0, new BrandVO("", "全部品牌", false));
                sortByBrandAdapter.notifyDataSetChanged();
            } else {
                brandVOList.clear();
                brandVOList.add(0, new BrandVO("", "全部品牌", false));
                sortByBrandAdapter.notifyDataSetChanged();
            }
        }
        @Override
        public void onSericeErr(RSBase t) {
            // A server error shows the response's desc text and leaves the brand list unchanged.
            ToastUtils.shortToast(context, t.desc);
        }
        @Override
        public void onSericeExp(Exception e) {
            ToastUtils.shortToast(context, e.getMessage());
        }
    };

    /**
     * The sort and isAscending values come straight from the chosen ProductSortType entry.
     */
    public interface onSortChangeListener {
        public void onSortChange(View view, boolean isAscending, int sort);
    }

    public interface onBrandChangeListener {
        public void onBrandChange(View view, String brandId);
    }

    /**
     * isCumSale receives the sort code of the chosen sale-model entry: 0, 1 or 2.
     */
    public interface onSaleModelChangeListener {
        public void onSaleModelChange(View view, int isCumSale);
    }

    /**
     * Each listener is invoked without a null check when its tab's list item is tapped, so every
     * listener for a tab the user can open must be non-null.
     */
    public void setListener(final onSortChangeListener onSortChangeListener, final onBrandChangeListener onBrandChangeListener,final onSaleModelChangeListener saleModelChangeListener) {
        rl_sort_all_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab id is recorded before the popup opens, so the item-click handler routes
                // taps to the brand list.
                isBrandSelected = 1;
                setAllUnSelected();
                tv_sort_all_brand.setTextColor(context.getResources().getColor(R.color.orange));
                img_sort_all_brand.setImageResource(R.mipmap.ic_shouqi);
                // false selects the fixed 3/5-screen height for the brand list.
                setPopShow(layout_sort_new, sortByBrandAdapter,false);
                YJPAgent.onEvent(context, "产品列表_品牌搜索", null);
            }
        });

        rl_sort_multi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBrandSelected = 2;
                setAllUnSelected();
                tv_sort_multi.setTextColor(context.getResources().getColor(R.color.orange));
                img_sort_multi.setImageResource(R.mipmap.ic_shouqi);
                setPopShow(layout_sort_new,sortTypeAdapter,true);
                YJPAgent.onEvent(context, "产品列表_排序", null);
            }
        });

        rl_sort_salemodel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBrandSelected = 3;
                setAllUnSelected();
                tv_sort_salemodel.setTextColor(context.getResources().getColor(R.color.orange));
                img_sort_salemodel.setImageResource(R.mipmap.ic_shouqi);
                setPopShow(layout_sort_new,saleModelAdapter,true);
            }
        });

        lv_search_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tab must have been clicked before the list can be tapped, because the popup
                // only opens from a tab click; position indexes the same list the current adapter
                // shows.
                if(isBrandSelected == 1){
                    YJPAgent.onEvent(context, "搜索品牌_" + brandVOList.get(position).name, null);
                    sortByBrandAdapter.setselectedIndex(position);
                    tv_sort_all_brand.setText(brandVOList.get(position).name);
                    onBrandChangeListener.onBrandChange(view,brandVOList.get(position).brandId);
                    popupWindow.dismiss();
                }else if(isBrandSelected == 2)  {
                    ProductSortType sortType = sortTypeList.get(position);
                    YJPAgent.onEvent(context, "排序_" + sortType.desc, null);
                    sortTypeAdapter.setselectedIndex(position);
                    tv_sort_multi.setText(sortType.desc);
                    onSortChangeListener.onSortChange(view,sortType.isAscending, sortType.sort);
                    popupWindow.dismiss();
                }else{
                    ProductSortType saleModel = saleModelList.get(position);
                    saleModelAdapter.setselectedIndex(position);
                    tv_sort_salemodel.setText(saleModel.desc);
                    // Only the entry's sort code is forwarded. Tapping 统采商品, for example, passes
                    // 1.
                    saleModelChangeListener.onSaleModelChange(view,saleModel.sort);
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Returns all three tabs to the unselected colour and icon. It runs before a tab is
     * highlighted, so only one tab looks active, and again whenever the popup is dismissed.
     */
    private void setAllUnSelected(){
        tv_sort_all_brand.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        tv_sort_multi.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        tv_sort_salemodel.setTextColor(context.getResources().getColor(R.color.textblack_v2));
        img_sort_all_brand.setImageResource(R.mipmap.paixu_unselected_icon);
        img_sort_multi.setImageResource(R.mipmap.paixu_unselected_icon);
        img_sort_salemodel.setImageResource(R.mipmap.paixu_unselected_icon);
    }

    /**
     * Puts the brand and sort tabs back on index 0 with their default labels. The sale-model tab's
     * selection and label are left as they are.
     */
    public void resetSortList(){
        sortByBrandAdapter.setselectedIndex(0);
        sortTypeAdapter.setselectedIndex(0);
        tv_sort_all_brand.setText("全部品牌");
        tv_sort_multi.setText("综合排序");
    }

    /**
     * The height mode and adapter are applied on every call. The window is built only once, so its
     * own height, computed by getHeight on API levels above 23, is fixed at the first call.
     */
    public void setPopShow(View v, BaseAdapter adapter,boolean isWrapContent) {
        changePopWindowHeight(isWrapContent);
        lv_search_sort.setAdapter(adapter);
        if (popupWindow == null) {
            if(Build.VERSION.SDK_INT > 23){
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, getHeight());
            }else{
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // A background drawable together with focus lets the popup take key input and close on
            // touches outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
        }
        // Anchors the popup directly below v, which is the tab bar here.
        popupWindow.showAsDropDown(v);
        // The listener is set again on every show. It clears the tab highlights however the popup
        // closes: item tap, dim background or back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAllUnSelected();
            }
        });
    }

    /**
     * Computes the space below the sort bar: screen height minus the sort bar, header and status
     * bar. For example, 1920 - (120 + 150 + 72) = 1578 px. If any step throws, the popup view's
     * current height is used instead.
     */
    public int getHeight(){
        int i = 0;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            i = height - (layout_sort.getHeight()+layout_head.getHeight() + getStatusBarHeight());
        } catch (Exception e) {
            i = popupView.getHeight();
        }
        return i;
    }

    public int getStatusBarHeight(){
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen","android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
