package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values in the host app's preferences file (the one its RxSPTool writes), so the SDK reads
 * the host's sp_host_header (the shop API base) and chosen language.
 */
public class SerRxSPTool {
    private static final String SP_NAME = "base_library_sp";
    private static final String KEY_LANGUAGE = "language";
    private static final String DEFAULT_LANGUAGE = "zh";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * The stored language code ("zh" or "en"); "zh" when none was chosen.
     */
    public static String getLanguage(Context context) {
        String language = sp(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
        return language == null || language.length() == 0 ? DEFAULT_LANGUAGE : language;
    }
}
