/*
 * String helpers: a blank check that ignores surrounding whitespace, and an MD5 hex digest.
 */
package cn.jiguang.vaas.content.util;

import java.security.MessageDigest;

public class StringUtils2 {

    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        // trim strips chars up to U+0020, so a string of only spaces or tabs counts as blank.
        return text.trim().length() == 0;
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            char[] chars = text.toCharArray();
            byte[] input = new byte[chars.length];
            int index;

            for (index = 0; index < chars.length; ++index) {
                // Keeps only the low 8 bits of each char, so the bytes match UTF-8 only for ASCII
                // input.
                input[index] = (byte) chars[index];
            }

            byte[] hash = digest.digest(input);
            StringBuffer buffer = new StringBuffer();

            for (index = 0; index < hash.length; ++index) {
                int value = hash[index] & 255;
                // Pads each byte to two digits, so 0x0a gives "0a" and a successful digest is 32
                // hex characters.
                if (value < 16) {
                    buffer.append("0");
                }

                buffer.append(Integer.toHexString(value));
            }

            return buffer.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
