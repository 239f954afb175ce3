package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/deleteCartGoods; CartFragment and MyCartActivity read only errorCode and
 * errorInfo.
 */
public class DeleteCartGoodsBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
