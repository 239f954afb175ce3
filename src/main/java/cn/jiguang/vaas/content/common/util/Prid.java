/*
 * String codes for SDK product lines and scenes: UI, data, player, ad, UGC, embedded feed and
 * report. The values are not sequential; 10, 16 and 17 follow 4.
 */
package cn.jiguang.vaas.content.common.util;

public class Prid {
    /**
     * UI
     */
    public static final String UI_SDK = "2";

    /**
     * data
     */
    public static final String DATA_SDK = "1";

    /**
     * Player
     */
    public static final String PLAYER_SDK = "3";

    /**
     * Ad
     */
    public static final String AD_SDK = "4";

    /**
     * UGC
     */
    public static final String UGC_SDK = "10";

    /**
     * 信息流嵌入式场景
     */
    public static final String EMBED_FEED = "16";

    /**
     * 举报
     */
    public static final String REPORT_SDK = "17";

}
