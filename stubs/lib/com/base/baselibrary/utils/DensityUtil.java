/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * DensityUtil converts dp to pixels and reads the screen size from the display metrics. Methods
 * without a Context use Resources.getSystem().
 */
package com.base.baselibrary.utils;

import android.content.Context;
import android.content.res.Resources;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen height in pixels (the area apps draw in, without the navigation bar).
     */
    public static int getScreenHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Largest x a draggable view may reach: the screen width in pixels.
     */
    public static int getMaxWidth(Context context) {
        return getScreenWidth(context);
    }

    /**
     * Largest y a draggable view may reach: the screen height in pixels.
     */
    public static int getMaxHeight(Context context) {
        return getScreenHight(context);
    }
}
