/* Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry). Like
 * the SDK, the constructor throws until updatePrivacyShow(ctx, true, true) and
 * updatePrivacyAgree(ctx, true) have been called. There is no AMap location service (no key, no
 * server), so each startLocation() reports one AMapLocation to the listener, posted to the main
 * thread: error code 12 ("缺少定位权限", missing location permission) when the app holds neither
 * ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION; otherwise the device's own fix (the last known
 * location of its GPS or network provider, as the SDK's high-accuracy mode uses them) with error
 * code 0 and no address parts (no reverse geocoding), or 13 when the device has none (no Wi-Fi
 * list, no cell info and no GPS: no fix). stopLocation() withdraws a report not yet delivered;
 * onDestroy() also drops the listener, as unRegisterLocationListener does.
 * Unlike the SDK it does not repeat every interval: one report per start. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";
    static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (location.getErrorCode() != 0) {
                Log.w(TAG, "location failed: " + location.getErrorCode() + " " + location.getErrorInfo());
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!(privacyContains && privacyShown && privacyAgreed)) {
            throw new Exception("AMap privacy compliance not confirmed: call updatePrivacyShow"
                    + "(context, true, true) and updatePrivacyAgree(context, true) first");
        }
        if (context == null) {
            throw new IllegalArgumentException("Context参数不能为null");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        Log.d(TAG, "startLocation (" + option + ")");
        mainHandler.post(report);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        boolean permitted = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            return new AMapLocation("lbs", ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    "缺少定位权限 请在设备的设置中开启app的定位权限。");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager == null ? null : manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return new AMapLocation(fix);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // provider not allowed or absent on this device
            }
        }
        return new AMapLocation("lbs", ERROR_CODE_FAILURE_NOWIFIANDAP,
                "定位失败，由于未获得WIFI列表和可用的基站信息，且GPS当前不可用");
    }
}
