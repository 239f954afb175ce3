/*
 * Converts between dp and px using the screen density of ServiceSdkKeys.appContext. It also reads
 * the default display's pixel width and height from the window manager.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.view.WindowManager;

import com.soltazo.service_sdk.common.ServiceSdkKeys;

public class DipPxUtil {

    public static final int NORMAL = 1;

    public static int dp2px(float f) {
        float z = ServiceSdkKeys.appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((f * z) + 0.5f);
    }

    public static int px2dp(float f) {
        float z = ServiceSdkKeys.appContext.getResources().getDisplayMetrics().density;
        return (int) ((f / z) + 0.5f);
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) ServiceSdkKeys.appContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) ServiceSdkKeys.appContext.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }
}
