/* Stand-in for the Weibo SDK (com.sina.weibo.sdk, not served by a registry): the image part of a
 * Weibo share; ShareUtils calls setImageData with the downloaded or drawn bitmap (possibly null). */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    private Bitmap imageData;

    public void setImageData(Bitmap bitmap) {
        this.imageData = bitmap;
    }
}
