package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/replyOrderSalesAfterInfo; OrderSaleReplyActivity reads only errorCode and
 * errorInfo.
 */
public class ReplyOrderSalesAfterInfoBean {

    private int errorCode;
    private String errorInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
