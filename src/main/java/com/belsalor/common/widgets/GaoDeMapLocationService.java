/*
 * Wraps the AMap location client to get a single high-accuracy fix that includes address data. The
 * constructor builds the client and its options. startLocation attaches the options and starts the
 * client, but only when location permissions allow it. The client reports to onLocationChanged,
 * which passes success to the listener, or records the failure in UrlErrorLog and then signals an
 * error. stopLocation and destroyLocation act on the client created in the constructor.
 */
package com.belsalor.common.widgets;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorLog;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorModel;

public class GaoDeMapLocationService implements AMapLocationListener {

    /**
     * Both are public and are created in initLocation, so they are non-null from construction on.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private Context context;
    private OnGaoDeMapLocationListener listener;

    public GaoDeMapLocationService(Context context, OnGaoDeMapLocationListener listener) {
        this.context = context;
        this.listener = listener;
        initLocation();
    }

    public void initLocation() {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(this);
        // The options are attached to the client only in startLocation, so any change made to
        // mLocationOption before that call still takes effect.
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        // Makes successful results carry address information along with coordinates.
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //设置网络请求超时时间。
        mLocationOption.setHttpTimeOut(20000);
    }

    public void startLocation() {
        // When permission is missing, nothing starts and the listener receives no callback.
        if (beforeStartLocation()) {
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * Returns true below API 23, where permissions are not checked at runtime. On API 23 and above
     * it returns false if either fine or coarse location is denied. It never asks for permissions.
     */
    private boolean beforeStartLocation() {
        boolean isPermission = true;
        if (Build.VERSION.SDK_INT >= 23) {
            boolean access_find_location = PermissionChecker.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            boolean access_coarse_location = PermissionChecker.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;

            if (access_find_location || access_coarse_location) {
                isPermission = false;
            }
        }
        return isPermission;
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }

    public void destroyLocation() {
        //销毁定位客户端，同时销毁本地定位服务。
        mLocationClient.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored with no callback; an error code of 0 counts as success.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Log.i("Tag", "高德定位成功");
                if (listener != null) {
                    listener.onGaoDeMapLocationSucceed(aMapLocation);
                }
            } else {
                //定位失败
                Log.i("Tag","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                // The failure is written to UrlErrorLog with its code and info before the listener
                // hears of it.
                UrlErrorLog.fileExists(new UrlErrorModel("高德定位失败原因",
                        "ErrCode:"+aMapLocation.getErrorCode(), aMapLocation.getErrorInfo()));
                if (listener != null) {
                    listener.onGaoDeMapLocationError();
                }
            }
        }
    }

    /**
     * For each non-null result, exactly one of these two methods is called.
     */
    public interface OnGaoDeMapLocationListener{
        void onGaoDeMapLocationSucceed(AMapLocation aMapLocation);
        void onGaoDeMapLocationError();
    }

}
