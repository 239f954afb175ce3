package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/setDefaultAddress; AddressManagerActivity reads only errorCode and errorInfo.
 */
public class SetDefaultAddressBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
