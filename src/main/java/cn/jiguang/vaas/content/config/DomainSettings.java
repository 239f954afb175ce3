/*
 * Static accessors that persist display switches, icon and landing URLs, titles, a topic interval,
 * a play loop count, a watermark flag and a user value as key/value preferences. Every read and
 * write goes through the three private helpers, which pin all keys to one preferences store, so
 * callers never pass a store name. Getters return a fixed default, such as false, empty text or 0,
 * when a key was never written.
 */
package cn.jiguang.vaas.content.config;

import cn.jiguang.vaas.content.common.util.PrefsUtils;

public class DomainSettings {

    public static void setGameDisplay(boolean display) {
        putPrefAsync("pref_game_config_display", display);
    }

    public static boolean isGameDisplay() {
        return getPref("pref_game_config_display", false);
    }

    public static void setGameIconUrl(String display) {
    
        putPrefAsync("pref_game_config_icurl", display);
    }

    public static String getGameIconUrl() {
        return getPref("pref_game_config_icurl", "");
    }

    public static void setGameLandUrl(String url) {
        putPrefAsync("pref_game_config_landurl", url);
    }

    public static String getGameLandUrl() {
        return getPref("pref_game_config_landurl", "");
    }

    /**
     * The text of the game (link) entry; "游戏" when never stored.
     */
    public static String getLinkTitle() {
        return getPref("pref_game_config_title", "游戏");
    }

    public static void setSearchDisplay(boolean display) {
        putPrefAsync("pref_search_config_display", display);
    }

    public static boolean isSearchDisplay() {
        return getPref("pref_search_config_display", false);
    }

    public static void setSearchIconUrl(String display) {
        putPrefAsync("pref_search_config_icurl", display);
    }

    public static String getSearchIconUrl() {
        return getPref("pref_search_config_icurl", "");
    }

    /**
     * The text of the search entry; "搜索" when never stored.
     */
    public static String getSearchTitle() {
        return getPref("pref_search_config_title", "搜索");
    }

    public static void setTopicDisplay(boolean display) {
        putPrefAsync("pref_topic_display", display);
    }

    public static boolean isTopicDisplay() {
        // The game and search display switches default to false, but the topic entry shows when
        // nothing has been stored yet.
        return getPref("pref_topic_display", true);
    }

    public static void setTopicInterval(int interval) {
        putPrefAsync("pref_topic_interval", interval);
    }

    public static int getTopicInterval() {
        return getPref("pref_topic_interval", 0);
    }

    public static void setPlayLoopNum(int interval) {
        // Written with PrefsUtils.put rather than putAsync, as is setUser; the other setters here
        // use the async path.
        putPref("jg_play_loop_num", interval);
    }

    public static int getPlayLoopNum() {
        return getPref("jg_play_loop_num", 0);
    }

    public static void setWatermarkEnabled(boolean enabled) {
        putPrefAsync("jg_play_config_watermark", enabled);
    }

    private static void putPrefAsync(String key, Object value) {
        PrefsUtils.putAsync("cn.jiguang.vaas.content_sdk_data", key, value);
    }

    private static void putPref(String key, Object value) {
        PrefsUtils.put("cn.jiguang.vaas.content_sdk_data", key, value);
    }

    /**
     * The type of defaultValue fixes V, so each getter's default decides its return type; for
     * example, passing 0 makes getTopicInterval read an int.
     */
    private static <V> V getPref(String key, V defaultValue) {
        return PrefsUtils.get("cn.jiguang.vaas.content_sdk_data", key, defaultValue);
    }

    public static void setUser(String user) {
        putPref("jg_user", user);
    }

    public static String getUser() {
        return getPref("jg_user", "");
    }
}
