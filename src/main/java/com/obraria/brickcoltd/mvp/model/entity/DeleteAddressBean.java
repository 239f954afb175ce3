package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/deleteAddress; AddressManagerActivity, AddressEditActivity and
 * AddressEditNewActivity read only errorCode and errorInfo.
 */
public class DeleteAddressBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
