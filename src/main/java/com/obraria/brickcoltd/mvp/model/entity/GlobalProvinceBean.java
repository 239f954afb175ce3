package com.obraria.brickcoltd.mvp.model.entity;

/**
 * A province of the region picker (text and code from the country address data); built by
 * AddressAddNewActivity and AddressEditNewActivity. Not a server reply.
 */
public class GlobalProvinceBean {

    private String text;
    private String code;

    public GlobalProvinceBean(String text, String code) {
        this.text = text;
        this.code = code;
    }

    @Override
    public String toString() {
        return text;
    }

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }
}
