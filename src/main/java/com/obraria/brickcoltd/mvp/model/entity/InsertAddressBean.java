package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/insertAddress; AddressAddActivity and AddressAddNewActivity read only errorCode
 * and errorInfo.
 */
public class InsertAddressBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
