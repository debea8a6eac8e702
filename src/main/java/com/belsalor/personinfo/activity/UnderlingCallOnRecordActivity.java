/*
 * Lists, page by page, how many visits each subordinate made on one day, optionally narrowed to
 * one city. getRoleType reads the stored login to choose region or city mode, and it must run
 * before the adapter is built because the adapter receives the mode at construction. reload sends
 * day, page size, page and mode, and all results go through the shared modelCallback. Pull-down
 * and both picker confirmations reset currentPage to 1, pull-up advances it, and a failed later
 * page steps it back. A separate request fetches the cities of the user's region for the city
 * picker.
 */
package com.belsalor.personinfo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zenderix.broker.R;
import com.belsalor.clientele.viewmodel.CitySelectPop;
import com.belsalor.common.base.BaseActivity;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rqbean.RQfindVisitedUserNum;
import com.belsalor.common.rsbean.BizUserLoginResult;
import com.belsalor.common.rsbean.Pickers;
import com.belsalor.common.rsbean.RSBase;
import com.belsalor.common.rsbean.RSJiupiCityO;
import com.belsalor.common.rsbean.RSfindVisitedUserNum;
import com.belsalor.common.rsbean.VisitedUserNumVO;
import com.belsalor.common.tools.ApiConstants;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.belsalor.common.tools.SPStorage;
import com.belsalor.common.widgets.calendarWatch.CalendarWatchPop;
import com.belsalor.personinfo.adapter.UnderlingCallOnRecordAdapter;
import com.belsalor.personinfo.viewmodel.UnderlingCallOnRecordView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class UnderlingCallOnRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, CalendarWatchPop.OnCalendarWatchPopListener, CitySelectPop.OnCitySelectPopListener{

	private UnderlingCallOnRecordView view;
	private Context context;
	private UnderlingCallOnRecordAdapter adapter;
	/**
	 * Fixed page size sent with every request; currentPage starts at 1.
	 */
	private int pageSize = 20;
	private int currentPage =1;
	private List<VisitedUserNumVO> visitedUserNumVOs = new ArrayList<>();
	private boolean whetherRegion;//true :是大区  false：城市
	private List<Pickers> citys = new ArrayList<>();
	/**
	 * day is the date string sent to the server and shown in the header; cityId 0 means no city
	 * filter.
	 */
	private String day;
	private int cityId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_underling_callon_record);
		initView();
	}
	private void initView() {
		context = this;
		view = new UnderlingCallOnRecordView(context);
		view.setListener(this);
		getRoleType();
		// whetherRegion has already been set by getRoleType at this point.
		adapter = new UnderlingCallOnRecordAdapter(context, visitedUserNumVOs, whetherRegion);
		view.listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		day =  getData();
		view.setShowTvTime(day);
		adapter.setDay(day);
		// The visit list and the city list are both requested at startup.
		reload();
		reloadJiupiCity();
	}

	public void getRoleType(){
		BizUserLoginResult result = SPStorage.getBizUserResult(context);
		if(result != null && result.brokerRO.roleTypes != null){
			// Every role is checked, so a user holding both manager types ends up with whichever
			// comes later in roleTypes deciding mode and title. With neither type, whetherRegion
			// stays false and the city button keeps its layout visibility.
			for (int i = 0; i < result.brokerRO.roleTypes.size(); i++) {
				if(result.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.城市经理.type)){
					whetherRegion = false;
					init("下属拜访记录");
					view.tv_allcity.setVisibility(View.GONE);
				}
				if(result.brokerRO.roleTypes.get(i).equals(ApiConstants.AdminUserRoleType.大区经理.type)){
					whetherRegion = true;
					init("大区经纪人拜访记录");
					view.tv_allcity.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/**
	 * The year comes straight from Calendar, while month and day are copied onto a Date and
	 * formatted as "-MM-dd". The result is a four-digit year, dash, two-digit month, dash,
	 * two-digit day, the same form the calendar picker hands back.
	 */
	private String getData() {// 获取当前日期的方法
		Calendar now = Calendar.getInstance();
		Date date = new Date();
		date.setMonth(now.get(Calendar.MONTH));
		date.setDate(now.get(Calendar.DAY_OF_MONTH));
		SimpleDateFormat sdf = new SimpleDateFormat("-MM-dd");
		return now.get(Calendar.YEAR) + sdf.format(date);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_calendar_watch:
			CalendarWatchPop pop = new CalendarWatchPop(context, true);
			pop.setOnCalendarWatchPopListener(this);
			pop.showAtLocation(view.layout);
			break;
		case R.id.tv_allcity:
			// A fetch is started only when no cities are held, but the picker is built right after
			// it with the list as it stands at that moment.
			if (citys.isEmpty()) {
				reloadJiupiCity();
			}
			new CitySelectPop(context, citys, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void reload() {
		RQfindVisitedUserNum rq = new RQfindVisitedUserNum(context, day, pageSize, currentPage, whetherRegion);
		// Only a picked city adds the filter, as text; for example cityId 12 is sent as "12".
		if (cityId != 0) {
			rq.cityId = cityId + "";
		}
		ApiUtils.post(context, ApiUrls.下属拜访记录.getUrl(context), rq, modelCallback);
	}

	public void reloadJiupiCity(){
		// Stays empty when no login is stored, and the URL then ends in a bare slash.
		String cityId="";
		BizUserLoginResult userLoginInfo = SPStorage.getBizUserResult(context);
		if(userLoginInfo!=null){
			cityId = userLoginInfo.brokerRO.cityId;
		}
		//接口请求参数：cityId酒批城市ID
		ApiUtils.post(context, ApiUrls.查询该酒批城市所在大区的城市信息.getUrl(context)+"/"+cityId, null, new ModelCallback() {

			@Override
			protected Class<?> getModleClass() {
				return RSJiupiCityO.class;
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

			@Override
			public void onSuccess(RSBase t) {
				RSJiupiCityO rs = (RSJiupiCityO) t;
				if (rs != null && rs.data != null && rs.data.size() > 0) {
					// Cities replace any earlier list. This is called from initView() and
					// again from the city picker while the list is still empty.
					citys.clear();
					citys.addAll(rs.data);
				}
			}

			@Override
			public void onSericeErr(RSBase t) {
				Toast.makeText(context, R.string.servicerr, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSericeExp(Exception e) {
				Toast.makeText(context, R.string.servicerr, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Shared by every reload, so the spinner and the end of the pull-to-refresh animation apply to
	 * each page request.
	 */
	ModelCallback modelCallback = new ModelCallback() {

		@Override
		protected Class<?> getModleClass() {
			return RSfindVisitedUserNum.class;
		}

		@Override
		public void before(Request request) {
			setProgersssDialogVisible(true);
		}

		@Override
		public void after() {
			setProgersssDialogVisible(false);
			if(view != null && view.refreshlistview != null){
				view.refreshlistview.onRefreshComplete();
			}
		}

		@Override
		public void onNetworknotvalide() {
			setNoDataShow(1, R.string.nonetwork);
		}

		@Override
		public void onSuccess(RSBase t) {
			RSfindVisitedUserNum rs = (RSfindVisitedUserNum) t;
			if (rs != null && rs.data != null && rs.data.size() > 0) {
				view.refreshlistview.setVisibility(View.VISIBLE);
				// Page 1 results (first load, pull-down, new day or new city) replace the rows,
				// and later pages append to them.
				if (currentPage == 1) {
					visitedUserNumVOs.clear();
				}
				visitedUserNumVOs.addAll(rs.data);
				adapter.notifyDataSetChanged();
			} else {
				// An empty page counts as no data: on page 1 it hides the list, and on a later
				// page it only undoes the page increment.
				setNoDataShow(2, R.string.no_terminal);
			}
		}

		@Override
		public void onSericeErr(RSBase t) {
			setNoDataShow(3, R.string.servicerr);
		}

		@Override
		public void onSericeExp(Exception e) {
			setNoDataShow(3, R.string.servicerr);
		}
	};

	/**
	 * callBackType is passed through unchanged: 1 for no network, 2 for an empty result, 3 for a
	 * server error or exception. On a later page the counter steps back so the next pull-up asks
	 * again: if page 3 fails, currentPage becomes 2 and the next pull-up requests 3 again. On page
	 * 1 the list is hidden and the empty view is shown instead.
	 */
	public void setNoDataShow(int callBackType, int messageResId) {
		if(currentPage > 1){
			currentPage--;
		}else {
			view.refreshlistview.setVisibility(View.GONE);
			setNoDataViewShow(callBackType, messageResId, R.mipmap.ic_baifang);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage = 1;
		reload();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		currentPage ++;
		reload();
	}
	@Override
	public void onConfirm(String day) {
		currentPage = 1;
		this.day = day;
		reload();
		// The header and the adapter get the new day only after the request has been started.
		view.setShowTvTime(day);
		adapter.setDay(day);
	}
	@Override
	public void onConfirm(int cityId) {
		currentPage = 1;
		// The chosen day is kept, so the city filter combines with the current date.
		this.cityId = cityId;
		reload();
	}
}
