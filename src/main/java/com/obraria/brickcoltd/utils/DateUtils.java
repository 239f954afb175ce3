package com.obraria.brickcoltd.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers; the upload path uses today's date.
 */
public class DateUtils {

    /**
     * 得到当前日期, e.g. 2024-05-01 (yyyy-MM-dd).
     */
    public static String getTodayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return formatter.format(new Date(System.currentTimeMillis()));
    }
}
