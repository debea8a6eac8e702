/*
 * Wraps the Tencent location manager to fetch one admin-area-level fix per start. reLocation
 * checks permissions on API 23 and above. If any are missing, it asks the Activity for them and
 * returns without starting; nothing here starts location after a grant. startReLoaction can be
 * called directly. The first callback removes the updates and passes success or failure to the
 * listener, with failures also written to UrlErrorLog. onStatusUpdate opens a dialog that leads to
 * the app's settings page.
 */
package com.belsalor.common.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.zenderix.broker.R;
import com.belsalor.common.dialog.PermissionDialog;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorLog;
import com.belsalor.common.widgets.urlErrorLog.UrlErrorModel;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

public class LocationService implements TencentLocationListener {

    /**
     * reLocation casts this to Activity when it asks for permissions, so it must be an Activity on
     * API 23 and above.
     */
    public Context context;
    private onLocationServiceListener listener;
    private TencentLocationManager locationManager;
    private TencentLocationRequest request;
    /**
     * The interval in milliseconds between updates, though updates are removed after the first
     * callback.
     */
    private static final long LOCATION_GAP = 1000;

    public LocationService(Context context, onLocationServiceListener listener) {
        this.context = context;
        this.listener = listener;
        initLocation();
    }

    private void initLocation() {
        request = TencentLocationRequest.create();
        request.setInterval(LOCATION_GAP);
        request.setAllowCache(true);
        //设置定位规则
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
    }

    public void reLocation() {
        beforeStartLocation();
    }

    public void startReLoaction() {
        // The manager is fetched on the first start and reused afterwards.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(context);
        }
        locationManager.requestLocationUpdates(request, this);
    }

    private void beforeStartLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean access_find_location = PermissionChecker.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            boolean access_coarse_location = PermissionChecker.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;

            if (access_find_location || access_coarse_location) {
                // Asks for four permissions with request code 4, even though only the two location
                // permissions are checked above.
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        4);
            } else {
                startReLoaction();
            }
        } else {
            startReLoaction();
        }
    }

    /**
     * The left button, "取消", only closes the dialog; the right button opens the app's details
     * settings.
     */
    private void permissionLicationDialog() {

        PermissionDialog dialog = new PermissionDialog(context);
        dialog.setMessage(R.string.permission_location);
        dialog.setLeftBtn("取消");
        dialog.setListener(this.permissionLocationListener);
        dialog.show();
    }

    PermissionDialog.PermissionListener permissionLocationListener = new PermissionDialog.PermissionListener() {
        @Override
        public void onLeftBtn(PermissionDialog dialog) {
            dialog.dismiss();
        }

        @Override
        public void onRightBtn(PermissionDialog dialog) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings page opened is the one for this fixed package name.
            Uri uri = Uri.fromParts("package", "com.zenderix.broker", null);
            intent.setData(uri);
            context.startActivity(intent);
            dialog.dismiss();
        }
    };

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        Log.d("Tag", "error --" + i);
        Log.d("Tag", "String --" + s);
        // Updates are removed before the result is checked, so both success and failure end the
        // request; another fix needs a new start.
        locationManager.removeUpdates(this);
        // Code 0 means success; otherwise s carries the reason that is logged.
        if (i == 0) {
            Log.d("Tag", "initLocation: 成功");
            if (listener != null) {
                listener.onLocationSucceed(tencentLocation);
            }
        } else {
            UrlErrorLog.fileExists(new UrlErrorModel("腾讯定位失败原因", "ErrorCode：" + i, s));
            Log.d("Tag", "initLocation: 失败");
            if (listener != null) {
                listener.onLocationError();
            }
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        // Only status codes 5 and 2 bring up the settings dialog; all other statuses are ignored.
        if (i == 5 || i == 2) {
            permissionLicationDialog();
        }
    }

    public interface onLocationServiceListener {
        void onLocationSucceed(TencentLocation tencentLocation);

        void onLocationError();
    }

}
