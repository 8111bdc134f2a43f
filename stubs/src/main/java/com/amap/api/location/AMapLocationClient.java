// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient). The positioning service can't be
// had here: startLocation reports ONE fix on the main thread, taken from the system properties amap.latitude /
// amap.longitude (default 31.2304, 121.4737), or error 12 when the app holds no location permission.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // The option is kept but never read, so once-location and mode settings change nothing in
        // this stub, unlike the SDK, which locates by them.
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacksAndMessages(null);
        handler.post(this::report);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            location.errorCode = 12;
            location.errorInfo = "缺少定位权限";
        } else {
            location.setLatitude(Double.parseDouble(System.getProperty("amap.latitude", "31.2304")));
            location.setLongitude(Double.parseDouble(System.getProperty("amap.longitude", "121.4737")));
            location.setAccuracy(30f);
            location.setTime(System.currentTimeMillis());
            location.locationType = 1; // GPS
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
