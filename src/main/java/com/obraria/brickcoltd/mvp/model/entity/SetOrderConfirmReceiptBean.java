package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/setOrderConfirmReceipt; the order list, detail and after-sales list screens
 * read only errorCode and errorInfo.
 */
public class SetOrderConfirmReceiptBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
