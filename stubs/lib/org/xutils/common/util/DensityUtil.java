/* Stand-in for xUtils 3 (org.xutils, not served by a registry): dp to pixel conversion and the
 * screen width, from the device's display metrics. */
package org.xutils.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DensityUtil {
    private DensityUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
