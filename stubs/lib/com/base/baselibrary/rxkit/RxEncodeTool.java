/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxEncodeTool.base64Encode2String encodes bytes as Base64 text on one line.
 */
package com.base.baselibrary.rxkit;

import android.util.Base64;

public class RxEncodeTool {

    public static String base64Encode2String(byte[] input) {
        if (input == null) {
            return "";
        }
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
