package com.obraria.brickcoltd.account;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import pl.droidsonroids.gif.GifImageView;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test host only: GifImageView decodes its resource with android-gif-drawable's native library,
 * which cannot be loaded into the JVM the tests run on (the Mine tab's level badge would throw).
 * Here it shows the resource as the plain ImageView it falls back to for a non-GIF picture.
 */
@Implements(GifImageView.class)
public class GifImageViewShadow extends ShadowView {
    @RealObject
    private GifImageView realView;

    @Implementation
    protected void setImageResource(int resId) {
        reflector(ImageViewReflector.class, realView).setImageResource(resId);
    }

    @ForType(ImageView.class)
    interface ImageViewReflector {
        @Direct
        void setImageResource(int resId);
    }
}
