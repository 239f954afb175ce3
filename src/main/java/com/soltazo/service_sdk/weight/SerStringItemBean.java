package com.soltazo.service_sdk.weight;

/**
 * One text row of SerMyDialog's list.
 */
public class SerStringItemBean {
    private final String text;

    public SerStringItemBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
