package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/deleteOrder; the order list and detail screens read only errorCode and
 * errorInfo.
 */
public class DeleteOrderBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
