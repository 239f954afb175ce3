package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/cancelOrderState: the order's new state; the order list screens write it into
 * the cancelled row.
 */
public class CancelOrderStateBean {

    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int state;

        public int getState() {
            return state;
        }
    }
}
