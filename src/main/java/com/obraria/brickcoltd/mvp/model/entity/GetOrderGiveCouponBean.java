/*
 * Carries an envelope plus a single coupon object rather than a list, so getData returns either
 * that one object or null when it was never set.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/getOrderGiveCoupon: the coupon an order gives; read by OrderDetailActivity,
 * OutLineOrderDetailActivity and OrderWeDianDetailActivity.
 */
public class GetOrderGiveCouponBean {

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
         * The amount and both expiry dates are held as strings, so any arithmetic or date
         * comparison needs parsing by the reader, which must also allow for null.
         */
        private String name;
        private String amount;
        private String use_type_name;
        private String expire_date_start;
        private String expire_date_end;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getUse_type_name() {
            return use_type_name;
        }

        public String getExpire_date_start() {
            return expire_date_start;
        }

        public String getExpire_date_end() {
            return expire_date_end;
        }
    }
}
