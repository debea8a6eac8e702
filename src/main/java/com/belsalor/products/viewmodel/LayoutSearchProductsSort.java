/*
 * Drives the sort bar and sale-type filter popup above a product list. The constructor binds the
 * activity's sort views, locks the drawer closed and requests sale types from the server. The
 * callback flattens them into the parallel lists listKey/listValue that feed the popup grid, and
 * picks the default entry. setListener must be called after construction to wire clicks. Sort
 * clicks restyle the bar, flip the price or sales direction and report it, and a grid choice
 * restyles the filter button, closes the popup and reports the chosen value.
 */
package com.belsalor.products.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.base.RQProductBase;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSGetProductSaleType;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.widgets.HackyDrawerLayout;
import com.belsalor.products.adapters.ProductSaleModelsAdapter;
import com.belsalor.products.adapters.ProductSaleModelsAdapter.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 商品列表的排序及过滤
 */
public class LayoutSearchProductsSort {

	//排序
	public TextView tv_sort_default;
	public TextView tv_sort_price;
	public TextView tv_sort_sales;
	public TextView tv_sort_filter;

	public ImageView img_sort_price;
	public ImageView img_sort_sales;
	public ImageView img_sort_filter;
	public RelativeLayout layout_sort_default;
	public RelativeLayout layout_sort_price;
	public RelativeLayout layout_sort_sales;
	public RelativeLayout layout_sort_filter;
	public View view_default;
	public View view_price;
	public View view_sales;
	public View view_filter;
	public View right_drawer;
	
	
	//销售类型
	List<String> listKey = new ArrayList<String>();
	/**
	 * Index-aligned with listKey: listValue.get(i) is the sale-type value whose label is
	 * listKey.get(i); the adapter is built over these same list objects.
	 */
	List<Integer> listValue = new ArrayList<Integer>();
	private List<Map<String, Integer>> saleTypelist;
	private int productSaleModel;//当前选择的销售类型
	private int productSaleTypeDefault;//销售类型默认选择项

	private ProductSaleModelsAdapter productSaleModelsAdapter;
	private GridView gv_productSaleModel;

	/**
	 * Direction last reported for price; it survives clicks on other buttons and is flipped on
	 * each price click.
	 */
	private boolean isPriceAscend = false;
	private boolean isSalesAscend = false;

	/**
	 * Created lazily on the first filter click by setPopShow and reused afterwards.
	 */
	private PopupWindow popupWindow_Filter;
	private View popupView_filter;
	
	public Context context;
	
	public RelativeLayout layout_head;
	public LinearLayout layout_sort;
	public HackyDrawerLayout mDrawerLayout;
	private View view_background;
	
