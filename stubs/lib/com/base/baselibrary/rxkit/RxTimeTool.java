/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxTimeTool converts between date-time text and epoch milliseconds; the default pattern is
 * "yyyy-MM-dd HH:mm:ss", the form the server sends.
 */
package com.base.baselibrary.rxkit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RxTimeTool {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text; returns -1 when the text is missing or does not parse.
     */
    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    /**
     * Parses the text with the given format; returns -1 when the text is missing or does not parse.
     */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        if (time == null || format == null) {
            return -1;
        }
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        return format.format(new Date(milliseconds));
    }
}
