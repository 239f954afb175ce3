package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/addOrderRemarks; OrderDetailActivity and OutLineOrderDetailActivity read only
 * errorCode and errorInfo.
 */
public class AddOrderRemarksBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
