/*
 * Handles the reply to a county-region request and narrows it to the county and street given at
 * construction, reporting the outcome through QueryStreetListener. The request is sent elsewhere
 * with the callback from getCallbackCheckMobile, whose before and after hooks show and hide a
 * progress dialog. On success, the result goes to filterAllCounty when no county is set, to
 * filterCounty when no street can be matched, and otherwise to filterStreet. Failures and missing
 * data report filterAllCounty(null). A street name that is not found is also posted through
 * RegionByCityPresenter.
 */
package com.belsalor.personinfo.register;

import android.app.Activity;
import android.text.TextUtils;

import com.zenderix.broker.R;
import com.belsalor.common.callback.ModelCallback;
import com.belsalor.common.rsbean.RSBase;
import com.alvovo.tools.controls.MyProgersssDialog_car;
import com.alvovo.tools.utils.StringUtil;
import com.alvovo.tools.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class QueryStreetListPresenter {
    private Activity activity;
    private QueryStreetListener listener;
    public MyProgersssDialog_car dialog;
    /**
     * county and street are set only by the constructors that take them. onSuccess stops narrowing
     * at the first one that StringUtil.IsNull reports as unset.
     */
    private String county;
    private String street;
    /**
     * Holds the county match from the most recent onSuccess.
     */
    private CountyRegionVO countyRegionVO;

    public QueryStreetListPresenter(Activity activity, QueryStreetListener listener, String county, String street) {
        this.activity = activity;
        this.listener = listener;
        this.county = county;
        this.street = street;
        dialog = new MyProgersssDialog_car(activity);
    }

    public QueryStreetListPresenter(Activity activity, QueryStreetListener listener, String county) {
        this.activity = activity;
        this.listener = listener;
        this.county = county;
        dialog = new MyProgersssDialog_car(activity);
    }

    public QueryStreetListPresenter(Activity activity, QueryStreetListener listener) {
        this.activity = activity;
        this.listener = listener;
        dialog = new MyProgersssDialog_car(activity);
    }

    public ModelCallback getCallbackCheckMobile() {
        return callbackCheckMobile;
    }

    /**
     * This field initializer runs before any constructor body. The hooks read activity, county and
     * street only when they are invoked, so they see the values the constructor stored.
     */
    private ModelCallback callbackCheckMobile = new ModelCallback(ModelCallback.UrlType.认证中心url.type) {
        @Override
        protected Class<?> getModleClass() {
            return RSQueryStreet.class;
        }

        @Override
        public void before(Request request) {
            startQuery();
        }

        @Override
        public void after() {
            stopQuery();
        }

        @Override
        public void onNetworknotvalide() {
            ToastUtils.shortToast(activity, R.string.nonetwork);
            listener.filterAllCounty(null);
        }

        @Override
        public void onSuccess(RSBase t) {
            RSQueryStreet result = (RSQueryStreet) t;
            // A null reply or a null data list is handled like a failure and reported as
            // filterAllCounty(null).
            if (result == null || result.data == null) {
                listener.filterAllCounty(null);
                return;
            }
            if (StringUtil.IsNull(county)) {
                listener.filterAllCounty(result.data);
                return;
            }
            countyRegionVO = filterCounty(result.data);
            // Example: county set, street unset → filterCounty(match). The same call is made with
            // null when no county matches, and with the match when it has no streets.
            if (StringUtil.IsNull(street) || countyRegionVO == null || countyRegionVO.streets == null || countyRegionVO.streets.size() <= 0) {
                listener.filterCounty(countyRegionVO);
                return;
            }
            // This returns the map key whose value equals street, or "" when no value matches.
            String streetId = filterStreet(countyRegionVO);
            if (StringUtil.IsNull(streetId)) {
                // Unknown street: report it to the server
                RegionByCityPresenter regionByCityPresenter = new RegionByCityPresenter(activity, street);
                regionByCityPresenter.sendRequestSaveRegion();
            }
            // This is reached on a miss too, in which case the listener gets "" as the id together
            // with the matched county.
            listener.filterStreet(streetId, countyRegionVO);
        }


        @Override
        public void onSericeErr(RSBase t) {
            listener.filterAllCounty(null);
        }

        @Override
        public void onSericeExp(Exception e) {
            listener.filterAllCounty(null);
        }
    };

    /**
     * Searches the streets map by value and returns the key. With streets {"s1" → "Elm"} and
     * street "Elm", it returns "s1". TextUtils.equals counts two nulls as equal.
     */
    private String filterStreet(CountyRegionVO countyRegionVO) {
        List<String> keySet = new ArrayList<>(countyRegionVO.streets.keySet());
        for (int k = 0; k < keySet.size(); k++) {
            if (TextUtils.equals(countyRegionVO.streets.get(keySet.get(k)), street)) {
                this.countyRegionVO = countyRegionVO;
                return keySet.get(k);
            }
        }
        return "";
    }


    /**
     * Returns the first entry whose countyName equals county, or null if none does. Because
     * TextUtils.equals is used, a null county matches an entry whose name is null.
     */
    public CountyRegionVO filterCounty(List<CountyRegionVO> countyRegionVOS) {
        CountyRegionVO countyRegionVO = null;
        for (int i = 0; i < countyRegionVOS.size(); i++) {
            countyRegionVO = countyRegionVOS.get(i);
            if (TextUtils.equals(countyRegionVO.countyName, county)) {
                return countyRegionVO;
            }
        }
        return null;
    }

    /**
     * Both dialog methods do nothing while the activity is finishing, so no window work is done on
     * a closing activity. The isShowing checks stop show and dismiss from repeating.
     */
    public void startQuery() {
        if (!activity.isFinishing() && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void stopQuery() {
        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Each result hook of the callback above calls exactly one of these methods.
     */
    public interface QueryStreetListener {

        /**
         * The first argument receives the street key returned by filterStreet.
         */
        void filterStreet(String countyName, CountyRegionVO countyRegionVO);

        void filterCounty(CountyRegionVO countyRegionVOS);

        void filterAllCounty(List<CountyRegionVO> countyRegionVOS);
    }
}
