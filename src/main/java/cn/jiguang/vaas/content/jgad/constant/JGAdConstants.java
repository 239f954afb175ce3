package cn.jiguang.vaas.content.jgad.constant;

/**
 * Ad names (the slots the ad config is keyed by) and the macros ad report URLs carry; REPORT_MACROS
 * holds the macros in the order AdReportParams.getValue gives their values.
 */
public class JGAdConstants {

    public static final String[] REPORT_MACROS = {
            "__TIMESTAMP__", "_TIMESTAMP_", "__CURRENT_MILL__", "__BEGIN_TIME__", "__END_TIME__", "__VIDEO_TIME__",
            "__PLAY_TYPE__", "__DOWN_X__", "__DOWN_Y__", "__UP_X__", "__UP_Y__", "__RE_DOWN_X__",
            "__RE_DOWN_Y__", "__RE_UP_X__", "__RE_UP_Y__", "__DOWN_TIME__", "__UP_TIME__", "__WIDTH__",
            "__HEIGHT__", "__REQ_WIDTH__", "__REQ_HEIGHT__"
    };

    public enum AdName {
        FEED("feed"),
        FEED_VERTICAL("feed_vertical"),
        FEED_INTERSTITIAL("feed_interstitial"),
        H5_INTERSTITIAL("h5_interstitial"),
        PLAYER_INTERSTITIAL("player_interstitial"),
        VERTICAL_INTERSTITIAL("vertical_interstitial"),
        PRE_PLAYER("pre_player"),
        POST_PLAYER("post_player"),
        PAUSE_PLAYER("pause_player"),
        COLL("coll"),
        RELATE("relate"),
        BANNER("banner"),
        EXPRESS_BANNER("express_banner"),
        VERTICAL_BOX("vertical_box"),
        VERTICAL_COOL("vertical_cool"),
        MAGIC_CARD("magic_card"),
        MAGIC_VIDEO("magic_video"),
        SPLASH("splash"),
        REWARD_VIDEO("reward_video");

        public final String value;

        AdName(String value) {
            this.value = value;
        }
    }
}
