/*
 * Bottom popup for choosing province, city and county one level at a time. Provinces come from a
 * local SQLite table, cities from a province request answered in setCityList, and counties from a
 * street-list request answered in filterAllCounty. currentIndex says which of the three lists the
 * shared adapter shows and which list a row tap reads from. Header tabs show the choices made so
 * far, and tapping a tab goes back to that level. The final choice goes to
 * AddressChangeListener.setAddress and the popup closes, either at the county level or earlier
 * when onlySelectIndex asks for it.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonAddAndModifyAddressPopupWindow extends PopupWindow implements View.OnClickListener, QueryStreetListPresenter.QueryStreetListener, CityByProvinceListPresenter.QueryCityListListener {
	/**
	 * Replaced with a new CityAdapter each time refreshData runs.
	 */
	private CityAdapter adapter;
	private Activity activity;
	private View mMenuView;
	/**
	 * Header tabs for the three levels; line, line2 and line3 are the indicators under the
	 * province, city and county tabs.
	 */
	public TextView tv_Province, tv_City, tv_County, line, line2, line3;
	private ImageView img_delete;
	private ListView lv_list;

	/**
	 * The current choice at each level; an empty value means that level is not chosen yet.
	 */
	public String province = "";
	public String city = "";
	public String county = "";

	private SQLiteDatabase db ;
	private SpinnerDBManager dbm ;


	/**
	 * Level codes shared by currentIndex and onlySelectIndex.
	 */
	public static final int PROVINCE_INDEX = 0;
	public static final int CITY_INDEX = 1;
	public static final int COUNTY_INDEX = 2;

	public int currentIndex;
	/**
	 * Set when a city tap starts a county request, so that an empty county reply ends the
	 * selection at the city level.
	 */
	public boolean isSelectCity;

	private List<CountyRegionVO> provinceList;
	private List<CountyRegionVO> cityList;
	private List<CountyRegionVO> countyList;

	public AddressChangeListener listener;
	/**
	 * -1 means all three levels; PROVINCE_INDEX or CITY_INDEX makes a tap at that level report and
	 * close.
	 */
	private int onlySelectIndex = -1;//只选择某一级的下标

	public PersonAddAndModifyAddressPopupWindow(Activity context, AddressChangeListener l, String Province,String City) {
		super(context);
		this.activity = context;
		this.listener = l;
		this.province = Province;
		this.city = City;
		this.provinceList = new ArrayList<CountyRegionVO>();
		this.cityList = new ArrayList<CountyRegionVO>();
		this.countyList = new ArrayList<CountyRegionVO>();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_address, null);

		img_delete = (ImageView) mMenuView.findViewById(R.id.img_deletex);
		tv_Province = (TextView) mMenuView.findViewById(R.id.tv_province);
		tv_City = (TextView) mMenuView.findViewById(R.id.tv_city);
		tv_County = (TextView) mMenuView.findViewById(R.id.tv_county);
		line = (TextView) mMenuView.findViewById(R.id.tv_province_x);
		line2 = (TextView) mMenuView.findViewById(R.id.tv_city_x);
		line3 = (TextView) mMenuView.findViewById(R.id.tv_county_x);
		lv_list = (ListView) mMenuView.findViewById(R.id.list_view);

		img_delete.setOnClickListener(this);
		tv_Province.setOnClickListener(this);
		tv_City.setOnClickListener(this);
		// The province tab stays disabled until an update*UI method enables it from isEnableBtn.
		tv_Province.setEnabled(false);
		// refreshData loads provinces and picks the starting level; refreshView wires row taps and
		// sets the popup's content, size and dimming.
		refreshData();
		refreshView();
	}

	public void setOnlySelectIndex(int onlySelectIndex) {
		this.onlySelectIndex = onlySelectIndex;
	}

	/**
	 * The reply is handled in filterAllCounty, the only street-list callback here that does any
	 * work.
	 */
	private void getCountyList(String province, String city) {
		ApiUtils.post(activity, ApiUrls.街道列表.getAuthorUrl()
				, new RQStreetListSO(province, city)
				, new QueryStreetListPresenter(activity, this).getCallbackCheckMobile());
	}

	/**
	 * Shows the province tab alone, in red with its indicator, as "请选择" until a province is
	 * chosen.
	 */
	private void updateProvinceUI() {
		if (!StringUtil.IsNull(province)) {
			tv_Province.setText(province);
		} else {
			tv_Province.setText("请选择");
		}
		tv_Province.setEnabled(isEnableBtn());
		tv_Province.setVisibility(View.VISIBLE);
		tv_Province.setTextColor(activity.getResources().getColor(R.color.red0_v2));
		line.setVisibility(View.VISIBLE);
		tv_City.setVisibility(View.GONE);
		line2.setVisibility(View.GONE);
		tv_County.setVisibility(View.GONE);
		line3.setVisibility(View.GONE);
	}

	/**
	 * Province tab in black, city tab in red with its indicator, and the county tab hidden.
	 */
	private void updateCityUI() {
		tv_Province.setText(province);
		tv_Province.setEnabled(isEnableBtn());
		tv_Province.setVisibility(View.VISIBLE);
		tv_Province.setTextColor(activity.getResources().getColor(R.color.black_v2));
		line.setVisibility(View.GONE);

		if (!StringUtil.IsNull(city)) {
			tv_City.setText(city);
		} else {
			tv_City.setText("请选择");
		}
		tv_City.setEnabled(isEnableBtn());
		tv_City.setVisibility(View.VISIBLE);
		tv_City.setTextColor(activity.getResources().getColor(R.color.red0_v2));
		line2.setVisibility(View.VISIBLE);
		tv_County.setVisibility(View.GONE);
		line3.setVisibility(View.GONE);
	}

	/**
	 * Province and city tabs in black, county tab in red with its indicator; the county tab has no
	 * click listener.
	 */
	private void updateCountyUI() {
		tv_Province.setText(province);
		tv_Province.setEnabled(isEnableBtn());
		tv_Province.setVisibility(View.VISIBLE);
		tv_Province.setTextColor(activity.getResources().getColor(R.color.black_v2));
		line.setVisibility(View.GONE);

		tv_City.setText(city);
		tv_City.setEnabled(isEnableBtn());
		tv_City.setVisibility(View.VISIBLE);
		tv_City.setTextColor(activity.getResources().getColor(R.color.black_v2));
		line2.setVisibility(View.GONE);

		if (!StringUtil.IsNull(county)) {
			tv_County.setText(county);
		} else {
			tv_County.setText("请选择");
		}
		tv_County.setVisibility(View.VISIBLE);
		tv_County.setTextColor(activity.getResources().getColor(R.color.red0_v2));
		line3.setVisibility(View.VISIBLE);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Dims the activity window while the popup is shown; the dismiss listener set in
		// refreshView restores alpha 1.
		lp.alpha = 0.6f;
		activity.getWindow().setAttributes(lp);
		super.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * Opens the bundled database on every call and closes it in finally. Each row whose parentId
	 * is 100000 becomes a CountyRegionVO from its id and name. The loop adds every row before the
	 * last, and the lines after it add the last row.
	 */
	public List<CountyRegionVO> initProvinceList() {
		dbm = new SpinnerDBManager(activity);
		dbm.openDatabase();
		db = dbm.getDatabase();
		provinceList.clear();
		Cursor cursor = null;
		try {
			String sql = "  select * from city where parentId=100000";
			cursor=db.rawQuery(sql,null);
			cursor.moveToFirst();
			while(!cursor.isLast()){
				String code =cursor.getString(cursor.getColumnIndex("id"));
				String name =cursor.getString(cursor.getColumnIndex("name"));
				CountyRegionVO myListItem= new CountyRegionVO(code, name);
				provinceList.add(myListItem);
				cursor.moveToNext();
			}
			String code =cursor.getString(cursor.getColumnIndex("id"));
			String name =cursor.getString(cursor.getColumnIndex("name"));
			CountyRegionVO myListItem= new CountyRegionVO(code, name);
			provinceList.add(myListItem);
		} catch(Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbm.closeDatabase();
			db.close();
		}
		return provinceList;
	}

	/**
	 * The city names come back through setCityList.
	 */
	public void getCityList(String province){
		ApiUtils.post(activity, ApiUrls.通过省获取城市信息.getAuthorUrl()
				, new RQStreetListSO(province)
				, new CityByProvinceListPresenter(activity, this).getCallbackCheckMobile());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_deletex:
			dismiss();
			break;
		// Going back to provinces clears the lower lists and all three choices, then shows the
		// province list kept from the database.
		case R.id.tv_province:
			//选择省
			cityList.clear();
			countyList.clear();
			tv_County.setVisibility(View.GONE);
			tv_City.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			currentIndex = PROVINCE_INDEX;
			county = "";
			city = "";
			province = "";
			adapter.setAdapterData(provinceList);
			tv_Province.setVisibility(View.VISIBLE);
			tv_Province.setText("请选择");
			tv_Province.setTextColor(activity.getResources().getColor(R.color.red0_v2));
			line.setVisibility(View.VISIBLE);
			break;
		// Going back to cities keeps the province and clears the city and county choices.
		case R.id.tv_city:
			//选择市
			countyList.clear();
			tv_County.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.GONE);
			currentIndex = CITY_INDEX;
			county = "";
			city = "";
			adapter.setAdapterData(cityList);

			tv_City.setVisibility(View.VISIBLE);
			tv_City.setText("请选择");
			tv_City.setTextColor(activity.getResources().getColor(R.color.red0_v2));

			// The city list is reused if it is already loaded; otherwise it is requested again for
			// the kept province.
			if (cityList.size() <= 0) {
				getCityList(province);
			}
			break;
		}
	}

	public boolean isEnableBtn() {
		// With no listener the tabs are always enabled; otherwise the listener decides.
		return listener == null || (listener != null && listener.isEnableBtn());
	}

	@Override
	public void filterCounty(CountyRegionVO data) {

	}

	@Override
	public void filterAllCounty(List<CountyRegionVO> data) {
		// A non-empty reply replaces the county list, but the page is only redrawn when the county
		// level is already active. A city tap sets that level before the request, so its reply is
		// drawn.
		if (data != null && data.size() > 0) {
			isSelectCity = false;
			//进入区县页面
			countyList.clear();
			countyList.addAll(data);
			if (currentIndex == COUNTY_INDEX) {//当前页就是区县页
				updateCountyUI();
				adapter.setAdapterData(countyList);
				adapter.notifyDataSetChanged();
			}
		} else {
			// An empty reply after a city tap counts as a finished choice: province and city are
			// reported with a blank county and the popup closes. An empty reply without a city tap
			// shows an empty county page.
			if (isSelectCity) {
				isSelectCity = false;
				if (listener != null)
					listener.setAddress(province, city, county, null);
				dismiss();
			} else {
				adapter.setAdapterData(countyList);
				currentIndex = COUNTY_INDEX;
				updateCountyUI();
			}
		}
	}

	public interface AddressChangeListener {
		public void setAddress(String province, String city, String street, CountyRegionVO countyRegionVO);

		public boolean isEnableBtn();
	}

	@Override
	public void filterStreet(String streetId, CountyRegionVO countyRegionVO) {

	}

	/**
	 * 设置所在地区
	 */
	public void setProvinceAndCity(String province, String city) {
		// Resets the county and all three lists, then rebuilds as if newly constructed with this
		// province and city.
		this.province = province;
		this.city = city;
		this.county = "";
		provinceList.clear();
		cityList.clear();
		countyList.clear();
		refreshData();
		refreshView();
	}

	private void refreshData() {
		initProvinceList();
		adapter = new CityAdapter(activity);
		lv_list.setAdapter(adapter);

		// Province and city both set: open at the county level and request counties. Province
		// only: open at the city level and request cities.
		if (!StringUtil.IsNull(province) && !StringUtil.IsNull(city)) {
			currentIndex = COUNTY_INDEX;
			getCountyList(province, city);
		} else if (!StringUtil.IsNull(province)) {
			currentIndex = CITY_INDEX;
			if (!StringUtil.IsNull(province)) {
				getCityList(province);
			}
		} else {
			// After construction or setProvinceAndCity the city and county lists are empty, so
			// this branch shows the database provinces. If that query gave no rows, no list is
			// set.
			if (countyList != null && countyList.size() > 0) {
				adapter.setAdapterData(countyList);
				currentIndex = COUNTY_INDEX;
				updateCountyUI();
			} else if (cityList != null && cityList.size() > 0) {
				adapter.setAdapterData(cityList);
				currentIndex = CITY_INDEX;
				updateCityUI();
			} else if (provinceList != null && provinceList.size() > 0) {
				adapter.setAdapterData(provinceList);
				currentIndex = PROVINCE_INDEX;
				updateProvinceUI();
			}
		}
	}

	/**
	 * Each call installs a new row-tap handler and applies the content view, width, height, focus,
	 * animation and dismiss handling again.
	 */
	private void refreshView() {
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (currentIndex) {
				case PROVINCE_INDEX:
					//选择省
					CountyRegionVO item = provinceList.get(position);
					province = item.countyName;
					city = "";
					county = "";
					// 是否只选省
					if (PersonAddAndModifyAddressPopupWindow.this.onlySelectIndex == PROVINCE_INDEX
							&& PersonAddAndModifyAddressPopupWindow.this.listener != null) {
						PersonAddAndModifyAddressPopupWindow.this.listener.setAddress(province, city, county, item);
						dismiss();

					} else {
						// The city page opens at once on cityList, which setCityList fills when
						// the request answers.
						if (!StringUtil.IsNull(province)) {
							getCityList(province);
						}
						currentIndex = CITY_INDEX;
						adapter.setAdapterData(cityList);
						updateCityUI();

					}


					break;
				case CITY_INDEX:
					//选择市
					currentIndex = COUNTY_INDEX;
					CountyRegionVO item2 = cityList.get(position);
					city = item2.countyName;
					county = "";
					// 是否只选市
					if (PersonAddAndModifyAddressPopupWindow.this.onlySelectIndex == CITY_INDEX
							&& PersonAddAndModifyAddressPopupWindow.this.listener != null) {
						PersonAddAndModifyAddressPopupWindow.this.listener.setAddress(province, city, county, item2);
						dismiss();
					} else {
						isSelectCity = true;
						getCountyList(province, city);
					}

					break;
				case COUNTY_INDEX:
					//选择区
					CountyRegionVO item3 = countyList.get(position);
					county = item3.countyName;
					if (listener != null) {
						listener.setAddress(province, city, county, item3);
					}
					dismiss();
					break;
				default:
					break;
				}

			}
		});
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// The popup takes six tenths of the display height, e.g. 1920 px gives 1152 px.
		setHeight(height * 6 / 10);
		setFocusable(true);
		setAnimationStyle(R.style.popwindow_delete_btn_anim_style);
		setBackgroundDrawable(new BitmapDrawable());
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
				lp.alpha = 1f;
				activity.getWindow().setAttributes(lp);
			}
		});
	}

	@Override
	public void setCityList(List<String> data) {
		// Appends each name as a CountyRegionVO with a blank code; the province tab and
		// setProvinceAndCity clear the list before a new fetch. An empty or null reply changes
		// nothing.
		if (data != null && data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				CountyRegionVO countyRegionVO = new CountyRegionVO("", data.get(i));
				cityList.add(countyRegionVO);
			}
			adapter.setAdapterData(cityList);
			// Redraws the tabs for the city level but leaves currentIndex as the caller set it.
			updateCityUI();
		}
	}

}
