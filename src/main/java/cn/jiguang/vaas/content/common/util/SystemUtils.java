/*
 * Wraps Android system queries: the app's icon as a bitmap, a low-memory check, whether a package
 * is an ordinary installed app, screen brightness, received-byte traffic, and the application info
 * read from an APK file. Each method is independent. The two methods without a Context parameter
 * use the application from AppContext and return a fixed value, true or 0, when it is null.
 */
package cn.jiguang.vaas.content.common.util;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.provider.Settings;

public class SystemUtils {

    /**
     * Returns null when the package is not found. An icon that is not a BitmapDrawable, for example
     * an adaptive icon, is drawn into a new bitmap.
     */
    public synchronized static Bitmap getAppIcon(Context context) {
        Bitmap bitmap = null;
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            Drawable drawable = pm.getApplicationIcon(ai);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // Math.max(1, ...) covers icons with no intrinsic size, which report -1, because
                // createBitmap rejects zero or negative dimensions.
                bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                        Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static boolean isLowMemory() {
        Context context = AppContext.getApplication();
        // With no application context, the method reports low memory.
        if (context == null) return true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);

            // Both conditions must hold: the system's lowMemory flag and less than 350 MiB
            // (367001600 bytes) available; a device flagged low with 400 MiB free returns false.
            if (memInfo.lowMemory && memInfo.availMem < 350 * 1024 * 1024) {
                return true;
            }
        }

        return false;
    }

    // True for an installed app that is neither a (updated) system app nor stopped
    public static boolean isUserApp(Context context, String pkgName) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                    && ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0)
                    && (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0;

        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenBrightness(Context context) {
        // Stays 0 if the brightness setting is not found; otherwise the raw setting value is
        // returned unscaled.
        int nowBrightnessValue = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    public static long getRxBytes() {
        Context context = AppContext.getApplication();
        if (context == null) return 0L;
        // The per-uid count only serves as a support check: when it is UNSUPPORTED the result is
        // 0, and otherwise the device-wide total from getTotalRxBytes is returned, not this app's
        // own bytes.
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        return bytes == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();
    }

    public static ApplicationInfo getArchiveAppInfo(Context context, String apkFileName) {
        PackageManager pm = context.getPackageManager();
        // Parses the APK at the given path without installing it; GET_ACTIVITIES also fills in the
        // activity list, although only applicationInfo is returned. The result is null when the
        // file cannot be parsed.
        PackageInfo pi = pm.getPackageArchiveInfo(apkFileName,PackageManager.GET_ACTIVITIES);
        if (pi != null){
            return pi.applicationInfo;
        }
        return null;

    }
}
