package com.obraria.brickcoltd.share;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The GIF library decodes a resource with native code the JVM host cannot load; here no resource
 * counts as a GIF, so GifImageView shows it as a plain ImageView does (the post screen sets its
 * like icon this way).
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils")
public class ShadowGifViewUtils {
    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
