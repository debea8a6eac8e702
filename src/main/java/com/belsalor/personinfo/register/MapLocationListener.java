/*
 * Drives the street picker: reads the region and location from the launching intent, fills a
 * street list, and shows it with the map. The street list comes either from a CountyRegionVO
 * passed in the intent or from a network request whose answer arrives through filterCounty. That
 * list is shared by reference with the adapter, so callbacks change it in place and then notify.
 * Tapping a street returns its name and id as the activity result.
 */
package com.belsalor.personinfo.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.belsalor.common.tools.ApiUrls;
import com.belsalor.common.tools.ApiUtils;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 腾讯地图选择所在区域
 */
public class MapLocationListener
        implements View.OnClickListener, AdapterView.OnItemClickListener, QueryStreetListPresenter.QueryStreetListener {

    private ActivityLocation layout;
    private MapLocationActivity activity;

    private String province;
    private String city;
    private String county;
    private String town;
    private Location currLocation;
    private CountyRegionVO countyRegionVO;

    private MapLocationAdapter adapter;

    /**
     * The same list object is given to MapLocationAdapter, so it must be changed in place and
     * never reassigned.
     */
    private List<StreetOrg> streetList;

    public MapLocationListener(ActivityLocation layout,
                               MapLocationActivity activity) {

        this.layout = layout;
        this.activity = activity;
        this.streetList = new ArrayList<StreetOrg>();

        province = activity.getIntent().getStringExtra("province");
        city = activity.getIntent().getStringExtra("city");
        county = activity.getIntent().getStringExtra("county");
        town = activity.getIntent().getStringExtra("town");
        // The location extra is required: without it the constructor shows a toast and finishes
        // the activity.
        currLocation = (Location) activity.getIntent().getSerializableExtra("location");
        countyRegionVO = (CountyRegionVO) activity.getIntent().getSerializableExtra("streetList");
        // Ready-made street data from the intent avoids a request; otherwise a request is posted
        // and the list starts empty.
        if (countyRegionVO != null && countyRegionVO.streets != null) {//赋值现成的数据
            filterData(countyRegionVO);
        } else {
            getCountyList(province, city, county);
        }

        // The address prefix concatenates the raw extras, so a missing extra appears as "null" in
        // the text.
        adapter = new MapLocationAdapter(activity, streetList, province + city + county);
        layout.mListView.setAdapter(adapter);
        layout.mListView.setOnItemClickListener(this);
        layout.setOnClickListener(this);

        if (currLocation == null) {
            ToastUtils.shortToast(activity, "请选择所在地区");
            activity.finish();
            return;
        }
        // Centres the map on the passed location and labels it with its joined province, city,
        // county and street.
        layout.setMapView(currLocation.latitude, currLocation.longitude, currLocation.province + currLocation.city + currLocation.county + currLocation.street);
    }

    private void getCountyList(String province, String city, String county) {
        // The request carries only province and city; the county goes to the presenter, which gets
        // this listener for its callbacks.
        ApiUtils.post(activity, ApiUrls.街道列表.getAuthorUrl()
                , new RQStreetListSO(province, city)
                , new QueryStreetListPresenter(activity, this, county).getCallbackCheckMobile());
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_back) {
            activity.finish();
        } else if (v.getId() == R.id.my_location) {
            // Re-centres the map on the starting location; nothing happens if none was given.
            if (currLocation != null) {
                layout.setMapView(currLocation.latitude, currLocation.longitude, currLocation.province + currLocation.city + currLocation.county + currLocation.street);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the shared list, which matches the adapter rows because both use
        // the same object.
        StreetOrg streetOrg = streetList.get(position);
        if (streetOrg != null) {
            Intent intent = new Intent();
            intent.putExtra("street", streetOrg.streetName);
            intent.putExtra("streetId", streetOrg.streetId);
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public void filterAllCounty(List<CountyRegionVO> data) {

    }

    @Override
    public void filterCounty(CountyRegionVO data) {
        // A null reply or one without streets leaves the current list unchanged.
        if (data != null && data.streets != null) {
            streetList.clear();
            filterData(data);
            this.countyRegionVO = data;
            adapter.notifyDataSetChanged();
        }
    }

    private void filterData(CountyRegionVO data) {
        // Each map entry becomes a StreetOrg built from the key and its value, and a value equal
        // to the town extra is flagged current.
        Iterator it = data.streets.keySet().iterator();
        StreetOrg currentStreetOrg = null;
        while (it.hasNext()) {
            String key = (String) it.next();
            StreetOrg streetOrg = new StreetOrg(key, data.streets.get(key));
            streetList.add(streetOrg);
            if (TextUtils.equals(town, data.streets.get(key))) {
                currentStreetOrg = streetOrg;
                currentStreetOrg.setCurrent(true);
            }
        }

        // The matched street is moved to the top, e.g. streets A, B, C with town B become B, A, C.
        // If several values match, each is flagged but only the last one is moved.
        if (currentStreetOrg != null) {
            streetList.remove(currentStreetOrg);
            streetList.add(0, currentStreetOrg);
        }
    }

    @Override
    public void filterStreet(String streetId, CountyRegionVO countyRegionVO) {

    }
}
