/*
 * XORs every char of a string with the low 16 bits of key; applying it again with the same key
 * restores the input.
 */
package cn.jiguang.vaas.content.common.util;

public class StringXor {
    public static String xorString(String input, int key) {
        char[] arr = input.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char) (arr[i] ^ key);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(arr);
        return sb.toString();
    }
}
