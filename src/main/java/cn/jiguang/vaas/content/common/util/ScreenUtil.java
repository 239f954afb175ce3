/*
 * Caches display measurements from the system Resources in static fields and converts between px,
 * dp and sp. Density and scaled density are read when first needed and then kept. The short and
 * long screen sides are cached on first request and chosen by the orientation at that moment.
 * Every metric read goes through getDisplayMetrics, which substitutes zero-valued metrics if the
 * system lookup throws a NullPointerException.
 */
package cn.jiguang.vaas.content.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {

    /**
     * Zero means "not yet read", so while the fallback metrics report 0, each call reads the
     * metrics again.
     */
    private static float density = 0;
    private static float scaledDensity = 0;
    private static int screenWidth = 0;
    private static int screenHeight = 0;

    public ScreenUtil() {
    }

    public static float getDensity() {
        if (density <= 0.0F) {
            density = getDisplayMetrics().density;
        }

        return density;
    }

    /**
     * 根据手机的分辨率从px(像素)转成dip(设备独立像素)
     */
    public static int pxToDp(float pxValue) {
        float scale = getDensity();
        // Adding 0.5 before the int cast rounds positive values to nearest: 100 px at density 2.75
        // gives 36.36 + 0.5 = 36.86, which becomes 36. With a fallback density of 0, the division
        // yields infinity, which the cast turns into Integer.MAX_VALUE.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 dip(设备独立像素)的转成px(像素)
     */
    public static int dpToPx(int dpValue) {
        float scale = getDensity();
        // For example, 16 dp at density 2.75 gives 44 + 0.5 = 44.5, which becomes 44.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getScaledDensity() {
        if (scaledDensity <= 0.0F) {
            scaledDensity = getDisplayMetrics().scaledDensity;
        }

        return scaledDensity;
    }

    /**
     * 用于将sp转换为px单位值
     *
     * @return 运算结果
     */
    public static int spToPx(int sp) {
        // Same rounding as dpToPx, using the font scaling factor: 14 sp at scaled density 3.0
        // gives 42.
        return (int) (sp * getScaledDensity() + 0.5f);
    }

    public static int getShortSide() {
        // screenWidth caches the short side and screenHeight the long side (the portrait width and
        // height), whatever the orientation when they are first read.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {

            if (screenWidth > 0) {
                return screenWidth;
            }

            // In landscape the short side is the display height.
            screenWidth = getDisplayMetrics().heightPixels;

            return screenWidth;
        }

        if (screenWidth > 0) {
            return screenWidth;
        }

        screenWidth = getDisplayMetrics().widthPixels;

        return screenWidth;

    }

    public static int getLongSide() {
        // Mirrors getShortSide: in landscape the long side is widthPixels. Once set, neither
        // cached side follows later rotation.
        if (getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            if (screenHeight > 0) {
                return screenHeight;
            }

            screenHeight = getDisplayMetrics().widthPixels;

            return screenHeight;
        }

        if (screenHeight > 0) {
            return screenHeight;
        }

        screenHeight = getDisplayMetrics().heightPixels;

        return screenHeight;

    }

    public static int getOrientation() {
        // Reads the system-wide configuration, not an Activity's, and reports any value other than
        // landscape or portrait as 0.
        switch (Resources.getSystem().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return Configuration.ORIENTATION_LANDSCAPE;
            case Configuration.ORIENTATION_PORTRAIT:
                return Configuration.ORIENTATION_PORTRAIT;
            default:
                return 0;
        }

    }

    /**
     * Returns the height of the default display as reported by Display.getSize, or -1 when no
     * window service is available.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Point outSizePoint = new Point();
            Display defaultDisplay = wm.getDefaultDisplay();
            defaultDisplay.getSize(outSizePoint);
            return outSizePoint.y;
        } else {
            return -1;
        }
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the framework's status_bar_height dimension by name; an identifier of 0 means
        // it is not defined, and then the height is 0.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");

        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static DisplayMetrics getDisplayMetrics() {

        DisplayMetrics metrics;
        try {
            // Only a NullPointerException is caught; it is logged under the tag "FSScreen" and
            // replaced with zeroed metrics.
            metrics = Resources.getSystem().getDisplayMetrics();
        } catch (NullPointerException e) {
            Logger.logError("FSScreen", e.getMessage());
            metrics = new EmptyMetrics();
        }
        return metrics;
    }

    /**
     * fix NPE
     */
    static class EmptyMetrics extends DisplayMetrics {
        /**
         * Sizes and densities are zero so that callers see "unknown", and the cached fields stay
         * unset; densityDpi is DENSITY_LOW instead of 0.
         */
        public EmptyMetrics() {
            super();
            widthPixels = 0;
            heightPixels = 0;
            density = 0;
            densityDpi = DisplayMetrics.DENSITY_LOW;
            scaledDensity = 0;
            xdpi = 0;
            ydpi = 0;
        }
    }
}
