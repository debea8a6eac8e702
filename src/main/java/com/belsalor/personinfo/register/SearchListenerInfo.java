/*
 * Runs the street search screen. It reads a CountyRegionVO passed in the launching Intent as
 * "streetList", turns its key-to-name map into StreetOrg items, and shows them through a
 * StreetAdapter together with the "address" extra. A search, whether from the search button or the
 * layout's search callback, asks the adapter to filter the full list by the layout's current key.
 * Tapping an item returns its name and id to the caller as RESULT_OK extras "street" and
 * "streetId" and closes the activity. The back button closes it without setting a result here.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenderix.broker.R;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchListenerInfo implements View.OnClickListener, ActivityStreetSearch.SearchChangeListener, AdapterView.OnItemClickListener {

    private SearchStreetActivity activity;
    private ActivityStreetSearch layout;
    /**
     * A map from street key to name. It starts empty and is replaced by the intent's map when one
     * is present.
     */
    private Map<String, String> streets;
    /**
     * The full, unfiltered list. filterAdapter passes this list, so each search starts from every
     * street rather than from the previous result.
     */
    private ArrayList<StreetOrg> streetList = new ArrayList<>();
    private StreetAdapter adapter;

    public SearchListenerInfo(ActivityStreetSearch register, Context context) {
        // The context must be a SearchStreetActivity, or this cast throws ClassCastException.
        this.activity = (SearchStreetActivity) context;
        this.layout = register;
        layout.setSearchListener(this);
        streets = new HashMap<>();
        // Expects a CountyRegionVO under "streetList". Without it streetList stays empty and the
        // adapter gets an empty list.
        CountyRegionVO countyRegionVO = (CountyRegionVO) activity.getIntent().getSerializableExtra("streetList");
        if (countyRegionVO != null) {
            streets = countyRegionVO.streets;
            if (streets == null) {
                ToastUtils.shortToast(activity, "无街道信息");
                // Returning here leaves adapter null and the list with no adapter or item
                // listener. filterAdapter then stops at its null check.
                return;
            }
            streetList = new ArrayList<>();
            // Items follow the order in which the map iterates its keys.
            for (Iterator<String> iterator = streets.keySet().iterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                StreetOrg streetOrgs = new StreetOrg(next, streets.get(next));
                streetList.add(streetOrgs);
            }
        }
        String address = activity.getIntent().getStringExtra("address");
        adapter = new StreetAdapter(streetList, address, activity);
        layout.list.setOnItemClickListener(this);
        layout.list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_back) {
            activity.hidenSoftInputMode();
            activity.finish();
        } else if (id == R.id.search_btn) {
            filterAdapter();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads from the adapter's data rather than streetList, so position i refers to the list
        // the adapter currently shows. A position past its end just returns.
        List<StreetOrg> streetOrgs = adapter.getData();
        if (streetOrgs == null || streetOrgs.size() <= i) {
            return;
        }
        StreetOrg streetOrg = streetOrgs.get(i);
        if (streetOrg == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("street", streetOrg.streetName);
        intent.putExtra("streetId", streetOrg.streetId);
        // The result has to be set before finish() for the calling activity to receive it.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.hidenSoftInputMode();
        activity.finish();
    }

    /**
     * The search argument is not used; the key is read from the layout instead.
     */
    @Override
    public void onSearch(String search) {
        filterAdapter();
    }

    private void filterAdapter() {
        // When there are no streets there is nothing to filter, so the search does nothing.
        if (adapter == null || streetList == null || streetList.size() <= 0) {
            return;
        }
        adapter.filterAdapterSearchKey(layout.getKey(), streetList);
    }
}
