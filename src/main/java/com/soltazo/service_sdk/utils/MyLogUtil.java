package com.soltazo.service_sdk.utils;

import android.util.Log;

/**
 * Request logging of the SDK's (and the host's) WebUtil; silent unless logShow is on.
 */
public class MyLogUtil {
    private static final String TAG = "MyLogUtil";
    public static boolean logShow = false;

    public static void e(String msg) {
        if (logShow) {
            Log.e(TAG, msg);
        }
    }
}
