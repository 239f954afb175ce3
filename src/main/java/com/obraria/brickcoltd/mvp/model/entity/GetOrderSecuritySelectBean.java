package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Typed reply of WxStore/getOrderSecuritySelect, returned by OrderTrueModel; no screen reads it
 * yet, so it holds only the envelope.
 */
public class GetOrderSecuritySelectBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
