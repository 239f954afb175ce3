/*
 * Wraps one named preference file for SDK-wide values and exposes getters and setters for the
 * access token and key. Reads go through PrefsUtils.get with an empty-string default, and writes
 * go through PrefsUtils.putAsync.
 */
package cn.jiguang.vaas.content.common.util;

public class PrefStore {
    private static final String PREF_NAME = "cn.jiguang.vaas.content.jg_sdk_common";

    private static final String PREF_KEY_ACCESS_TOKEN = "jg_pref_access_token";
    private static final String PREF_KEY_ACCESS_KEY = "jg_pref_access_key";

    /**
     * The type of the default value fixes the return type, so callers of the string getters get ""
     * when nothing is stored.
     */
    public static <V> V getPreference(String key, V defaultValue) {
        return PrefsUtils.get(PREF_NAME, key, defaultValue);
    }

    public static String getAccessKey() {
        return getPreference(PREF_KEY_ACCESS_KEY, "");
    }

    public static void setAccessKey(String s) {
        putPreference(PREF_KEY_ACCESS_KEY, s);
    }

    public static String getAccessToken() {
        return getPreference(PREF_KEY_ACCESS_TOKEN, "");
    }

    public static void setAccessToken(String s) {
        putPreference(PREF_KEY_ACCESS_TOKEN, s);
    }

    private static void putPreference(String key, Object value) {
        PrefsUtils.putAsync(PREF_NAME, key, value);
    }
}
