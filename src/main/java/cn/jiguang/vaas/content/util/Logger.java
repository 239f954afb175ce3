/*
 * Sends log lines to android.util.Log, gating the debug and info levels on the static isDebug
 * flag; each method passes msg through String.valueOf, so a null message is logged as the text
 * "null" rather than failing.
 */
package cn.jiguang.vaas.content.util;

import android.util.Log;

/**
 * Log output of the SDK: debug and info lines only in debug mode, errors always.
 */
public class Logger {
    /**
     * Process-wide switch read on every call, so setting it takes effect from the next log line
     * onward.
     */
    public static boolean isDebug = false;

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
