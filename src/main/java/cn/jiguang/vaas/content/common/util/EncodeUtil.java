/*
 * Hashes text to the lower-case hex MD5 of its UTF-8 bytes, with encode as a second name for md5.
 */
package cn.jiguang.vaas.content.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Digests the SDK signs and identifies with: lower-case hex MD5 of the UTF-8 text.
 */
public class EncodeUtil {

    public static String encode(String text) {
        return md5(text);
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte such as -1 into 255, written ff; the 16
                // digest bytes give 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
