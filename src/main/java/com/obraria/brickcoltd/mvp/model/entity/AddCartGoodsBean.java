/*
 * Holds the add-to-cart reply. errorCode and errorInfo give the outcome, and the nested DataBean
 * carries the mixed-order tip flag and its message text. The class has no setters, so values can
 * only be read through the getters.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/addCartGoods; GoodsDetailActivity shows the mixed-order tip when the server
 * sends one.
 */
public class AddCartGoodsBean {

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

        /**
         * An int flag rather than a boolean, so readers compare it to a number. It stays 0 unless
         * the reply sets it.
         */
        private int is_hunhe_order_tip;
        private String is_hunhe_order_tipmsg;

        public int getIs_hunhe_order_tip() {
            return is_hunhe_order_tip;
        }

        public String getIs_hunhe_order_tipmsg() {
            return is_hunhe_order_tipmsg;
        }
    }
}
