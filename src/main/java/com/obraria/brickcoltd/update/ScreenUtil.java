package com.obraria.brickcoltd.update;

import android.content.Context;

/**
 * Screen size for the update dialog.
 */
public class ScreenUtil {

    /**
     * The screen width in pixels.
     */
    public static int getWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
