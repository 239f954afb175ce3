/*
 * Holds one response: an error code and error text at the top, and a data block with two sets of
 * recipient details, one under old_ names and one under new_ names, plus a double price. There is
 * no logic. Each accessor reads or writes one field, so old and new values are never compared or
 * validated here.
 */
package com.obraria.brickcoltd.mvp.model.entity;

public class GetPayOrderAddressConfigBean   {

    /**
     * An int that reads 0 when unset, so an absent code and an explicit 0 look the same.
     */
    private int errorCode;
    private String errorInfo;
    /**
     * Null until set, so getData() must be checked before reading any address field.
     */
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String old_address; //原地址信息
        private String old_name; //原收货人姓名
        private String old_send_phone_zone; //原收货人手机号码国家区号
        private String old_send_phone; //原收货人手机号
        /**
         * old_address_id is an int but new_address_id is a String, so the two never compare equal
         * with equals. To compare 12 with "12", use Integer.parseInt or String.valueOf first.
         */
        private int old_address_id; //原地址id

        private String new_address; //现地址信息
        private String new_name; //现收货人姓名
        private String new_send_phone_zone; //现收货人手机号码国家区号
        private String new_send_phone; //现收货人手机号
        private String new_address_id; //现地址id
        /**
         * A double, unlike the int totals in GetConfirmInfoNewBean. Most decimal fractions, such
         * as 0.1, are stored only as their nearest binary value, so sums of several prices can
         * show tiny rounding errors.
         */
        private double pay_price; //地址变更支付价格

        public String getOld_address() {
            return old_address;
        }

        public void setOld_address(String old_address) {
            this.old_address = old_address;
        }

        public String getOld_name() {
            return old_name;
        }

        public void setOld_name(String old_name) {
            this.old_name = old_name;
        }

        public String getOld_send_phone_zone() {
            return old_send_phone_zone;
        }

        public void setOld_send_phone_zone(String old_send_phone_zone) {
            this.old_send_phone_zone = old_send_phone_zone;
        }

        public String getOld_send_phone() {
            return old_send_phone;
        }

        public void setOld_send_phone(String old_send_phone) {
            this.old_send_phone = old_send_phone;
        }

        public int getOld_address_id() {
            return old_address_id;
        }

        public void setOld_address_id(int old_address_id) {
            this.old_address_id = old_address_id;
        }

        public String getNew_address() {
            return new_address;
        }

        public void setNew_address(String new_address) {
            this.new_address = new_address;
        }

        public String getNew_name() {
            return new_name;
        }

        public void setNew_name(String new_name) {
            this.new_name = new_name;
        }

        public String getNew_send_phone_zone() {
            return new_send_phone_zone;
        }

        public void setNew_send_phone_zone(String new_send_phone_zone) {
            this.new_send_phone_zone = new_send_phone_zone;
        }

        public String getNew_send_phone() {
            return new_send_phone;
        }

        public void setNew_send_phone(String new_send_phone) {
            this.new_send_phone = new_send_phone;
        }

        public String getNew_address_id() {
            return new_address_id;
        }

        public void setNew_address_id(String new_address_id) {
            this.new_address_id = new_address_id;
        }

        public double getPay_price() {
            return pay_price;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }
    }
}
