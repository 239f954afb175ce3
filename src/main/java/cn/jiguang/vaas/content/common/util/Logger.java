/*
 * Passes info, warning and error messages to the same log call in another Logger class, so the
 * three levels are not distinguished here; these methods do not read the enabled flag.
 */
package cn.jiguang.vaas.content.common.util;

public class Logger {
    public static boolean enabled;

    public static void logInfo(String TAG, String info) {
        cn.jiguang.vaas.content.util.Logger.log(TAG, info);
    }

    public static void logWarn(String TAG, String info) {
        cn.jiguang.vaas.content.util.Logger.log(TAG, info);
    }

    public static void logError(String TAG, String info) {
        cn.jiguang.vaas.content.util.Logger.log(TAG, info);
    }

}
