package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/addOrder: the id of the new order; OrderSureActivity passes it on to payment.
 */
public class AddOrderBean {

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

        private String addOrderId;

        public String getAddOrderId() {
            return addOrderId;
        }
    }
}
