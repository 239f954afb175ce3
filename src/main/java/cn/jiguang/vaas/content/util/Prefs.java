package cn.jiguang.vaas.content.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored control config of the SDK and the time it was saved.
 */
public class Prefs {
    private static final String NAME = "cn.jiguang.vaas.content_control";
    private static SharedPreferences prefs;

    /**
     * Opens the store of the context's application; a later init with another application (a
     * new process image) opens that one's store.
     */
    public static synchronized void init(Context context) {
        if (context != null) {
            prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
    }

    public static String getConfig(String defaultValue) {
        return prefs == null ? defaultValue : prefs.getString("config", defaultValue);
    }

    /**
     * Saves the config with the current time, which getConfigTime returns.
     */
    public static void saveConfig(String config) {
        if (prefs == null) {
            return;
        }
        prefs.edit().putString("config", config).putLong("config_time", System.currentTimeMillis()).commit();
    }

    public static long getConfigTime(long defaultValue) {
        return prefs == null ? defaultValue : prefs.getLong("config_time", defaultValue);
    }
}
