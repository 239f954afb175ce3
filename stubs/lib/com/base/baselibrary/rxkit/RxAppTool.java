/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxAppTool.getAppVersionName reads the app's versionName from the PackageManager.
 */
package com.base.baselibrary.rxkit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class RxAppTool {

    /**
     * Returns the versionName of the calling app, or "" when it cannot be read (the value goes
     * into an HTTP header, which must not be null).
     */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
