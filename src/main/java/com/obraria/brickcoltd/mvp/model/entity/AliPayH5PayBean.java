package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to extend/pay/request/AliPayH5Pay.php: data is the pay page URL itself; the order list,
 * search and detail screens open it in WebViewActivity.
 */
public class AliPayH5PayBean {

    private int errorCode;
    private String errorInfo;
    private String data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getData() {
        return data;
    }
}
