/*
 * Holds a text, a code and an area code, set only through the constructor with no setters;
 * toString returns just the text.
 */
package com.obraria.brickcoltd.mvp.model.entity;

public class GlobalCountryBean {
    private String text;
    private String code;
    private String areaCode;

    /**
     * Returns null if the constructor was given null text.
     */
    @Override
    public String toString() {
        return this.text;
    }

    public GlobalCountryBean(String text, String code, String areaCode) {
        this.text = text;
        this.code = code;
        this.areaCode = areaCode;
    }

    public String getText() {
        return this.text;
    }

    public String getCode() {
        return this.code;
    }

    public String getAreaCode() {
        return this.areaCode;
    }
}
