/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxSPTool keeps small values (login data, search history, flags, data versions, the chosen
 * language) in one SharedPreferences file.
 */
package com.base.baselibrary.rxkit;

import android.content.Context;
import android.content.SharedPreferences;

public class RxSPTool {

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

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns -1 when the key was never stored, so any server version (0 or more) counts as newer.
     */
    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, -1);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false when the key was never stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    /**
     * Stores the app language code chosen by the user, for example "zh" or "en".
     */
    public static void setLanguage(Context context, String language) {
        sp(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /**
     * Returns the stored language code, or "zh" (the app's base language) when none was chosen.
     */
    public static String getLanguage(Context context) {
        String language = sp(context).getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
        if (language == null || language.length() == 0) {
            return DEFAULT_LANGUAGE;
        }
        return language;
    }
}
