package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/addOrderSalesAfterInfo (after-sales request); OrderSaleApplyActivity reads only
 * errorCode and errorInfo.
 */
public class AddOrderSalesAfterInfoBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
