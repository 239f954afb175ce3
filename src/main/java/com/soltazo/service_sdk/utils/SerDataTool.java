package com.soltazo.service_sdk.utils;

import org.json.JSONArray;

/**
 * JSON list helpers for paged lists.
 */
public class SerDataTool {

    /**
     * A new array holding the entries of a followed by those of b; neither argument changes.
     */
    public static JSONArray joinJSONArray(JSONArray a, JSONArray b) {
        JSONArray joined = new JSONArray();
        for (int i = 0; i < a.length(); i++) {
            joined.put(a.opt(i));
        }
        for (int i = 0; i < b.length(); i++) {
            joined.put(b.opt(i));
        }
        return joined;
    }
}
