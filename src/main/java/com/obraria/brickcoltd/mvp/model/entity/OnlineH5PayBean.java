package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to extend/pay/request/onlineH5Pay.php; the order screens ignore its content and open the
 * pay page themselves, so it holds only the envelope.
 */
public class OnlineH5PayBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
