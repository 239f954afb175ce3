/*
 * Holds an AES key and CBC initialization vector built from the raw bytes of two strings, encrypts
 * byte arrays with PKCS5 padding, and offers a static helper that Base64-encodes a result as a
 * single line.
 */
package cn.jiguang.vaas.content.common.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private SecretKeySpec key;//指定加密的算法、使用的key
    private IvParameterSpec iv;//初始化向量

    /**
     * Key and IV bytes come from the platform default charset; neither constructor checks their
     * length, so a wrong length only surfaces when encrypt initializes the cipher.
     */
    public AesCipher(String key, String iv) {
        try {
            this.key = new SecretKeySpec(key.getBytes(), "AES");
            this.iv = new IvParameterSpec(iv.getBytes());
        } catch (Exception e) {
             e.printStackTrace();
        }
    }

    public static String encodeBase64(byte[] bytes) {
        // NO_WRAP keeps the output on one line with no inserted line breaks, and trim removes any
        // surrounding whitespace.
        return Base64.encodeToString(bytes, Base64.NO_WRAP).trim();
    }

    /**
     * Returns null when any step throws, for example a key or IV of the wrong length, or a key
     * left null because the constructor failed; callers must check for null.
     */
    public byte[] encrypt(byte[] original) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // "AES/CBC/PKCS5Padding"表示加密的方式为AES、加密模式为CBC、补码方式为PKCS5Padding
            cipher.init(Cipher.ENCRYPT_MODE, key, iv); //加密模式
            result = cipher.doFinal(original);          //加密
        } catch (Exception e) {
             e.printStackTrace();

        }
        return result;
    }

}
