/*
 * Wraps a String fixed at construction and read through getText.
 */
package cn.jiguang.vaas.content.media;

public class StringHolder {

    private String text;

    public StringHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
