package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/replySalesAfterOtherInfo; OtherOrderReplyActivity reads only errorCode and
 * errorInfo.
 */
public class ReplySalesAfterOtherInfoBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
