/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxToast.showToast(String) shows a short android Toast. It takes no Context, so it uses the
 * process's Application found through android.app.AppGlobals.getInitialApplication() (by
 * reflection, as that class is hidden).
 * Calls from background threads (network callbacks) are posted to the main thread.
 */
package com.base.baselibrary.rxkit.view;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

public class RxToast {

    private static final String TAG = "RxToast";

    private static Handler sMainHandler;

    /**
     * Shows the text as a short Toast. Null or empty text shows nothing.
     */
    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        final Context context = getContext();
        if (context == null) {
            Log.w(TAG, "no application context, toast dropped: " + msg);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            synchronized (RxToast.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** The running application, as the toasts have no context parameter. */
    private static Context getContext() {
        try {
            Class<?> appGlobals = Class.forName("android.app.AppGlobals");
            Method method = appGlobals.getMethod("getInitialApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            Log.w(TAG, "AppGlobals.getInitialApplication failed", e);
            return null;
        }
    }
}
