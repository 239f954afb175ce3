/*
 * Formats numbers for display: a duration in seconds as mm:ss, and a count with a "w" suffix once
 * it reaches 10000. It also checks whether a string is all digits and draws a random int below a
 * bound. The methods are independent and keep no state.
 */
package cn.jiguang.vaas.content.common.util;

import android.text.TextUtils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    public static String formatDuration(int duration) {
        // Minutes are not capped, so 6000 seconds gives "100:00"; only values below 10 get a
        // leading zero.
        int minute = duration / 60;
        int second = duration % 60;
        StringBuilder sb = new StringBuilder();
        if (minute < 10) sb.append("0");
        sb.append(minute);
        sb.append(":");
        if (second < 10) sb.append("0");
        sb.append(second);

        return sb.toString();
    }

    public static boolean isNumeric(String keyword) {
        if (TextUtils.isEmpty(keyword)) return false;
        // matches() requires the whole string to be ASCII digits, so "12a" and "-1" both give
        // false.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher matcher = pattern.matcher(keyword);
        return matcher.matches();
    }

    public static String formatCount(int num) {
        StringBuilder sb = new StringBuilder();
        if (num < 10000) {
            sb.append(num);
        } else {
            // Counts of 10000 and above show the whole ten-thousands plus one truncated digit,
            // which is dropped when it is zero: 123456 gives n=12, s=3 and "12.3w", while 120999
            // gives "12w".
            int n = num / 10000;
            sb.append(n);
            int s = num / 1000 % 10;
            if (s != 0) {
                sb.append(".");
                sb.append(s);
            }
            sb.append("w");
        }
        return sb.toString();
    }

    public static int nextRandom(int bound) {
        Random random = new Random();
        return random.nextInt(bound);
    }


}
