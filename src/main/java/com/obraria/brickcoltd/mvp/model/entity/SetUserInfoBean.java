package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/setUserInfo; UserCenterActivity reads only errorCode and errorInfo.
 */
public class SetUserInfoBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
