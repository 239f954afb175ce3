package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/addSalesAfterOtherInfo (other after-sales request); OtherOrderApplyActivity
 * reads only errorCode and errorInfo.
 */
public class AddSalesAfterOtherInfoBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
