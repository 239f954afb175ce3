/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * Base64Utils.getBitMBitmap downloads an image URL and decodes it into a Bitmap (the share
 * thumbnail). It blocks, so callers run it off the main thread.
 */
package com.base.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Base64Utils {

    private static final String TAG = "Base64Utils";
    private static final int TIMEOUT_MS = 15000;

    /**
     * Returns the decoded image, or null when the URL is empty or bad, the download fails or the
     * data is not an image.
     */
    public static Bitmap getBitMBitmap(String urlPath) {
        if (urlPath == null || urlPath.length() == 0) {
            return null;
        }
        InputStream in = null;
        try {
            URLConnection conn = new URL(urlPath).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.connect();
            in = conn.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "getBitMBitmap failed for " + urlPath, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
