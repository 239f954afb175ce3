/*
 * Static access to one preference file holding a guide-shown flag and a history JSON string; the
 * flag is written with putAsync and the history with put.
 */
package cn.jiguang.vaas.content.pref;

import cn.jiguang.vaas.content.common.util.PrefsUtils;

public class PrefStore {
    /**
     * The default's type fixes the returned type, so passing false yields a boolean.
     */
    public static <V> V getPref(String key, V defaultValue) {
        return PrefsUtils.get("cn.jiguang.vaas.content_sdk_ui", key, defaultValue);
    }

    public static void saveHistory(String json) {
        putSetting("jg_history_json", json);
    }

    public static void setGuideShown(boolean hasShown) {
        putPref("pref_has_show_guide", hasShown);
    }


    public static boolean isGuideShown() {
        // Defaults to false, so with no stored value the guide counts as not yet shown.
        return getPref("pref_has_show_guide", false);
    }

    public static String getHistory() {
        // Returns an empty string when no history is stored.
        return getPref("jg_history_json", "");
    }

    private static void putPref(String key, Object value) {
        PrefsUtils.putAsync("cn.jiguang.vaas.content_sdk_ui", key, value);
    }

    private static void putSetting(String key, Object value) {
        PrefsUtils.put("cn.jiguang.vaas.content_sdk_ui", key, value);
    }
}
