package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/logoutUserIsOk (may the account be deleted); AccountDistoryActivity reads only
 * errorCode and errorInfo.
 */
public class LogoutUserIsOkBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
