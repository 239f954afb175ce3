/*
 * Reads and writes values in the "jg_ad_conf" preference store through PrefsUtils, reading
 * directly and writing with putAsync; getLong defaults to 0.
 */
package cn.jiguang.vaas.content.adsupport;

import cn.jiguang.vaas.content.common.util.PrefsUtils;

public class AdConfPrefs {

    private static final String PREF_NAME = "jg_ad_conf";

    public static long getLong(String key) {
        return getValue(key, 0l);
    }

    public static <V> V getValue(String key, V value) {
        return PrefsUtils.get(PREF_NAME, key, value);
    }

    public static void putLong(String key, long value) {
        putValue(key, value);
    }

    private static void putValue(String key, Object value) {
        PrefsUtils.putAsync(PREF_NAME, key, value);
    }

}
