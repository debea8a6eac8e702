/*
 * Shows a full-screen bottom sheet offering walking directions between two points in an external
 * map app. Building an instance inflates the layout, creates the PopupWindow, wires the options
 * and shows the sheet at once, so callers only construct it. The Baidu option opens the Baidu map
 * app by URI, or Baidu's web directions page when nothing handles that URI. The Gaode option is
 * visible only when some activity resolves the Amap navigation URL. Cancel and taps on the dimmed
 * background dismiss the sheet.
 */
package com.belsalor.terminal.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenderix.broker.R;
import com.belsalor.common.rsbean.BrokerInfo;
import com.belsalor.common.tools.SPStorage;
import com.tencent.mapsdk.raster.model.LatLng;

import java.util.List;

public class SelectMapPop implements View.OnClickListener {

    public TextView tv_baidu_map, tv_gaode_map, tv_cancel;
    private Context context;
    public View view;
    private View contactClientView;
    private PopupWindow popContactClientDetail;
    public LatLng latLngForm, latLngTo;
    public String terminalNme;

    /**
     * setPopSpecDetail must run before initview, because initview calls showAtLocation on the
     * PopupWindow that setPopSpecDetail creates.
     */
    public SelectMapPop(Context context, LatLng latLngForm, LatLng latLngTo, String terminalNme) {
        this.context = context;
        this.latLngForm = latLngForm;
        this.latLngTo = latLngTo;
        this.terminalNme = terminalNme;
        contactClientView = LayoutInflater.from(context).inflate(R.layout.layout_selectmap_pop, null);
        setPopSpecDetail(contactClientView);
        initview(contactClientView);
    }

    private void initview(View view) {
        // this.view becomes the background area inside the layout, while the parameter view, the
        // inflated root, stays the anchor passed to showAtLocation.
        this.view = view.findViewById(R.id.v_bg);
        tv_baidu_map = (TextView) view.findViewById(R.id.tv_baidu_map);
        tv_gaode_map = (TextView) view.findViewById(R.id.tv_gaode_map);
        tv_gaode_map.setVisibility(getShowGaodeMap() ? View.VISIBLE : View.GONE);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        setListener();
        // A failure to show is printed and swallowed, so construction still succeeds but the sheet
        // does not appear.
        try {
            popContactClientDetail.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        this.view.setOnClickListener(this);
        tv_baidu_map.setOnClickListener(this);
        tv_gaode_map.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void setPopSpecDetail(View view) {
        // The window fills the screen and is focusable, so it takes touches and back presses; the
        // translucent black background drawable dims what lies beneath.
        popContactClientDetail = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popContactClientDetail.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x60000000);
        popContactClientDetail.setBackgroundDrawable(dw);
        popContactClientDetail.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popContactClientDetail.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    @Override
    public void onClick(View v) {
        // Choosing a map does not dismiss the sheet; only cancel and the background tap do.
        switch (v.getId()) {
            case R.id.tv_baidu_map:
                setIntentBaiduMap();
                break;
            case R.id.tv_gaode_map:
                setIntentGaodeMap();
                break;
            case R.id.tv_cancel:
                popContactClientDetail.dismiss();
                break;
            case R.id.v_bg:
                popContactClientDetail.dismiss();
                break;
        }
    }

    public void setIntentBaiduMap() {
        Intent intent = new Intent();
        // Baidu's URI puts latitude before longitude in each point, e.g. origin=39.9,116.4, unlike
        // the Amap URL.
        intent.setData(Uri.parse("baidumap://map/direction?origin=" + latLngForm.getLatitude() + "," +
                latLngForm.getLongitude() + "&destination=" + latLngTo.getLatitude() + "," +
                latLngTo.getLongitude() + "&mode=walking"));

        // When no installed app resolves the baidumap scheme, the web page opens instead.
        if (checkApkExist(intent)) {
            context.startActivity(intent);
        }else {
            setIntentBaiduMapWeb();
        }
    }

    public void setIntentGaodeMap() {

        Intent intent = new Intent();
        // Amap expects longitude first in each point, e.g. from=116.4,39.9,startpoint, followed by
        // a fixed walking-mode query.
        String url = "http://uri.amap.com/navigation"
                + "?from=" + latLngForm.getLongitude() + "," + latLngForm.getLatitude() + ",startpoint"
                + "&to=" + latLngTo.getLongitude() + "," + latLngTo.getLatitude() + ",endpoint"
                + "&mode=walk&policy=1&src=mypage&coordinate=gaode&callnative=0";
        intent.setData(Uri.parse(url));

        // If nothing resolves the URL the tap does nothing; getShowGaodeMap hides the option in
        // that case when the sheet is built.
        if (checkApkExist(intent)) {
            context.startActivity(intent);
        }
    }

    /**
     * Builds the same Amap URL as setIntentGaodeMap and reports whether any activity resolves it;
     * initview uses the result to show or hide the Gaode option.
     */
    public boolean getShowGaodeMap() {
        Intent intent = new Intent();
        String url = "http://uri.amap.com/navigation"
                + "?from=" + latLngForm.getLongitude() + "," + latLngForm.getLatitude() + ",startpoint"
                + "&to=" + latLngTo.getLongitude() + "," + latLngTo.getLatitude() + ",endpoint"
                + "&mode=walk&policy=1&src=mypage&coordinate=gaode&callnative=0";
        intent.setData(Uri.parse(url));
        return checkApkExist(intent);

    }

    public void setIntentBaiduMapWeb(){
        // The region parameter comes from the stored broker's city; with no stored broker, city
        // stays null.
        BrokerInfo user = SPStorage.getBrokerInfo(context);
        String city=null;
        if (user != null)
            city = user.city.city;

        Intent i = new Intent();
        i.setAction("android.intent.action.VIEW");
        // The web route labels the origin as the user's location and names the destination after
        // the terminal, in walking mode with HTML output, and is opened through ACTION_VIEW.
        String url = "http://api.map.baidu.com/direction?"
                + "origin=latlng:"+latLngForm.getLatitude()+","+latLngForm.getLongitude()+"|name:我的位置" // 起点名称
                +"&destination=latlng:"+latLngTo.getLatitude()+","+latLngTo.getLongitude()+"|name:"+terminalNme // 终点名称
                +"&mode=walking" // 导航路线方式
                +"&region="+city
                +"&output=html&src=yourCompanyName|yourAppName";
        i.setData(Uri.parse(url));
        context.startActivity(i);
    }

    /**
     * Queries the package manager with no flags and returns true when at least one activity can
     * handle the intent.
     */
    public boolean checkApkExist(Intent intent) {
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        return activities.size() > 0;
    }
}
