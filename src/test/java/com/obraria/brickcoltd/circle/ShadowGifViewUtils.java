package com.obraria.brickcoltd.circle;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes a resource with its native code, which the JVM host cannot load; here
 * every resource counts as not a GIF, so GifImageView shows it as the plain ImageView does.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
