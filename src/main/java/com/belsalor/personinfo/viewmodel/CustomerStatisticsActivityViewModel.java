/*
 * Drives a four-tab statistics screen over one pull-to-refresh list. The constructor finds the tab
 * labels, their indicators, the empty view and the list. It stores the tabs and indicators in two
 * parallel lists indexed 0 to 3. Each tab click calls setShow with a 1-based index. setShow
 * restyles the tabs through switchTabs, then asks the activity to show that tab's data. Refresh
 * and item-click events go straight to the activity.
 */
package com.belsalor.personinfo.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.personinfo.activity.CustomerStatisticsActivity;
import com.belsalor.personinfo.model.CustomerStatisticsList;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CustomerStatisticsActivityViewModel {
	private Context mContext;
	private CustomerStatisticsActivity view;
	private TextView tvTab1,tvTab2,tvTab3,tvTab4;// 选项卡按钮
	private TextView indicater1,indicater2,indicater3,indicater4;// 选项卡指示器
	private RelativeLayout nodataView;// 无数据页面
	private List<TextView> tabs = new ArrayList<TextView>();// 选项卡按钮列表
	private List<TextView> indicaters = new ArrayList<TextView>();// 选项卡指示器列表
	private ArrayList<String> subTitles;// 标题文本
	public PullToRefreshListView refreshListView;// 列表
	public ListView listView;// 列表视图

	/**
	 * subTitles must hold at least four entries, because switchTabs reads indices 0 to 3 on every
	 * switch.
	 */
	public CustomerStatisticsActivityViewModel(CustomerStatisticsActivity mActivity,
											   ArrayList<String> subTitles) {
		this.view = mActivity;
		// Used only to resolve the tab colours.
		this.mContext = mActivity.getApplicationContext();
		this.subTitles = subTitles;
		tvTab1 = (TextView) mActivity.findViewById(R.id.tv_tab1);
		tvTab2 = (TextView) mActivity.findViewById(R.id.tv_tab2);
		tvTab3 = (TextView) mActivity.findViewById(R.id.tv_tab3);
		tvTab4 = (TextView) mActivity.findViewById(R.id.tv_tab4);
		indicater1 = (TextView) mActivity.findViewById(R.id.tab_indicater_1);
		indicater2 = (TextView) mActivity.findViewById(R.id.tab_indicater_2);
		indicater3 = (TextView) mActivity.findViewById(R.id.tab_indicater_3);
		indicater4 = (TextView) mActivity.findViewById(R.id.tab_indicater_4);
		nodataView = (RelativeLayout) mActivity.findViewById(R.id.layout_nodata);
		refreshListView = (PullToRefreshListView) mActivity.findViewById(R.id.pr_cs_listview);
		listView = refreshListView.getRefreshableView();

		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		// 初始化选项卡相关数据
		tabs.add(tvTab1);
		tabs.add(tvTab2);
		tabs.add(tvTab3);
		tabs.add(tvTab4);
		indicaters.add(indicater1);
		indicaters.add(indicater2);
		indicaters.add(indicater3);
		indicaters.add(indicater4);
	}

	public void setListener(CustomerStatisticsActivity mActivity) {
		tvTab1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setShow(1);
			}
		});

		tvTab2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setShow(2);
			}
		});

		tvTab3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setShow(3);
			}
		});

		tvTab4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setShow(4);
			}
		});

		// The activity must implement both the refresh and item-click listener interfaces. It
		// receives list events directly, while tab clicks are handled here.
		refreshListView.setOnRefreshListener(mActivity);
		listView.setOnItemClickListener(mActivity);
	}

	/**
	 * 显示tab标签页
	 * 
	 * @param index
	 *            索引
	 */
	public void setShow(int index) {
		// Any index outside 1 to 4 does nothing. For example, 3 restyles list position 2 and asks
		// the activity for data set 3.
		switch (index) {
		case 1:
			switchTabs(0);
			view.setShowDataList(1);
			break;
		case 2:
			switchTabs(1);
			view.setShowDataList(2);
			break;
		case 3:
			switchTabs(2);
			view.setShowDataList(3);
			break;
		case 4:
			switchTabs(3);
			view.setShowDataList(4);
			break;
		}
	}

	/**
	 * 切换tab标签
	 * 
	 * @param showItem
	 *            选中项位置
	 */
	private void switchTabs(int showItem) {
		// Indices 0, 1 and 2 pick tabList1 to tabList3, and any other value falls through to
		// tabList4.
		CustomerStatisticsList tabList = null;
		if (showItem == 0) 
			tabList = view.tabList1;
		else if (showItem == 1) 
			tabList = view.tabList2;
		else if (showItem == 2) 
			tabList = view.tabList3;
		else 
			tabList = view.tabList4;

		// Every tab is restyled, so the result depends only on showItem. For example, showItem 1
		// makes tab 2 orange with its indicator visible. The other three turn black with INVISIBLE
		// indicators, which keep their space in the layout.
		for (int i = 0; i < tabs.size(); i++) {
			if (i == showItem) {
				tabs.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.bg_orange));
				// Labels are reset from subTitles on every switch, so a changed entry appears the
				// next time any tab is chosen.
				tabs.get(i).setText(subTitles.get(i));
				indicaters.get(i).setVisibility(View.VISIBLE);
			} else {
				tabs.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.black_v2));
				tabs.get(i).setText(subTitles.get(i));
				indicaters.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}
}
