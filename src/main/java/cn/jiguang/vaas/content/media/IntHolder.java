/*
 * Wraps an int fixed at construction and read through getValue.
 */
package cn.jiguang.vaas.content.media;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
