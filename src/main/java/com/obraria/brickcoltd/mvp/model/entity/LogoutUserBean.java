package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/logoutUser (account deletion); AccountDistoryActivity reads only errorCode and
 * errorInfo.
 */
public class LogoutUserBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
