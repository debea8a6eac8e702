/*
 * Binds the search entry screen: hot search words in a grid, past searches in a list read from
 * shared storage under the key "searchHistory", a search box, and search, clear-history and back
 * buttons. setShow fills both sections, and refreshHistoryView can re-read the history on its own.
 * clearHistory wipes the stored and the shown history together. Button clicks go to the
 * SearchActivity given to setListener, while hot-word and history taps go to the listeners passed
 * to setShow.
 */
package com.belsalor.products.viewmodel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.tools.DisplayUtil;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.ProductSearchView;
import com.belsalor.products.activity.SearchActivity;
import com.belsalor.products.adapters.HotSearchGridAdapter;
import com.belsalor.products.adapters.SearchHistoryListAdapter;

import java.util.List;

public class ActivitySearchView {
	public ProductSearchView productSearchView;
	private GridView gridView;
	private ListView listView;
	private TextView tvClearHistory;
	private TextView tvSearch;
	private View backView;
	private LinearLayout llHotSearch;
	
	private BaseActivity activity;

	public ActivitySearchView(BaseActivity activity) {
		this.activity = activity;
		this.gridView = (GridView) activity.findViewById(R.id.gridview);
		this.listView = (ListView) activity.findViewById(R.id.listview);
		this.tvClearHistory = (TextView) activity.findViewById(R.id.tv_clear_history);
		this.tvSearch = (TextView) activity.findViewById(R.id.tv_search);
		this.llHotSearch = (LinearLayout) activity.findViewById(R.id.ll_hot_search);
		this.productSearchView = (ProductSearchView) activity.findViewById(R.id.productSearchView);	
		this.productSearchView.setVoiceGone();
		this.backView = activity.findViewById(R.id.layout_back);
	}

	public void setListener(SearchActivity listener) {
		tvSearch.setOnClickListener(listener);
		tvClearHistory.setOnClickListener(listener);
		backView.setOnClickListener(listener);
		productSearchView.setOnViewClickListener(listener);
		// Both scroll callbacks are empty, so scrolling the history list triggers nothing.
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/**
	 * History is refreshed first. The hot-word section is hidden as a whole when the list is null
	 * or empty, and a new grid adapter is built on every call.
	 */
	public void setShow(List<String> hotSearchs, HotSearchGridAdapter.OnHotSearchWordClickListener hotSearchWordClickListener, SearchHistoryListAdapter.OnSearchHistoryClickListener historyClickListener) {
		refreshHistoryView(historyClickListener);
		
		if (hotSearchs != null && !hotSearchs.isEmpty()) {
			llHotSearch.setVisibility(View.VISIBLE);
			HotSearchGridAdapter hotAdapter = new HotSearchGridAdapter(activity, hotSearchs, hotSearchWordClickListener);
			gridView.setAdapter(hotAdapter);
		} else {
			llHotSearch.setVisibility(View.GONE);
		}
	}

	public void refreshHistoryView(SearchHistoryListAdapter.OnSearchHistoryClickListener historyClickListener) {
		List<String> historySearchs = SPStorage.getSearchHistory(activity,"searchHistory");
		// In the empty case only the label text changes and the label stays visible. clearHistory
		// then does nothing, because the list is already GONE.
		if (historySearchs == null|| historySearchs.size()==0) {
			listView.setVisibility(View.GONE);
			tvClearHistory.setText("历史记录为空");
		} else {
			listView.setVisibility(View.VISIBLE);
			tvClearHistory.setVisibility(View.VISIBLE);
			tvClearHistory.setText("清除历史记录");
			
			// 列表高度按条目数计算
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			// The list is sized to show every row without scrolling inside it, counting 45dp
			// converted to pixels plus one pixel per row. For example, at a density of 2.0 three
			// entries give 3 × (90 + 1) = 273 pixels.
			layoutParams.height = historySearchs.size()	* (DisplayUtil.dip2px(activity, 45) + 1);
			listView.setLayoutParams(layoutParams);
			
			SearchHistoryListAdapter historyListAdapter = new SearchHistoryListAdapter(activity, historySearchs, historyClickListener);
			listView.setAdapter(historyListAdapter);
		}
	}
	
	/**
	 * The list's visibility serves as the "history exists" flag, so a repeated call, or a call
	 * when history was already empty, neither writes storage nor changes the label.
	 */
	public void clearHistory() {
		if (View.GONE != listView.getVisibility()) {
			tvClearHistory.setText("历史记录为空");
			listView.setVisibility(View.GONE);
			SPStorage.clearSearchHistory(activity, "searchHistory");
		}
	}
	
	public void clearEdit() {
		productSearchView.setText("");
	}
	
	public String getSearchKey() {
		// Returns null instead of throwing when the search view is missing.
		return productSearchView == null ? null : productSearchView.getText();
	}
}
