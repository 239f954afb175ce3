/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * StringUtil checks mainland mobile numbers and masks phone and order numbers for display.
 */
package com.base.baselibrary.utils;

import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Whether the text is a mainland China mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Masks a phone number, keeping the first 3 and last 4 characters: "13812345678" gives
     * "138****5678". Numbers shorter than 8 characters are returned unchanged; null gives "".
     */
    public static String phoneHidden(String phone) {
        return stringHiden(phone, 3, 4);
    }

    /**
     * Masks an order or security number, keeping the first 4 and last 4 characters:
     * "1234567890123" gives "1234*****0123".
     */
    public static String orderNumHidem(String orderNum) {
        return stringHiden(orderNum, 4, 4);
    }

    /**
     * Keeps the first start and the last end characters and replaces each one between them with
     * '*': ("20230101123456", 6, 4) gives "202301****3456". Text no longer than start + end is
     * returned unchanged; null gives "".
     */
    public static String stringHiden(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        int length = text.length();
        if (start < 0 || end < 0 || length <= start + end) {
            return text;
        }
        StringBuilder builder = new StringBuilder(length);
        builder.append(text, 0, start);
        for (int i = start; i < length - end; i++) {
            builder.append('*');
        }
        builder.append(text, length - end, length);
        return builder.toString();
    }

    /**
     * Formats a count with at least two digits: 3 gives "03", 12 gives "12".
     */
    public static String formatString2(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
