package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/cartIsCanBuy; CartFragment and MyCartActivity read only errorCode and
 * errorInfo before going on to the order screen.
 */
public class CartIsCanBuyBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
