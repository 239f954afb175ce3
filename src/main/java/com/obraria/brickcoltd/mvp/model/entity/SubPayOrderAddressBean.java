/*
 * Holds one result: an int error code, an error message and a single DataBean record rather than a
 * list. The record pairs old_ and new_ versions of address, city, detail, name, phone zone, phone
 * and identify number with payment fields and a status, all as plain fields behind getters and
 * setters that neither check nor convert values. Unset fields keep Java defaults, 0 for ints and
 * null otherwise, so callers reading data must handle null before the setters have run.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Only the implicit no-argument constructor exists, so a new instance has errorCode 0 and null
 * errorInfo and data until the setters are called.
 */
public class SubPayOrderAddressBean {

    private int errorCode;
    private String errorInfo;
    /**
     * A single object, not a list; getData returns null when nothing was set, so reading its
     * fields needs a null check first.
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

    /**
     * Returns the stored DataBean reference, so changes made through it are visible to every
     * holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested and built with no arguments; every field starts at its default, and no method
     * relates the old_ values to the new_ ones.
     */
    public static class DataBean {

        /**
         * id, order_id and user_id are Strings compared as text; nothing here checks them for
         * null.
         */
        private String id;
        private String order_id;
        private String user_id;
        private String up_reason;
        private String old_address;
        private String old_address_city;
        private String old_address_detail;
        private String old_name;
        private String old_send_phone_zone;
        private String old_send_phone;
        private String old_identify_num;
        /**
         * old_address_id is an int while new_address_id is a String, so comparing the old and new
         * address ids needs an explicit conversion by the caller.
         */
        private int old_address_id;
        private String new_address;
        private String new_address_city;
        private String new_address_detail;
        private String new_name;
        private String new_send_phone_zone;
        private String new_send_phone;
        private String new_identify_num;
        /**
         * Being a String, new_address_id may hold null, unlike old_address_id, which reads 0 when
         * unset.
         */
        private String new_address_id;
        private String pay_num;
        /**
         * pay_price is an int, so it carries whole numbers only, while pay_num and pay_type are
         * Strings stored without parsing.
         */
        private int pay_price;
        private String pay_type;
        /**
         * status is an int that reads 0 when unset; this class gives no value of it a meaning.
         */
        private int status;
        /**
         * add_time is stored as given with no date parsing or format check.
         */
        private String add_time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUp_reason() {
            return up_reason;
        }

        public void setUp_reason(String up_reason) {
            this.up_reason = up_reason;
        }

        public String getOld_address() {
            return old_address;
        }

        public void setOld_address(String old_address) {
            this.old_address = old_address;
        }

        public String getOld_address_city() {
            return old_address_city;
        }

        public void setOld_address_city(String old_address_city) {
            this.old_address_city = old_address_city;
        }

        public String getOld_address_detail() {
            return old_address_detail;
        }

        public void setOld_address_detail(String old_address_detail) {
            this.old_address_detail = old_address_detail;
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

        public String getOld_identify_num() {
            return old_identify_num;
        }

        public void setOld_identify_num(String old_identify_num) {
            this.old_identify_num = old_identify_num;
        }

        public int getOld_address_id() {
            return old_address_id;
        }

        /**
         * Stores any int, including 0 and negatives; nothing validates it against new_address_id.
         */
        public void setOld_address_id(int old_address_id) {
            this.old_address_id = old_address_id;
        }

        public String getNew_address() {
            return new_address;
        }

        public void setNew_address(String new_address) {
            this.new_address = new_address;
        }

        public String getNew_address_city() {
            return new_address_city;
        }

        public void setNew_address_city(String new_address_city) {
            this.new_address_city = new_address_city;
        }

        public String getNew_address_detail() {
            return new_address_detail;
        }

        public void setNew_address_detail(String new_address_detail) {
            this.new_address_detail = new_address_detail;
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

        public String getNew_identify_num() {
            return new_identify_num;
        }

        public void setNew_identify_num(String new_identify_num) {
            this.new_identify_num = new_identify_num;
        }

        public String getNew_address_id() {
            return new_address_id;
        }

        /**
         * Accepts any text or null; the value is not parsed here.
         */
        public void setNew_address_id(String new_address_id) {
            this.new_address_id = new_address_id;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public int getPay_price() {
            return pay_price;
        }

        public void setPay_price(int pay_price) {
            this.pay_price = pay_price;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Accessors for id sit at the end though the field is declared first; placement has no
         * effect on behaviour.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
