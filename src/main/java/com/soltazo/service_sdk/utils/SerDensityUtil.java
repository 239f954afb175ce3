package com.soltazo.service_sdk.utils;

import android.content.Context;

import com.soltazo.service_sdk.common.ServiceSdkKeys;

/**
 * dp to pixel conversion, rounded to the nearest pixel.
 */
public class SerDensityUtil {

    /**
     * Uses the SDK's application context (set by SerSdkManager.initSerSdk).
     */
    public static int dp2px(int dp) {
        return dip2px(ServiceSdkKeys.appContext, dp);
    }

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