	/**
	 * Needs an Activity as context, since every view lookup casts to it and reads the current
	 * content view.
	 */
	@SuppressLint("ResourceAsColor")
	public LayoutSearchProductsSort(Context context, boolean isGatherOrder,
			RelativeLayout layout_head,LinearLayout layout_sort){
		this.context = context;
		this.layout_head = layout_head;
		this.layout_sort = layout_sort;
		Activity activity = (Activity) context;
		layout_sort_default = (RelativeLayout) activity.findViewById(R.id.layout_sort_default);
		tv_sort_default = (TextView) activity.findViewById(R.id.tv_sort_default);
		tv_sort_default.setSelected(true);
		layout_sort_price = (RelativeLayout) activity.findViewById(R.id.layout_sort_price);
		tv_sort_price = (TextView) activity.findViewById(R.id.tv_sort_price);
		img_sort_price = (ImageView) activity.findViewById(R.id.img_sort_price);
		layout_sort_sales = (RelativeLayout) activity.findViewById(R.id.layout_sort_sales);
		tv_sort_sales = (TextView) activity.findViewById(R.id.tv_sort_sales);
		img_sort_sales = (ImageView) activity.findViewById(R.id.img_sort_sales);
		layout_sort_filter = (RelativeLayout) activity.findViewById(R.id.layout_sort_filter);
		tv_sort_filter = (TextView) activity.findViewById(R.id.tv_sort_filter);
		img_sort_filter = (ImageView) activity.findViewById(R.id.img_sort_filter);
		
		view_background = activity.findViewById(R.id.view_background);

		view_default = (View) activity.findViewById(R.id.view_default);
		view_price = (View) activity.findViewById(R.id.view_price);
		view_sales = (View) activity.findViewById(R.id.view_sales);
		view_filter = (View) activity.findViewById(R.id.view_filter);
		// Starts with the default sort underlined in red to match tv_sort_default being selected.
		view_default.setBackgroundColor(context.getResources().getColor(R.color.red0_v2));
		view_price.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		view_sales.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		view_filter.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		
		saleTypelist = new ArrayList<Map<String, Integer>>();
		// Sent before the adapter exists; onSuccess checks the adapter for null, and the adapter
		// is later created over the same lists.
		getProductSaleType();
		
		// 过滤
		popupView_filter = LayoutInflater.from(context).inflate(
				R.layout.layout_searchproducts_filter, null);
		gv_productSaleModel = (GridView) popupView_filter.findViewById(R.id.gv_productSaleModel);
		// Replaces the activity's view_background with the one inside the popup layout, so the
		// dismiss listener below is bound to the popup's backdrop.
		view_background = (View) popupView_filter.findViewById(R.id.view_background);
		
		mDrawerLayout = (HackyDrawerLayout) ((Activity) context).findViewById(R.id.drawer_layout);
		// Keeps the drawer from opening by swipe.
		mDrawerLayout.setDrawerLockMode(HackyDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		productSaleModelsAdapter = new ProductSaleModelsAdapter(context, listKey, listValue);
		gv_productSaleModel.setAdapter(productSaleModelsAdapter);
		
		// This view lives inside the popup layout, so it can only be clicked once setPopShow has
		// built and shown the window.
		view_background.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow_Filter.dismiss();
			}
		});
	}

	// 获取产品销售类型
	public void getProductSaleType() {
		// Posts a product base request; the result arrives in productSaleTypeCallback.
		RQProductBase rqgetProductSaleType = new RQProductBase(context, true);
		ApiUtils.post(context,
				ApiUrls.获取产品销售类型.getUrl(context), rqgetProductSaleType,
				productSaleTypeCallback);
	}

	/**
	 * Only onSuccess acts; network, service-error and exception callbacks leave the lists and
	 * selection unchanged.
	 */
	public ModelCallback productSaleTypeCallback = new ModelCallback() {

		@Override
		protected Class<?> getModleClass() {
			return RSGetProductSaleType.class;
		}

		@Override
		public void before(Request request) {

		}

		@Override
		public void after() {

		}

		@Override
		public void onNetworknotvalide() {
			
		}

		@SuppressWarnings("unused")
		@Override
		public void onSuccess(RSBase t) {
			RSGetProductSaleType getProductSaleType = (RSGetProductSaleType) t;
			// A null or empty response keeps the previous lists and default.
			if (getProductSaleType != null && getProductSaleType.saleTypes.size() > 0){
				saleTypelist.clear();
				listKey.clear();
				listValue.clear();
				saleTypelist.addAll(getProductSaleType.saleTypes);
				// Each map may hold several entries; each becomes one label/value pair. For
				// example [{"A":1},{"全部":0}] gives listKey [A, 全部] and listValue [1, 0].
				for (int i = 0; i < saleTypelist.size(); i++) {
					for (String key : saleTypelist.get(i).keySet()) {
						listKey.add(key);
						listValue.add(saleTypelist.get(i).get(key));
					}
				}
				// Stores in key the index of the last "全部" label; with the example above key
				// becomes 1.
				for (int i = 0; i < listKey.size(); i++) {
					if (listKey.get(i).equals("全部")) {
						key = i;
					}
				}
				// When key is 0 (the label was at index 0 or absent) both branches read index 0,
				// so the first entry becomes the default; in the example productSaleModel and
				// productSaleTypeDefault both become 0.
				if (key != 0) {
					productSaleModel = listValue.get(key);// 默认销售类型
					productSaleTypeDefault = listValue.get(key);//默认选择项
				} else {
					productSaleModel = listValue.get(0);// 默认销售类型
					productSaleTypeDefault = listValue.get(0);//默认选择项
				}
				// Covers a response that arrives before the constructor has built the adapter.
				if (productSaleModelsAdapter != null) {
					productSaleModelsAdapter.notifyDataSetChanged();
				}
			}

		}

		@Override
		public void onSericeErr(RSBase t) {
			
		}

		@Override
		public void onSericeExp(Exception e) {
			
		}
		
	};
	
	public void setPopShow(View v){
		if (popupWindow_Filter == null) {
			// Above API 23 the height is computed to fill only the space below the header and sort
			// bar; on older versions the popup is full height.
			if(Build.VERSION.SDK_INT > 23){
				popupWindow_Filter = new PopupWindow(popupView_filter, 
						LayoutParams.MATCH_PARENT, getHeight());
			}else{
				popupWindow_Filter = new PopupWindow(popupView_filter, 
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			// A background drawable together with focus lets the window close on an outside touch
			// or the back key.
			popupWindow_Filter.setBackgroundDrawable(new BitmapDrawable());
			popupWindow_Filter.setFocusable(true);
		}
		// Shown 2 pixels below the filter button; getHeight subtracts the same 2 pixels.
		popupWindow_Filter.showAsDropDown(v, 0, 2);
	}
	
	public int getHeight(){
		int height_exclude;
		try {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// Screen height minus sort bar, header, status bar and the 2-pixel drop offset, e.g.
			// 1920 - (120 + 150 + 72 + 2) = 1576.
			int dm_height = wm.getDefaultDisplay().getHeight();
			height_exclude = dm_height - (layout_sort.getHeight() + layout_head.getHeight() 
					+ getStatusBarHeight() + 2);
		} catch (Exception e) {
			// Any failure falls back to the popup view's current measured height.
			height_exclude = popupView_filter.getHeight();
		}
		return height_exclude;
	}
	
	@SuppressLint("InlinedApi") 
	public int getStatusBarHeight() {   
            int result = 0;
            // Reads the platform's status bar dimension; returns 0 when the resource is not found.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            return result;
    }  
	
	@SuppressLint("ClickableViewAccessibility")
	public void setListener(final OnSortClickListener onSortClickListener,
			final OnFilterSelectedListener onFilterSelectedListener){
		// 综合排序
		layout_sort_default.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// setSelected restyles the bar before the callback; default sort always reports
				// ascending as false.
				setSelected(v);
				if (onSortClickListener != null) {
					onSortClickListener.onSortClick(v,
							false, ApiConstants.ProductSort.序号default.sort);
				}
			}
		});

		// 销量
		layout_sort_sales.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// setSelected has already flipped isSalesAscend, so the listener gets the new
				// direction: true on the first click, false on the next.
				setSelected(v);
				if (onSortClickListener != null) {
					onSortClickListener.onSortClick(v,
							isSalesAscend, ApiConstants.ProductSort.销量.sort);
				}
			}
		});

		// 价格
		layout_sort_price.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSelected(v);
				if (onSortClickListener != null) {
					onSortClickListener.onSortClick(v,
							isPriceAscend, ApiConstants.ProductSort.价格.sort);
				}
			}
		});

		// 过滤
		gv_productSaleModel.setOnItemClickListener(new OnItemClickListener() {
			// Grid item clicks do nothing here; choices reach this class through the adapter's
			// OnItemSelectedListener below.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		layout_sort_filter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the sort buttons and underlines the filter tab; the sort direction flags
				// are kept.
				setAllUnSelected(0);
				setPopShow(v);
				if( listValue != null && !listValue.isEmpty()){
					// Re-marks the default entry in the grid only while the current choice still
					// equals the value at index key.
					if ( productSaleModel == listValue.get(key)){
						productSaleModelsAdapter.setProductSaleModeSelected(listKey.get(key));
						productSaleModelsAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		// The adapter reports the chosen sale-type value, which becomes productSaleModel before
		// the button and grid are updated.
		productSaleModelsAdapter.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(int productSaleModel) {
				LayoutSearchProductsSort.this.productSaleModel = productSaleModel;
				setFilterSelected(productSaleModel);
				String productSaleModeSelected = null;
				if( listValue != null && !listValue.isEmpty()){
					// Finds the label for the chosen value; the last matching index wins, and the
					// label stays null when no value matches.
					for(int i = 0; i < listKey.size(); i++){
						if ( productSaleModel == listValue.get(i)){
							productSaleModeSelected = listKey.get(i);
						}
					}
				}
				productSaleModelsAdapter.setProductSaleModeSelected(productSaleModeSelected);
				productSaleModelsAdapter.notifyDataSetChanged();
				// Closes the popup before the listener is told, so the listener runs with the
				// popup already dismissed.
				popupWindow_Filter.dismiss();
				if (onFilterSelectedListener != null) {
					onFilterSelectedListener.onFilterSelected(productSaleModel);
				}
			}
		});
	}
	
	/**
	 * 全不选中选择
	 */
	private void setAllUnSelected(int currentProductSaleModel){
		// Leaves the filter text and icon alone; those change only through setFilterSelected or
		// the filter branch of setSelected.
		tv_sort_default.setSelected(false);
		tv_sort_sales.setSelected(false);
		// Sales and price icons go back to the neutral image, even though their ascend flags keep
		// their last value.
		img_sort_sales.setImageResource(R.mipmap.ic_paixu_normal);
		tv_sort_price.setSelected(false);
		img_sort_price.setImageResource(R.mipmap.ic_paixu_normal);
		view_default.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		view_price.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		view_sales.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		view_filter.setBackgroundColor(context.getResources().getColor(R.color.red0_v2));
	}
	
	/**
	 * 筛选下拉选择筛选按钮的状态改变
	 * @param productSaleModels
	 */
	private void setFilterSelected(int productSaleModels) {
		// The filter button looks active only when the chosen value differs from the default, so
		// picking the default entry clears it.
		if (productSaleTypeDefault == productSaleModels) {
			tv_sort_filter.setSelected(false);
			img_sort_filter.setImageResource(R.mipmap.ic_guolv_icon_normal);
		}else{
			tv_sort_filter.setSelected(true);
			img_sort_filter.setImageResource(R.mipmap.ic_guolv_selected);
		}
	}

	/**
	 * 点击的排序按钮选中，并切换升降序
	 * 
	 * @param v
	 */
	private void setSelected(View v) {
		// Resets every button first, so only the clicked one ends up highlighted.
		setAllUnSelected(productSaleModel);
		if(v.getId() == R.id.layout_sort_default){
			tv_sort_default.setSelected(true);
			view_default.setBackgroundColor(context.getResources().getColor(R.color.red0_v2));
			view_price.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			view_sales.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			view_filter.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
		}else if (v.getId() == R.id.layout_sort_price) {
			tv_sort_price.setSelected(true);
			view_default.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			view_price.setBackgroundColor(context.getResources().getColor(R.color.red0_v2));
			view_sales.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			view_filter.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			// Flips the flag and shows the new direction; after price, sales, then price again,
			// the second price click reports false because the flag was still true.
			if (isPriceAscend) {
				isPriceAscend = false;
				img_sort_price.setImageResource(R.mipmap.ic_paixu_jiangxu);
			} else {
				isPriceAscend = true;
				img_sort_price.setImageResource(R.mipmap.ic_paixu_shengxu);
			}
		}else if (v.getId() == R.id.layout_sort_sales) {
			tv_sort_sales.setSelected(true);
			view_default.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			view_price.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			view_sales.setBackgroundColor(context.getResources().getColor(R.color.red0_v2));
			view_filter.setBackgroundColor(context.getResources().getColor(R.color.white_v2));
			if (isSalesAscend) {
				isSalesAscend = false;
				img_sort_sales.setImageResource(R.mipmap.ic_paixu_jiangxu);
			} else {
				isSalesAscend = true;
				img_sort_sales.setImageResource(R.mipmap.ic_paixu_shengxu);
			}
		}else if (v.getId() == R.id.layout_sort_filter) {
			// Marks the filter button active without touching the underline views.
			tv_sort_filter.setSelected(true);
			img_sort_filter.setImageResource(R.mipmap.ic_guolv_selected);
		}
	}
	
	/**
	 * 排序监听
	 */
	public interface OnSortClickListener {
		/**
		 * orderBy receives one of the ApiConstants.ProductSort sort codes; isAsc carries the
		 * direction after the click's toggle.
		 */
		void onSortClick(View view, boolean isAsc, int orderBy);
	}
	
	/**
	 * 筛选选择监听
	 */
	public interface OnFilterSelectedListener {
		/**
		 * 筛选下拉列表点击之后，筛选按钮的选中
		 * @param productSaleModel
		 */
		void onFilterSelected(int productSaleModel);
	}
	
	/**
	 * Index into listKey/listValue of the default "全部" entry, set by onSuccess and read by the
	 * filter click handler; it stays 0 until a response sets it.
	 */
	public int key = 0;
	

}
