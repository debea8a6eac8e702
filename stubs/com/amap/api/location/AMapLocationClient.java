// A stand-in for the AMap location SDK's AMapLocationClient: a device that, once started,
// reports the position its setting gives (com.tencent.map.geolocation.DeviceLocationSetting) to
// its listener on the main thread - once, or every 2 seconds until stopped, as the option says.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.map.geolocation.DeviceLocationSetting;

public class AMapLocationClient {

    private static final long INTERVAL = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (!option.isOnceLocation()) {
                handler.postDelayed(this, INTERVAL);
            }
            listener.onLocationChanged(new AMapLocation(DeviceLocationSetting.read(), option.isNeedAddress()));
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(update);
        handler.post(update);
    }

    public void stopLocation() {
        handler.removeCallbacks(update);
    }

    public void onDestroy() {
        handler.removeCallbacks(update);
    }
}
