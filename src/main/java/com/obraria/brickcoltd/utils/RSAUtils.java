/*
 * Encrypts strings with an RSA public key. getPublicKey turns Base64 X.509 key text, such as the
 * built-in publicKey, into a PublicKey. encrypt splits the text's bytes into blocks, encrypts each
 * with PKCS#1 v1.5 padding and returns the joined ciphertext as Base64.
 */
package com.obraria.brickcoltd.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    public static String publicKey="MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArxQHrd9Wfc/nUNzNZlxrJpm3+JJC/+0uVqI03Y0sWQgUoGmDmfwIi5JuEZMFWDtsQ3LVDY7fLWEH0cIe4coeXDrVxTA11Cwqq2u7PgcyzhLzbi0dFwHhZhDXxFz0ZlPYJYr0DFEywHJmqHyBY1xoMB+MJIUr+7t72lhYSYD1J2xXXYBq5LcPRUG7xlGZtqFpPCBn6aOHKGg8+X4lUg6tF4jUcVI/Ml4OYAtjkx1CW9zZtLJ3dBaVam3MzEsEM5XIVSDiZOeF7CRcP9aHxkNiukfQ1+UsUqTAOOSdg+7uP4D03kIe0oF1S8KGTwQ5ocoROAnCO5LfKHRxgjRp3EsvcwIDAQAB";

    public static PublicKey getPublicKey(String publicKey) throws Exception{
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The decoded bytes must form an X.509 SubjectPublicKeyInfo structure, or generatePublic
        // throws.
        byte[] publicKeyBytes = Base64.decode(publicKey.getBytes(), Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }
    /**
     * 公钥加密
     *
     * @param source    源数据
     */
    public static String encrypt(String source, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = source.getBytes().length;        // 要加密的原bytes长度
        int offLen = 0;                                    // 偏移量
        int count = 0;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] cache;
        // Each pass encrypts at most MAX_ENCRYPT_BLOCK bytes, because PKCS#1 v1.5 padding uses 11
        // bytes of every RSA block. A 250-byte input goes out as 117, 117 and 16 bytes, giving
        // three cipher blocks. An empty string skips the loop and returns empty Base64 text.
        while (inputLen - offLen > 0) {
            if (inputLen - offLen > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(source.getBytes(), offLen, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(source.getBytes(), offLen, inputLen - offLen);
            }
            byteArrayOutputStream.write(cache, 0, cache.length);
            ++count;
            offLen = MAX_ENCRYPT_BLOCK * count;
        }
        byte[] encryptedData = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        // Base64.DEFAULT inserts line breaks into long output, so the receiver must accept them.
        return new String(Base64.encode(encryptedData, Base64.DEFAULT));
    }

    private static final int MAX_ENCRYPT_BLOCK = 117;    // 每次加密的最大分块长度
    private static final int MAX_DECRYPT_BLOCK = 128;
}
