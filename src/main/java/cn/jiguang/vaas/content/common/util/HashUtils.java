/*
 * Computes an MD5 digest of a string's bytes in the platform default charset and renders bytes as
 * lowercase hex, two characters per byte.
 */
package cn.jiguang.vaas.content.common.util;

import java.security.MessageDigest;

public class HashUtils {

    public static String md5(String input) {
        // Any exception, including a null input, is printed, and the empty string is returned
        // instead of a hash.
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] results = md.digest(input.getBytes());
            result = toHex(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String toHex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int temp = b[i];
            // Adding 256 maps a signed byte such as -1 to 255, and the zero pad keeps values below
            // 16 two digits wide, so 10 becomes "0a".
            if (temp < 0) {
                temp += 256;
            }
            if (temp < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(temp));
        }
        return sb.toString();
    }
}
